/*
 * Concrete binding for activity_device_lock. One mapBindings pass over the root fills seven slots:
 * 0 and 1 for the tagged containers, and 2 to 6 for the views looked up by id. The private
 * constructor casts and forwards those slots to the parent, clears the container tags and stores
 * itself on the root. No expressions are bound, so a rebind only resets the dirty flags.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;

public class ActivityDeviceLockBindingImpl extends ActivityDeviceLockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * -1L sets every bit, so hasPendingBindings is true from construction.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Id to slot table; for example, R.id.statusTitle maps to 4, and bindings[4] becomes
        // statusTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.iconState, 3);
        sViewsWithIds.put(R.id.statusTitle, 4);
        sViewsWithIds.put(R.id.statusDesc, 5);
        sViewsWithIds.put(R.id.btnAction, 6);
    }

    public ActivityDeviceLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is two tagged containers plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects btnAction, iconState, statusDesc and statusTitle in that order, so
        // slots 6, 3, 5 and 4 are passed in that sequence.
        super(bindingComponent, root, 0
            , (bindings[2]!=null) ? ViewBackBinding.bind((View) bindings[2]) : null
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that mapBindings used to find slot 0.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on root for DataBindingUtil.getBinding.
        setRootTag(root);
        // Sets the flag to 1 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as the writers of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the variable and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No bound values, so clearing the flags completes the rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
