/*
 * Maps the inflated chat tree into the superclass fields and keeps a long of dirty bits for the
 * base rebind cycle. It forwards invalidation, pending checks, the lifecycle owner and each
 * binding pass to the included input-area binding. Construction goes through mapBindings, which
 * walks the tree once and fills a 25-slot array by index. The constructor then casts each slot
 * into a field, links the child, tags the root and schedules the first pass. executeBindings
 * clears the dirty bits and then runs the child's pending work.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouiconversation.BR;

public class ActivityChatBindingImpl extends ActivityChatBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-five slots cover every mapped view; bound view 0, the root, holds one include,
        // layout_input_cote, whose binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"layout_input_cote"},
            new int[] {3},
            new int[] {io.openim.android.ouiconversation.R.layout.layout_input_cote});
        // Maps each view id to its slot in the bindings array; slots 0 and 1 are absent because
        // those views are located by their tags, and slot 3 comes from the include above.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.pinnedBulletin, 2);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.card, 4);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.back, 5);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.cancel, 6);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.nickName, 7);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.officialBadge, 8);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.groupMenberNum, 9);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.onlineStatusDot, 10);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.lastOnlineText, 11);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.more, 12);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.selectedCount, 13);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.chatContentArea, 14);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.chatBg, 15);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.waterMark, 16);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.historyRefresh, 17);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.recyclerView, 18);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.jumpToNewMessage, 19);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.jumpToBottom, 20);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.choiceMenu, 21);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.choice_forward, 22);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.choice_collect, 23);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.delete, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The slot 1 view, like the root above it, has no public field and is held only so its marker
     * tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Public entry point; mapBindings must fill the array before the private constructor runs,
     * since the this() call has to come first.
     */
    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single source handled in onFieldChange, the input
        // area as local field 0; bindings[2] is wrapped by LayoutChatPinnedBulletinBinding.bind
        // when present, otherwise null is passed.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (io.openim.android.ouiconversation.widget.ChatHistoryRefreshLayout) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (io.openim.android.ouiconversation.databinding.LayoutInputCoteBinding) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[10]
            , (bindings[2] != null) ? io.openim.android.ouiconversation.databinding.LayoutChatPinnedBulletinBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (me.aurelion.x.ui.view.watermark.WaterMarkView) bindings[16]
            );
        // Makes this the containing binding of the input area, so rebind requests from the child
        // are routed through this binding.
        setContainedBinding(this.layoutInputCote);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout marker that mapBindings read to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so later lookups on the same view return this instance
        // instead of building another.
        setRootTag(root);
        // Forces a first binding pass for both this layout and the child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x4, replacing the all-ones starting value; any nonzero value keeps
                // hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too; otherwise its own expressions would not rerun on a full
        // refresh.
        layoutInputCote.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards every write to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding as well.
        if (layoutInputCote.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the ChatVM id is recognised; any other id leaves variableSet false, which tells
        // callers the variable does not belong to this layout.
        if (BR.ChatVM == variableId) {
            setChatVM((io.openim.android.ouiconversation.vm.ChatVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChatVM(@Nullable io.openim.android.ouiconversation.vm.ChatVM ChatVM) {
        // Stores the reference that getChatVM returns.
        this.mChatVM = ChatVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the input-area binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutInputCote((io.openim.android.ouiconversation.databinding.LayoutInputCoteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutInputCote(io.openim.android.ouiconversation.databinding.LayoutInputCoteBinding LayoutInputCote, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to a single
        // field of the child returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner so LiveData inside the input area is observed with this
        // screen's lifecycle.
        layoutInputCote.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change that arrives during the pass
            // sets new bits and leads to another pass.
            mDirtyFlags = 0;
        }
        // Runs the input area's pending bindings inside this same pass.
        executeBindingsOn(layoutInputCote);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
