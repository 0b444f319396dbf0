/*
 * Builds the compose screen binding. mapBindings fills 12 slots, and slot 3 holds the binding of
 * the included layout_input_cote, which is then registered as a contained child. The lifecycle
 * owner, invalidation, pending checks and binding passes are all forwarded to that child, so the
 * input bar is rebound whenever this binding runs. Only the child's change signal marks this
 * binding dirty; setting ChatVM just stores it.
 */
package io.openim.android.ouicontact.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import io.openim.android.ouicontact.BR;
import io.openim.android.ouicontact.R;

public class ActivityGroupMsgSendComposeBindingImpl extends ActivityGroupMsgSendComposeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Capacity 12 matches the bindings array. Index 0 is the root, whose include of
        // layout_input_cote lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_input_cote"},
            new int[] {3},
            new int[] {io.openim.android.ouiconversation.R.layout.layout_input_cote});
        // Fixed slots 2 and 4 to 11 hold the views with ids. Slots 0, 1 and 3 are the two
        // RelativeLayouts and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.card, 4);
        sViewsWithIds.put(R.id.recipientRow, 5);
        sViewsWithIds.put(R.id.recipientCountLine, 6);
        sViewsWithIds.put(R.id.recipientNames, 7);
        sViewsWithIds.put(R.id.recipientArrow, 8);
        sViewsWithIds.put(R.id.recipientDivider, 9);
        sViewsWithIds.put(R.id.chatContentArea, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @Nullable
    private final io.openim.android.ouiconversation.databinding.LayoutInputCoteBinding mboundView01;

    public ActivityGroupMsgSendComposeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityGroupMsgSendComposeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: observer slot 0 is the included input bar, which matches case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , bindings[2] != null ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (io.openim.android.ouiconversation.databinding.LayoutInputCoteBinding) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // This is the same object passed to the base class as layoutInputCote, kept here for the
        // forwarding calls below.
        this.mboundView01 = (io.openim.android.ouiconversation.databinding.LayoutInputCoteBinding) bindings[3];
        // Registers the child so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all flag. The child is invalidated too, so both layouts rebind
                // on the next pass.
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending child bindings count as pending here, so callers waiting on this binding also
        // wait for the input bar.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.ChatVM == variableId) {
            setChatVM((io.openim.android.ouiconversation.vm.ChatVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatVM(@Nullable io.openim.android.ouiconversation.vm.ChatVM ChatVM) {
        this.mChatVM = ChatVM;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutInputCote((io.openim.android.ouiconversation.databinding.LayoutInputCoteBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all change, meaning the child as a whole changed, sets flag 0x1 and reports the
     * change as handled. Any other field id returns false.
     */
    private boolean onChangeLayoutInputCote(io.openim.android.ouiconversation.databinding.LayoutInputCoteBinding LayoutInputCote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags without reading them, since no expression of this layout depends on
        // them. It then runs the child's pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutInputCote
        flag 2 (0x4L): null
    flag mapping end*/
}
