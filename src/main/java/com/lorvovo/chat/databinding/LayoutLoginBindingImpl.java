/*
 * Connects the login layout's two text fields to the account and pwd state of a
 * CodeLoginPresenter, in both directions. Each change is recorded as a bit in mDirtyFlags under
 * the object's lock and applied later in a single executeBindings pass: 0x1 marks account, 0x2
 * marks pwd, 0x4 marks a new presenter and 0x8 marks a full refresh. executeBindings reads the
 * state, re-registers observers on it and writes the text, while two inverse listeners copy typed
 * text back into the state. The constructor must map the views before invalidateAll schedules the
 * first pass.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

public class LayoutLoginBindingImpl extends LayoutLoginBinding  {

    /**
     * There are no included layouts, so sIncludes stays null. sViewsWithIds maps each view that
     * has only an id to its slot in the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 follow the order in which the superclass constructor takes its views. Slot
        // 0 is the root LinearLayout, which has no entry here.
        sViewsWithIds.put(R.id.clear, 1);
        sViewsWithIds.put(R.id.clearPwd, 2);
        sViewsWithIds.put(R.id.countryCodeSelect, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.edt1, 5);
        sViewsWithIds.put(R.id.edt2, 6);
        sViewsWithIds.put(R.id.eyes, 7);
        sViewsWithIds.put(R.id.forgotPasswordTv, 8);
        sViewsWithIds.put(R.id.getVC, 9);
        sViewsWithIds.put(R.id.vcLogin, 10);
        sViewsWithIds.put(R.id.vcTitle, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * There are 12 slots: the root at 0 plus the 11 ids above. The private constructor casts every
     * one of them, so the array from mapBindings must be that long.
     */
    public LayoutLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching slots 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // The root from slot 0 is kept here as mboundView0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings finds the bound views by their tags. Once they are found, the root and both
        // text fields have their tags set back to null.
        this.mboundView0.setTag(null);
        this.edt1.setTag(null);
        this.edt2.setTag(null);
        setRootTag(root);
        // This call comes last, after every view field is assigned, so the first pass has all the
        // views it writes to.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs a single bit, 0x8. That bit passes every mask test
                // in executeBindings (0xf, 0xd, 0xe, 0x8), so all reads, both texts and both
                // watchers are redone.
                mDirtyFlags = 0x8L;
        }
        // requestRebind only schedules the pass. The bits stay set until executeBindings takes
        // them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true while any dirty bit is set, whichever bit it is.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the variable id this binding handles, and setLoginVM passes the same id to
        // notifyPropertyChanged. Any other id returns false, which tells the caller the variable
        // was not taken.
        if (8 == variableId) {
            setLoginVM((presenter.CodeLoginPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginVM(@Nullable presenter.CodeLoginPresenter loginVM) {
        // The field is written before the bit is set, so a pass that sees 0x4 reads the new
        // presenter. A null presenter is accepted: the next pass then drops both registrations and
        // writes null text to both fields.
        this.mLoginVM = loginVM;
        synchronized(this) {
            // 0x4 makes both the account and the pwd branches run, because 0xd and 0xe both
            // contain it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is loginVM.account (edt1), field 1 is loginVM.pwd (edt2).
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            // localFieldId 0 maps to bit 0x1 and 1 maps to 0x2. fieldId 0 means the whole value
            // changed, and any other fieldId returns false, so no rebind is asked for. Returning
            // true asks the base class for a rebind.
            synchronized(this) {
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives during the
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once into a local variable, so the whole pass uses one instance
        // even if setLoginVM runs meanwhile.
        presenter.CodeLoginPresenter loginVM = mLoginVM;
        io.openim.android.ouicore.base.vm.State<java.lang.String> loginVMAccount = null;
        io.openim.android.ouicore.base.vm.State<java.lang.String> loginVMPwd = null;
        java.lang.String loginVMAccountGetValue = null;
        java.lang.String loginVMPwdGetValue = null;

        // 0xf covers every bit. With no bit set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1|0x4|0x8, so account is re-read when it changed, when the presenter
            // changed, or on a full refresh. A pwd-only change (0x2) gives 0x2 & 0xd = 0, so edt1
            // is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (loginVM != null) {
                    // read loginVM.account
                    loginVMAccount = loginVM.account;
                }
                // This registers on the current account state at slot 0 and replaces any earlier
                // registration. With a null presenter or null state, it only drops the old one.
                updateLiveDataRegistration(0, loginVMAccount);
                if (loginVMAccount != null) {
                    loginVMAccountGetValue = loginVMAccount.getValue();
                }
            }
            // 0xe is 0x2|0x4|0x8, the pwd counterpart. An account-only change gives 0x1 & 0xe = 0
            // and skips this branch.
            if ((dirtyFlags & 0xeL) != 0) {
                if (loginVM != null) {
                    // read loginVM.pwd
                    loginVMPwd = loginVM.pwd;
                }
                // Slot 1, so later changes to pwd come back to onFieldChange as localFieldId 1 and
                // set bit 0x2.
                updateLiveDataRegistration(1, loginVMPwd);
                if (loginVMPwd != null) {
                    loginVMPwdGetValue = loginVMPwd.getValue();
                }
            }
        }
        // @={loginVM.account} on edt1, @={loginVM.pwd} on edt2
        if ((dirtyFlags & 0xdL) != 0) {
            // Only fields whose branch ran are written. A null value here means the presenter or
            // its state is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edt1, loginVMAccountGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edt2, loginVMPwdGetValue);
        }
        // The watchers are attached only under 0x8, which invalidateAll sets. So they go on in the
        // first pass, not again after every text change.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edt1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edt1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edt2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edt2androidTextAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edt1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginVM.account.getValue()
            //         is loginVM.account.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edt1);
            // This runs after the user edits edt1. The text goes into account, which fires
            // onFieldChange with bit 0x1 and a pass that writes the same text back. The adapter's
            // setText skips unchanged text, so this round trip does not loop.
            presenter.CodeLoginPresenter loginVM = mLoginVM;
            // With no presenter or no account state, the typed text is not stored anywhere.
            if (loginVM != null && loginVM.account != null) {
                loginVM.account.setValue(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener edt2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginVM.pwd.getValue()
            //         is loginVM.pwd.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edt2);
            // Same as for edt1, but writing into pwd, so the change comes back as bit 0x2 through
            // slot 1.
            presenter.CodeLoginPresenter loginVM = mLoginVM;
            if (loginVM != null && loginVM.pwd != null) {
                loginVM.pwd.setValue(callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
