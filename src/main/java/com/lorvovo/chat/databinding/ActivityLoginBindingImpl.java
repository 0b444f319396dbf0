/*
 * Concrete login-screen binding. The static table gives eleven view ids slots 1 to 11, and the
 * constructor maps a twelve-slot array from the view tree, wraps slot 6 in a LayoutLoginBinding
 * and passes everything to the superclass. setVariable routes one variable id to setLoginVM, which
 * only stores the presenter. invalidateAll sets the dirty flag and executeBindings clears it
 * without updating any views.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.changeLoginType, 1);
        sViewsWithIds.put(R.id.phoneTv, 2);
        sViewsWithIds.put(R.id.phoneVv, 3);
        sViewsWithIds.put(R.id.mailTv, 4);
        sViewsWithIds.put(R.id.mailVv, 5);
        // Slot 6 holds the included layout's root view, which the constructor turns into a nested
        // binding.
        sViewsWithIds.put(R.id.loginContent, 6);
        sViewsWithIds.put(R.id.protocol, 7);
        sViewsWithIds.put(R.id.submit, 8);
        sViewsWithIds.put(R.id.oneClickLogin, 9);
        sViewsWithIds.put(R.id.registerTv, 10);
        sViewsWithIds.put(R.id.version, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , bindings[6] != null ? com.lorvovo.chat.databinding.LayoutLoginBinding.bind((View) bindings[6]) : null
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value here is 0x2, not 0x1; hasPendingBindings only checks for nonzero, so
                // either value means a rebind is pending.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 is taken, and its value is cast to CodeLoginPresenter, so another type under
        // that id throws ClassCastException; any other id returns false to tell the caller there
        // is no such variable.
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
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mLoginVM = loginVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
