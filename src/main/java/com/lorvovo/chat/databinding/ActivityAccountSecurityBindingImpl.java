/*
 * Concrete binding for the account security layout. mapBindings fills a 13-slot array from the
 * view tree, and the private constructor casts the slots into the parent's fields in parameter
 * order. Setting the root tag and calling invalidateAll finish setup. There are no variables or
 * expressions, so each rebind only resets the dirty flag.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;

public class ActivityAccountSecurityBindingImpl extends ActivityAccountSecurityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry pairs a view id with its slot. Slot 0, the root LinearLayout, and slot 1, a
        // RelativeLayout, are not listed because those views are found through their tags.
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.rowChangePhone, 3);
        sViewsWithIds.put(R.id.phoneValue, 4);
        sViewsWithIds.put(R.id.rowLoginPwd, 5);
        sViewsWithIds.put(R.id.loginPwdStatus, 6);
        sViewsWithIds.put(R.id.rowRealName, 7);
        sViewsWithIds.put(R.id.realNameStatus, 8);
        sViewsWithIds.put(R.id.rowDeviceLock, 9);
        sViewsWithIds.put(R.id.deviceLockStatus, 10);
        sViewsWithIds.put(R.id.rowDeregister, 11);
        sViewsWithIds.put(R.id.btnLogout, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;

    public ActivityAccountSecurityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indexes 0 to 12. Adding a view to the map with index 13 would also need
        // this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAccountSecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            // the back bar is an included layout, bound from its root view
            , bindings[2] != null ? ViewBackBinding.bind((View) bindings[2]) : null
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (CardView) bindings[3]
            , (CardView) bindings[11]
            , (CardView) bindings[9]
            , (CardView) bindings[5]
            , (CardView) bindings[7]
            );
        // Holds the two views that have no ids and clears the tags that let mapBindings locate
        // them.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks the layout dirty. requestRebind then schedules an executeBindings
                // pass.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since the parent was given 0 local fields and nothing
        // observable is registered.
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
