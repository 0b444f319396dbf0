/*
 * Concrete binding for activity_dark_mode_settings. The public constructor walks the root view
 * once with mapBindings and fills a ten-slot array. Slots 0 and 1 are the two tagged container
 * views, and slots 2 to 9 are the views listed by id in sViewsWithIds. The private constructor
 * passes those slots to the abstract parent, clears the container tags and marks the binding
 * dirty. No variables or expressions are bound, so a rebind only resets mDirtyFlags.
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

public class ActivityDarkModeSettingsBindingImpl extends ActivityDarkModeSettingsBinding  {

    /**
     * Null because no include tags are tracked; the back view is found by its id like the other
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot; for example, R.id.checkDarkMode goes to 9, and the
        // private constructor passes bindings[9] as checkDarkMode.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.titleBarCard, 3);
        sViewsWithIds.put(R.id.switchFollowSystem, 4);
        sViewsWithIds.put(R.id.manualSection, 5);
        sViewsWithIds.put(R.id.rowNormalMode, 6);
        sViewsWithIds.put(R.id.checkNormalMode, 7);
        sViewsWithIds.put(R.id.rowDarkMode, 8);
        sViewsWithIds.put(R.id.checkDarkMode, 9);
    }

    public ActivityDarkModeSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: two tagged views plus the eight ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDarkModeSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (bindings[2]!=null) ? ViewBackBinding.bind((View) bindings[2]) : null
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.CheckBox) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings found slots 0 and 1 by their tags; clearing the tags frees each view's tag
        // for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on root, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Sets mDirtyFlags to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this keeps writes to mDirtyFlags ordered with the reads in
        // hasPendingBindings.
        synchronized(this) {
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

    /**
     * Stores nothing; variableId and variable are ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view values to apply, so clearing the flags is all a rebind does, and hasPendingBindings
     * then returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
