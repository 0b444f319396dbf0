/*
 * Implements the friend request detail binding. It maps the inflated views into an index array,
 * keeps the included divider and back-bar bindings, and turns click callbacks into ContactVM
 * calls. Setting the view model marks dirty flag 0x1, notifies observers and requests a rebind,
 * and executeBindings later takes and clears the flags under a lock. The two listeners carry ids 1
 * and 2, which _internalCallbackOnClick maps to friendPass and friendRefuse on the current view
 * model.
 */
package io.openim.android.ouicontact.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicontact.BR;
import io.openim.android.ouicontact.R;

public class ActivityFriendRequestDetailBindingImpl extends ActivityFriendRequestDetailBinding implements io.openim.android.ouicontact.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots 8 to 12 of the bindings array. The constructor also reads
        // slots 0 to 7, which this table does not list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 8);
        sViewsWithIds.put(R.id.nickName, 9);
        sViewsWithIds.put(R.id.hil, 10);
        sViewsWithIds.put(R.id.verificationName, 11);
        sViewsWithIds.put(R.id.status, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final io.openim.android.ouicore.databinding.ViewDividingLineBinding mboundView01;
    @Nullable
    private final io.openim.android.ouicore.databinding.ViewDividingLineBinding mboundView02;
    @Nullable
    private final io.openim.android.ouicore.databinding.ViewDividingLineBinding mboundView03;
    @Nullable
    private final io.openim.android.ouicore.databinding.ViewBackBinding mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityFriendRequestDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 13 slots, which the private constructor
        // casts to their types. A slot not found in the layout is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFriendRequestDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which is why onFieldChange has nothing to handle. Slot
        // 2 becomes accept and slot 3 becomes refuse.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (io.openim.android.ouicore.widget.AvatarImage) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tag the layout put on this view for lookup.
        this.accept.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each included divider is bound only if its slot was found, so these three fields may be
        // null.
        this.mboundView01 = bindings[5] != null ? io.openim.android.ouicore.databinding.ViewDividingLineBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView02 = bindings[6] != null ? io.openim.android.ouicore.databinding.ViewDividingLineBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView03 = bindings[7] != null ? io.openim.android.ouicore.databinding.ViewDividingLineBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = bindings[4] != null ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[4]) : null;
        this.refuse.setTag(null);
        // Tags the root with this binding so later bind calls on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new io.openim.android.ouicontact.generated.callback.OnClickListener(this, 1);
        mCallback2 = new io.openim.android.ouicontact.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in. 0x2 is the catch-all flag in the
                // mapping at the end, and it overwrites the initial all-ones value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.ContactVM. Any other id leaves the binding unchanged and returns
     * false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.ContactVM == variableId) {
            setContactVM((io.openim.android.ouicontact.vm.ContactVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag is set, so a pass triggered by requestRebind sees the
     * new view model.
     */
    public void setContactVM(@Nullable io.openim.android.ouicontact.vm.ContactVM ContactVM) {
        this.mContactVM = ContactVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ContactVM);
        super.requestRebind();
    }

    /**
     * No observables are registered, so no field change ever marks this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside one lock means a change that lands during binding
        // sets fresh flags and causes a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the view model once into a local, so the null check and the call use the same
        // object. With no view model set, the click does nothing, and an id other than 1 or 2 is
        // ignored.
        io.openim.android.ouicontact.vm.ContactVM contactVM = mContactVM;
        boolean contactVMJavaLangObjectNull = false;

        contactVMJavaLangObjectNull = (contactVM) != (null);
        if (contactVMJavaLangObjectNull) {

            switch(sourceId) {
                case 1: {
                    contactVM.friendPass();
                    break;
                }
                case 2: {
                    contactVM.friendRefuse();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ContactVM
        flag 1 (0x2L): null
    flag mapping end*/
}
