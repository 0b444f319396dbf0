/*
 * Binds the group notice detail screen to a ContactVM. It shows the applicant nickname, group name
 * and request message from contactVM.groupDetail, and it sends the pass and refuse buttons to
 * contactVM.pass() and refuse(). Three dirty bits coordinate the work: setContactVM sets 0x2, a
 * change in the observed groupDetail LiveData sets 0x1 through onFieldChange, and invalidateAll
 * sets 0x4. executeBindings takes and clears the mask under the object lock, rereads the text when
 * any bit is set, and attaches the click listeners only when 0x4 is set. Clicks come back through
 * _internalCallbackOnClick with source id 1 for pass and 2 for refuse.
 */
package io.openim.android.ouicontact.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicontact.BR;
import io.openim.android.ouicontact.R;
import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouicore.databinding.ViewDividingLineBinding;

public class ActivityGroupNoticeDetailBindingImpl extends ActivityGroupNoticeDetailBinding implements io.openim.android.ouicontact.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the back bar (slot 7) and the avatar (slot 11) are found by id. The layouts, text
        // views and dividing lines in slots 0 to 6 and 8 to 10 are found by tag.
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.avatar, 11);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final io.openim.android.ouicore.databinding.ViewDividingLineBinding dividingLine1;
    @Nullable
    private final io.openim.android.ouicore.databinding.ViewDividingLineBinding dividingLine2;
    @Nullable
    private final io.openim.android.ouicore.databinding.ViewDividingLineBinding dividingLine3;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    @NonNull
    private final android.widget.TextView nicknameView;
    @NonNull
    private final android.widget.TextView groupNameView;
    @NonNull
    private final android.widget.TextView reasonView;
    @NonNull
    private final android.widget.TextView passButton;
    @NonNull
    private final android.widget.TextView refuseButton;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityGroupNoticeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 12 covers indexes 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityGroupNoticeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because slot 0 is reserved for watching the groupDetail
        // LiveData.
        super(bindingComponent, root, 1
            , (io.openim.android.ouicore.widget.AvatarImage) bindings[11]
            , bindings[7] != null ? ViewBackBinding.bind((View) bindings[7]) : null
            );
        // Each dividing-line binding is null when its view is missing from the mapped tree.
        this.dividingLine1 = bindings[8] != null ? ViewDividingLineBinding.bind((View) bindings[8]) : null;
        this.dividingLine2 = bindings[9] != null ? ViewDividingLineBinding.bind((View) bindings[9]) : null;
        this.dividingLine3 = bindings[10] != null ? ViewDividingLineBinding.bind((View) bindings[10]) : null;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.nicknameView = (android.widget.TextView) bindings[2];
        this.nicknameView.setTag(null);
        this.groupNameView = (android.widget.TextView) bindings[3];
        this.groupNameView.setTag(null);
        this.reasonView = (android.widget.TextView) bindings[4];
        this.reasonView.setTag(null);
        this.passButton = (android.widget.TextView) bindings[5];
        this.passButton.setTag(null);
        this.refuseButton = (android.widget.TextView) bindings[6];
        this.refuseButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new io.openim.android.ouicontact.generated.callback.OnClickListener(this, 2);
        mCallback1 = new io.openim.android.ouicontact.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners exist, so the first pass, with bit 0x4 set, attaches non-null
        // callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any earlier bits. Since 0x4 lies within the
                // 0x7 mask, the text is refreshed as well.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.ContactVM is accepted. Any other id returns false, signalling that the variable
        // does not belong to this layout.
        if (BR.ContactVM == variableId) {
            setContactVM((io.openim.android.ouicontact.vm.ContactVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactVM(@Nullable io.openim.android.ouicontact.vm.ContactVM ContactVM) {
        // Stores the model before setting the flag, so the next executeBindings reads the new
        // value.
        this.mContactVM = ContactVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that ContactVM changed. The requestRebind call then
        // schedules executeBindings.
        notifyPropertyChanged(BR.ContactVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only watched field, namely the groupDetail LiveData registered in
            // executeBindings.
            case 0 :
                return onChangeContactVMGroupDetail((io.openim.android.ouicore.base.vm.State<io.openim.android.sdk.models.GroupApplicationInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactVMGroupDetail(io.openim.android.ouicore.base.vm.State<io.openim.android.sdk.models.GroupApplicationInfo> ContactVMGroupDetail, int fieldId) {
        // Only BR._all counts as a change here. Any other field id returns false and leaves the
        // flags unchanged.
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
        // Copying and clearing the mask under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.openim.android.ouicontact.vm.ContactVM contactVM = mContactVM;
        java.lang.String pluscontactVMGroupDetailGroupNameJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<io.openim.android.sdk.models.GroupApplicationInfo> contactVMGroupDetail = null;
        io.openim.android.sdk.models.GroupApplicationInfo contactVMGroupDetailValue = null;
        java.lang.String contactVMGroupDetailReqMsg = null;
        java.lang.String contactVMGroupDetailGroupName = null;
        java.lang.String contactVMGroupDetailNickname = null;

        // The 0x7 mask means any of the three bits refreshes the text. For example, setContactVM
        // alone gives 0x2: 0x2 & 0x7 = 2 refreshes the text, but 0x2 & 0x4 = 0 skips the
        // listeners.
        if ((dirtyFlags & 0x7L) != 0) {
            if (contactVM != null) {
                // read contactVM.groupDetail
                contactVMGroupDetail = contactVM.groupDetail;
            }
            // Watches the current groupDetail in slot 0, replacing whatever that slot watched
            // before. When the model or its LiveData is null, the slot is left watching nothing.
            updateLiveDataRegistration(0, contactVMGroupDetail);


            if (contactVMGroupDetail != null) {
                // read contactVM.groupDetail.getValue()
                contactVMGroupDetailValue = contactVMGroupDetail.getValue();
            }


            // When the LiveData holds no value, all three strings stay null and the text views are
            // set to null.
            if (contactVMGroupDetailValue != null) {
                // read contactVM.groupDetail.getValue().reqMsg
                contactVMGroupDetailReqMsg = contactVMGroupDetailValue.getReqMsg();
                // read contactVM.groupDetail.getValue().nickname
                contactVMGroupDetailNickname = contactVMGroupDetailValue.getNickname();
                // read contactVM.groupDetail.getValue().groupName
                contactVMGroupDetailGroupName = contactVMGroupDetailValue.getGroupName();
            }


            // read (" ") + (contactVM.groupDetail.getValue().groupName)
            pluscontactVMGroupDetailGroupNameJavaLangObjectNull = " " + contactVMGroupDetailGroupName;
        }
        // The group name gets a leading space, so "Team" is displayed as " Team".
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, contactVMGroupDetailNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupNameView, pluscontactVMGroupDetailGroupNameJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonView, contactVMGroupDetailReqMsg);
        }
        // The listeners are fixed objects, so they are attached only on a full invalidation. A
        // later setContactVM needs no reattachment, because the callbacks read mContactVM at click
        // time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.passButton.setOnClickListener(mCallback1);
            this.refuseButton.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reads the current model at click time, so a tap before any ContactVM is set does
                // nothing.
                io.openim.android.ouicontact.vm.ContactVM contactVM = mContactVM;
                // contactVM != null
                boolean contactVMJavaLangObjectNull = false;



                contactVMJavaLangObjectNull = (contactVM) != (null);
                if (contactVMJavaLangObjectNull) {


                    contactVM.pass();
                }
                break;
            }
            case 2: {
                // The refuse path works the same way: with no model set, the tap is ignored.
                io.openim.android.ouicontact.vm.ContactVM contactVM = mContactVM;
                // contactVM != null
                boolean contactVMJavaLangObjectNull = false;



                contactVMJavaLangObjectNull = (contactVM) != (null);
                if (contactVMJavaLangObjectNull) {


                    contactVM.refuse();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactVM.groupDetail
        flag 1 (0x2L): contactVM
        flag 2 (0x4L): null
    flag mapping end*/
}
