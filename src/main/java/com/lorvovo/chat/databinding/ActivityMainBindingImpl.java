/*
 * Concrete main-screen binding. Fourteen view ids map to slots 1 to 14 of a fifteen-slot array,
 * and the constructor casts each slot, wraps slot 5 in a ViewBadgeBinding and passes everything to
 * the superclass, leaving the root RelativeLayout in slot 0. setVariable sends one variable id to
 * setMainVM, which only stores the value. invalidateAll sets the dirty flag and executeBindings
 * clears it without updating any view.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomArea, 1);
        sViewsWithIds.put(R.id.men1, 2);
        sViewsWithIds.put(R.id.men2, 3);
        sViewsWithIds.put(R.id.friendBadgeContainer, 4);
        // Slot 5 holds the included badge layout's root, which is later wrapped in its own
        // binding.
        sViewsWithIds.put(R.id.friendBadgeText, 5);
        sViewsWithIds.put(R.id.men3, 6);
        sViewsWithIds.put(R.id.men4, 7);
        sViewsWithIds.put(R.id.sessionRecoveryPanel, 8);
        sViewsWithIds.put(R.id.sessionRecoveryProgress, 9);
        sViewsWithIds.put(R.id.sessionRecoveryTitle, 10);
        sViewsWithIds.put(R.id.sessionRecoveryMessage, 11);
        sViewsWithIds.put(R.id.sessionRecoveryActions, 12);
        sViewsWithIds.put(R.id.sessionRecoveryRetry, 13);
        sViewsWithIds.put(R.id.sessionRecoveryRelogin, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is one more than the highest slot, 14, used for sessionRecoveryRelogin.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , bindings[5] != null ? io.openim.android.ouicore.databinding.ViewBadgeBinding.bind((View) bindings[5]) : null
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        // The root is a RelativeLayout here, unlike the LinearLayout roots elsewhere, so changing
        // the layout's root type requires changing this cast.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 5 is accepted, and its value is cast to MainVM; any other id leaves the value
        // unused and returns false.
        if (5 == variableId) {
            setMainVM((mainvm.MainVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainVM(@Nullable mainvm.MainVM MainVM) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mMainVM = MainVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so hasPendingBindings returns false afterwards; no view is
            // written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
