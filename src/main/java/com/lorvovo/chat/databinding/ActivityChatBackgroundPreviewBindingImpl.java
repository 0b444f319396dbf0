/*
 * Finds the views of the chat background preview screen and passes them to
 * ActivityChatBackgroundPreviewBinding. A static id table assigns slots 1 to 8, and mapBindings
 * fills a 9-slot array from the root. The constructor casts each slot and clears the root's tag.
 * No variables or observed fields exist, so only mDirtyFlags changes when a rebind is requested or
 * run.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

public class ActivityChatBackgroundPreviewBindingImpl extends ActivityChatBackgroundPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the root FrameLayout sits in slot 0, so the ids start at slot 1. There is no
        // included layout and therefore no null-checked wrapper.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previewBackground, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.previewAvatarRight1, 3);
        sViewsWithIds.put(R.id.previewAvatarLeft1, 4);
        sViewsWithIds.put(R.id.previewAvatarRight2, 5);
        sViewsWithIds.put(R.id.previewAvatarLeft2, 6);
        sViewsWithIds.put(R.id.previewAvatarRight3, 7);
        sViewsWithIds.put(R.id.btnApply, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityChatBackgroundPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 covers the root slot plus the eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChatBackgroundPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is btnApply, btnClose, Left1, Left2, Right1, Right2, Right3 and
        // previewBackground, so the slots are passed as 8, 2, 4, 6, 3, 5, 7 and 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's marker tag after mapBindings has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 1 and requests the first pass.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id, though no variable is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass has nothing to write to the views and only marks itself done.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set until invalidateAll lowers it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
