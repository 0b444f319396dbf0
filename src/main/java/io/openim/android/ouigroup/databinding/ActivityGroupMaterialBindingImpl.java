/*
 * Concrete binding for the group details layout: it locates views once through mapBindings, then
 * keeps a dirty bitmask so executeBindings does work only when the view model or its
 * isOwnerOrAdmin LiveData changed. setGroupVM (or setVariable with BR.GroupVM) stores the model
 * and sets bit 0x2; a change in the observed LiveData sets bit 0x1 through onFieldChange;
 * invalidateAll sets 0x4. setGroupVM and invalidateAll then request a rebind. When the rebind
 * runs, executeBindings clears the mask, re-registers the LiveData observer and shows groupName
 * and rowGroupManageEntry only when isOwnerOrAdmin holds true.
 */
package io.openim.android.ouigroup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import io.openim.android.ouigroup.BR;
import io.openim.android.ouigroup.R;

public class ActivityGroupMaterialBindingImpl extends ActivityGroupMaterialBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the bindings array that mapBindings fills. Slots 0 to 3 are not
     * listed; the constructor reads them as the root FrameLayout, a RelativeLayout, groupName and
     * rowGroupManageEntry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit dirty until invalidateAll in the constructor sets it to 0x4. The bits are
     * 0x1 for an isOwnerOrAdmin change, 0x2 for a new GroupVM and 0x4 for a full invalidate;
     * executeBindings tests all three with mask 0x7.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.titleBarTitle, 5);
        sViewsWithIds.put(R.id.groupDetailsScroll, 6);
        sViewsWithIds.put(R.id.groupMember, 7);
        sViewsWithIds.put(R.id.recyclerview, 8);
        sViewsWithIds.put(R.id.memberLoadStatus, 9);
        sViewsWithIds.put(R.id.memberCountLabel, 10);
        sViewsWithIds.put(R.id.all, 11);
        sViewsWithIds.put(R.id.groupNameRow, 12);
        sViewsWithIds.put(R.id.groupNameText, 13);
        sViewsWithIds.put(R.id.groupNoteQrcodeAvatarManageBlock, 14);
        sViewsWithIds.put(R.id.groupNote, 15);
        sViewsWithIds.put(R.id.groupRemarkText, 16);
        sViewsWithIds.put(R.id.avatarEdit, 17);
        sViewsWithIds.put(R.id.avatar, 18);
        sViewsWithIds.put(R.id.groupRemarkSettingRow, 19);
        sViewsWithIds.put(R.id.groupRemarkSettingText, 20);
        sViewsWithIds.put(R.id.groupAnnouncement, 21);
        sViewsWithIds.put(R.id.groupAnnouncementText, 22);
        sViewsWithIds.put(R.id.groupManageBadge, 23);
        sViewsWithIds.put(R.id.findChatContent, 24);
        sViewsWithIds.put(R.id.switchDnd, 25);
        sViewsWithIds.put(R.id.switchPin, 26);
        sViewsWithIds.put(R.id.switchNickname, 27);
        sViewsWithIds.put(R.id.rowSetChatBackground, 28);
        sViewsWithIds.put(R.id.complain, 29);
        sViewsWithIds.put(R.id.clearChatHistory, 30);
        sViewsWithIds.put(R.id.deleteAndExit, 31);
        sViewsWithIds.put(R.id.groupId, 32);
        sViewsWithIds.put(R.id.quitGroup, 33);
        sViewsWithIds.put(R.id.quitGroupText, 34);
        sViewsWithIds.put(R.id.dissolveGroup, 35);
    }

    private final android.widget.FrameLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;

    public ActivityGroupMaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the bindings array size: slots 0 through 35, and 35 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ActivityGroupMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local observable field count: slot 0, used for groupVM.isOwnerOrAdmin by
        // updateLiveDataRegistration and onFieldChange. Each argument casts one array slot to the
        // type the base constructor expects; back is built only when slot 4 was found.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[11]
            , (io.openim.android.ouicore.widget.AvatarImage) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , bindings[4] != null ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.CheckBox) bindings[27]
            , (android.widget.CheckBox) bindings[26]
            , (android.widget.TextView) bindings[5]
            );
        // These views were located by their layout tags, so the tags are cleared once the
        // references are held.
        this.groupName.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rowGroupManageEntry.setTag(null);
        // Stores this binding on the root view, so a later bind lookup on the same view can return
        // it.
        setRootTag(root);
        // Forces a first executeBindings, so the visibility is applied even before any GroupVM is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x4 alone is inside the 0x7 mask, so it is enough to trigger
                // the full update.
                mDirtyFlags = 0x4L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the LiveData registered in executeBindings; any other id
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeGroupVMIsOwnerOrAdmin((io.openim.android.ouicore.base.vm.State<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupVMIsOwnerOrAdmin(io.openim.android.ouicore.base.vm.State<java.lang.Boolean> GroupVMIsOwnerOrAdmin, int fieldId) {
        // LiveData changes are reported with BR._all. Only then is bit 0x1 set, and the true
        // result tells the base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // GroupVM is this layout's only variable. Any other id changes nothing and returns false,
        // so the caller knows it was not applied. The cast throws ClassCastException if the object
        // is not a GroupVM.
        if (BR.GroupVM == variableId) {
            setGroupVM((io.openim.android.ouicore.vm.GroupVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupVM(@Nullable io.openim.android.ouicore.vm.GroupVM GroupVM) {
        this.mGroupVM = GroupVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs listeners of this binding's GroupVM property, then
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.GroupVM);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under one lock, so changes arriving during this pass
            // set new bits and cause another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass works on one model.
        io.openim.android.ouicore.vm.GroupVM groupVM = mGroupVM;
        int gryVisible = 0;

        // 0x7 = 0x1 | 0x2 | 0x4, so any of the three causes sets off the recomputation.
        if ((dirtyFlags & 0x7L) != 0) {
                LiveData<?> groupVMIsOwnerOrAdmin = null;
                java.lang.Boolean groupVMIsOwnerOrAdminGetValue = null;

                if (groupVM != null) {
                    // read groupVM.isOwnerOrAdmin
                    groupVMIsOwnerOrAdmin = groupVM.isOwnerOrAdmin;
                }
                // Registering slot 0 on every pass moves the observer to the current model's
                // LiveData; with a null model the earlier registration is dropped.
                updateLiveDataRegistration(0, groupVMIsOwnerOrAdmin);

                if (groupVMIsOwnerOrAdmin != null) {
                    groupVMIsOwnerOrAdminGetValue = (java.lang.Boolean) groupVMIsOwnerOrAdmin.getValue();
                }

                // read safeUnbox(groupVM.isOwnerOrAdmin.getValue())
                boolean groupVMIsOwnerOrAdminGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(groupVMIsOwnerOrAdminGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(groupVMIsOwnerOrAdminGetValueUnboxed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read safeUnbox(groupVM.isOwnerOrAdmin.getValue()) ? View.VISIBLE : View.GONE
                gryVisible = ((groupVMIsOwnerOrAdminGetValueUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // GONE rather than INVISIBLE, so the hidden icon and row take up no space.
            this.groupName.setVisibility(gryVisible);
            this.rowGroupManageEntry.setVisibility(gryVisible);
        }
    }
}
