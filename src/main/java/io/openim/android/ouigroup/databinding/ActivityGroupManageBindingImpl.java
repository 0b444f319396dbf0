/*
 * Fills the layout's view fields from a slot array and shows or hides management rows according to
 * two LiveData<Boolean> flags on GroupVM, isOwner and isOwnerOrAdmin. Three paths set bits in
 * mDirtyFlags under synchronized(this): invalidateAll at construction, setGroupVM when the model
 * is replaced, and onFieldChange when an observed LiveData emits. requestRebind then leads to
 * executeBindings, which takes and clears the bits, re-registers the observers it needs, unboxes
 * each flag and applies View.VISIBLE or View.GONE only to the views whose inputs changed.
 */
package io.openim.android.ouigroup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouigroup.BR;
import io.openim.android.ouigroup.R;

public class ActivityGroupManageBindingImpl extends ActivityGroupManageBinding  {

    /**
     * No included layouts are described here; the back view in slot 6 is bound separately through
     * ViewBackBinding.bind in the private constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6 through 15 of the bindings array; slots 0 to 5 are the tagged views
     * whose tags are cleared in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.switchMuteAll, 7);
        sViewsWithIds.put(R.id.switchLookMemberInfo, 8);
        sViewsWithIds.put(R.id.switchApplyMemberFriend, 9);
        sViewsWithIds.put(R.id.rowInviteApply, 10);
        sViewsWithIds.put(R.id.inviteApplyBadge, 11);
        sViewsWithIds.put(R.id.rowBlacklist, 12);
        sViewsWithIds.put(R.id.ownerAdminTitle, 13);
        sViewsWithIds.put(R.id.recyclerOwnerAdmin, 14);
        sViewsWithIds.put(R.id.btnDissolve, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Slot 5; its visibility follows isOwner together with rowAddAdmin and transferPermissions.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    /* dirty flags
        0x1L: GroupVM.isOwner
        0x2L: GroupVM.isOwnerOrAdmin
        0x4L: GroupVM
        0x8L: rebind all
        0x10L / 0x20L: GroupVM.isOwner false / true
        0x40L / 0x80L: GroupVM.isOwnerOrAdmin false / true
    */
    private long mDirtyFlags = -1L;
    public ActivityGroupManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed up is the number of observable slots: 0 for isOwner and 1 for isOwnerOrAdmin,
     * matching updateLiveDataRegistration and onFieldChange. Argument order must match the base
     * constructor, so bindings[4] becomes rowAddAdmin and bindings[2] rowMemberMute; back is null
     * when slot 6 holds no view.
     */
    private ActivityGroupManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , bindings[6] != null ? ViewBackBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The tags used to locate these views are cleared once the views are captured.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.rowAddAdmin.setTag(null);
        this.rowMemberMute.setTag(null);
        this.transferPermissions.setTag(null);
        // Stores this binding on the root view so later lookups from that view find it;
        // invalidateAll then forces the first full evaluation.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough because 0x8 alone reaches both branches of
                // executeBindings: 0x8 & 0xd and 0x8 & 0xe are both nonzero.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.GroupVM so the caller knows this layout has no
        // such variable.
        boolean variableSet = true;
        if (BR.GroupVM == variableId) {
            setGroupVM((io.openim.android.ouicore.vm.GroupVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupVM(@Nullable io.openim.android.ouicore.vm.GroupVM GroupVM) {
        this.mGroupVM = GroupVM;
        synchronized(this) {
            // 0x4 lies in both masks 0xd and 0xe, so a new model re-reads both flags and
            // re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.GroupVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; a true result tells the
        // base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeGroupVMIsOwner((io.openim.android.ouicore.base.vm.State<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeGroupVMIsOwnerOrAdmin((io.openim.android.ouicore.base.vm.State<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupVMIsOwner(io.openim.android.ouicore.base.vm.State<java.lang.Boolean> GroupVMIsOwner, int fieldId) {
        // A LiveData emission is reported with BR._all; any other field id is ignored and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGroupVMIsOwnerOrAdmin(io.openim.android.ouicore.base.vm.State<java.lang.Boolean> GroupVMIsOwnerOrAdmin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a change arriving during this pass sets fresh bits
        // and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> GroupVMIsOwner = null;
        int GroupVMIsOwnerViewVISIBLEViewGONE = 0;
        int GroupVMIsOwnerOrAdminViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> GroupVMIsOwnerOrAdmin = null;
        java.lang.Boolean GroupVMIsOwnerGetValue = null;
        java.lang.Boolean GroupVMIsOwnerOrAdminGetValue = null;
        boolean GroupVMIsOwnerBoolean = false;
        boolean GroupVMIsOwnerOrAdminBoolean = false;
        io.openim.android.ouicore.vm.GroupVM groupVM = mGroupVM;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is isOwner changed, new model or rebind all.
            if ((dirtyFlags & 0xdL) != 0) {

                if (groupVM != null) {
                    // read GroupVM.isOwner
                    GroupVMIsOwner = groupVM.isOwner;
                }
                // Registration runs even when the model is null, passing null, which drops the
                // observer on any previous isOwner LiveData.
                updateLiveDataRegistration(0, GroupVMIsOwner);

                if (GroupVMIsOwner != null) {
                    // read GroupVM.isOwner.getValue()
                    GroupVMIsOwnerGetValue = GroupVMIsOwner.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(GroupVM.isOwner.getValue())
                GroupVMIsOwnerBoolean = androidx.databinding.ViewDataBinding.safeUnbox(GroupVMIsOwnerGetValue);
                // safeUnbox turns a null value into false, so with no model or no value yet the
                // owner views end as GONE; the 0x20 and 0x10 bits record which branch was taken.
                if(GroupVMIsOwnerBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(GroupVM.isOwner.getValue()) ? View.VISIBLE : View.GONE
                GroupVMIsOwnerViewVISIBLEViewGONE = ((GroupVMIsOwnerBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is isOwnerOrAdmin changed, new model or rebind all; the same null-to-false rule
            // applies.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (groupVM != null) {
                        // read GroupVM.isOwnerOrAdmin
                        GroupVMIsOwnerOrAdmin = groupVM.isOwnerOrAdmin;
                    }
                    updateLiveDataRegistration(1, GroupVMIsOwnerOrAdmin);

                    if (GroupVMIsOwnerOrAdmin != null) {
                        // read GroupVM.isOwnerOrAdmin.getValue()
                        GroupVMIsOwnerOrAdminGetValue = GroupVMIsOwnerOrAdmin.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(GroupVM.isOwnerOrAdmin.getValue())
                    GroupVMIsOwnerOrAdminBoolean = androidx.databinding.ViewDataBinding.safeUnbox(GroupVMIsOwnerOrAdminGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(GroupVMIsOwnerOrAdminBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(GroupVM.isOwnerOrAdmin.getValue()) ? View.VISIBLE : View.GONE
                    GroupVMIsOwnerOrAdminViewVISIBLEViewGONE = ((GroupVMIsOwnerOrAdminBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The visibility locals start at 0, which equals View.VISIBLE, so they are written only
        // under the same mask that computed them; otherwise an isOwnerOrAdmin change alone would
        // make the owner views visible.
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView5.setVisibility(GroupVMIsOwnerViewVISIBLEViewGONE);
            this.rowAddAdmin.setVisibility(GroupVMIsOwnerViewVISIBLEViewGONE);
            this.transferPermissions.setVisibility(GroupVMIsOwnerViewVISIBLEViewGONE);
        }
        // Member muting is shown to owners and admins alike, while the three views above are shown
        // to owners only.
        if ((dirtyFlags & 0xeL) != 0) {
            this.rowMemberMute.setVisibility(GroupVMIsOwnerOrAdminViewVISIBLEViewGONE);
        }
    }
}
