/*
 * Keeps the send-verify layout in step with a SearchVM through three dirty bits. setSearchVM
 * stores the model and sets 0x2. A change in the observed searchVM.hail LiveData sets 0x1 through
 * onFieldChange, and invalidateAll sets 0x4. executeBindings takes and clears the bits under the
 * lock. It then writes the hail text into both EditTexts, shows the person or the group section
 * according to searchVM.isPerson, and attaches text watchers on a full rebind. The two
 * InverseBindingListener fields carry text typed into either EditText back into searchVM.hail.
 */
package com.lorvovo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySendVerifyBindingImpl extends ActivitySendVerifyBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 (the two sections, their RelativeLayouts and the two hail fields) have no entry
     * and are found without ids. The mapped views fill slots 7 to 16.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.back, 7);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.back_group, 8);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.send, 9);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.groupAvatar, 10);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.groupName, 11);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.groupMemberCount, 12);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.groupAlreadyJoined, 13);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.btnEnterGroupChat, 14);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.groupApplyHint, 15);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.submitJoinGroup, 16);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView2;
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView5;

    public ActivitySendVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length, covering slots 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySendVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count. Entry 0 of that table is searchVM.hail, registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (bindings[7] != null) ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[7]) : null
            , (bindings[8] != null) ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[8]) : null
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (io.openim.android.ouicore.widget.AvatarImage) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            );
        // The id-less views have been placed by mapBindings, so their tags are cleared. The
        // id-mapped views keep their tags.
        this.hail.setTag(null);
        this.hailGroup.setTag(null);
        this.layoutGroup.setTag(null);
        this.layoutPerson.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and assigning it drops any other pending bits. It
                // triggers everything the other bits do: 0x7 covers the text, 0x6 the visibility,
                // and only 0x4 the watchers.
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
        // 6 is the binding id of the searchVM variable
        if (6 == variableId) {
            // A value of another type throws ClassCastException; null is stored and treated as no
            // model.
            setSearchVM((io.openim.android.ouicore.vm.SearchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchVM(@Nullable io.openim.android.ouicore.vm.SearchVM SearchVM) {
        // The model is stored before the bit is set, so the scheduled pass reads the new instance.
        this.mSearchVM = SearchVM;
        synchronized(this) {
            // 0x2 makes the next pass recompute visibility and hail, and move the hail observer to
            // the new model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        // 6 is the same binding id that setVariable maps to searchVM.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the registration made by updateLiveDataRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchVMHail((io.openim.android.ouicore.base.vm.State<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchVMHail(io.openim.android.ouicore.base.vm.State<java.lang.String> SearchVMHail, int fieldId) {
        // A LiveData reports its changes with fieldId 0. Only then is the hail bit 0x1 set, and
        // returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // --- fields ---
    private long mDirtyFlags = 0xffffffffffffffffL;
    // --- end fields ---
    @Override
    public void executeBindings() {
        // Bits are copied and cleared inside the lock. A change arriving during the pass therefore
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if setSearchVM runs
        // meanwhile.
        io.openim.android.ouicore.vm.SearchVM searchVM = mSearchVM;
        int layoutGroupVisibility = 0;
        int layoutPersonVisibility = 0;
        boolean searchVMIsPerson = false;
        androidx.lifecycle.LiveData<java.lang.String> searchVMHail = null;
        java.lang.String searchVMHailGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Visibility is recomputed only when searchVM is replaced (0x2) or on a full rebind
            // (0x4), never on a hail edit. Exactly one
            // section shows.
            if ((dirtyFlags & 0x6L) != 0) {
                // With a null model, isPerson stays false, so the group section shows and the
                // person section hides. hail then stays null, so both EditTexts get null text.
                if (searchVM != null) {
                    // read searchVM.isPerson
                    searchVMIsPerson = searchVM.isPerson;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (searchVMIsPerson) {
                        dirtyFlags |= 0x50L;
                    }
                    else {
                        dirtyFlags |= 0x28L;
                    }
                }
                // a person request shows the person layout, otherwise the group layout
                layoutGroupVisibility = searchVMIsPerson ? View.GONE : View.VISIBLE;
                layoutPersonVisibility = searchVMIsPerson ? View.VISIBLE : View.GONE;
            }

            if (searchVM != null) {
                // read searchVM.hail
                searchVMHail = searchVM.hail;
            }
            // Runs whenever any bit is set. A new model moves the observer to its hail LiveData,
            // and a null model or null hail removes the observation.
            updateLiveDataRegistration(0, searchVMHail);

            if (searchVMHail != null) {
                // read searchVM.hail.getValue()
                searchVMHailGet = (java.lang.String) searchVMHail.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both fields get the same text, and with only bit 0x1 set this is the only write. The
            // TextViewBindingAdapter setter leaves a field alone when its content already matches,
            // which keeps the cursor in place while the user types.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hail, searchVMHailGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hailGroup, searchVMHailGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the full rebind set by the constructor's invalidateAll reaches here, so each
            // field gets its watcher once. The last argument is the InverseBindingListener called
            // on each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.hail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.hailGroup, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hailGroupandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Skipped when only hail changed, so editing text never toggles the sections.
            this.layoutGroup.setVisibility(layoutGroupVisibility);
            this.layoutPerson.setVisibility(layoutPersonVisibility);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener hailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of searchVM.hail.getValue()
            //         is searchVM.hail.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(hail);
            // localize variables for thread safety
            // searchVM
            io.openim.android.ouicore.vm.SearchVM searchVM = mSearchVM;

            if (searchVM != null) {
                // searchVM.hail
                androidx.lifecycle.MutableLiveData<java.lang.String> searchVMHail = searchVM.hail;
                if (searchVMHail != null) {
                    // LiveData.setValue must run on the main thread. That holds here, because
                    // text-change callbacks arrive there.
                    searchVMHail.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same as the hail listener, but reads hailGroup, so edits from either section land in the
     * single searchVM.hail value.
     */
    private androidx.databinding.InverseBindingListener hailGroupandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of searchVM.hail.getValue()
            //         is searchVM.hail.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(hailGroup);
            // localize variables for thread safety
            // searchVM
            io.openim.android.ouicore.vm.SearchVM searchVM = mSearchVM;

            if (searchVM != null) {
                // searchVM.hail
                androidx.lifecycle.MutableLiveData<java.lang.String> searchVMHail = searchVM.hail;
                if (searchVMHail != null) {
                    searchVMHail.setValue(callbackArg_0);
                }
            }
        }
    };
}
