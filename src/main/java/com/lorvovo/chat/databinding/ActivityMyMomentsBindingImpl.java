/*
 * Locates the views of activity_my_moments and passes them to the base class. It tracks a single
 * dirty flag that the binding framework uses to schedule and finish rebinds. mapBindings fills
 * eleven slots: the id table supplies slots 2 to 10, slot 0 is the root RelativeLayout and slot 1
 * is the comment bar container. The layout declares no variables or observed fields, so
 * executeBindings has nothing to apply and only clears the flag.
 */
package com.lorvovo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMyMomentsBindingImpl extends ActivityMyMomentsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must agree with the bindings indexes read by the private constructor;
        // for example, camera maps to slot 10, the last of the eleven.
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.commentBarWrap, 2);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.recycler, 3);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.commentBarDismissOverlay, 4);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.titleBar, 5);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.back, 6);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.title, 7);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.notice, 8);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.noticeBadge, 9);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.camera, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Nonzero means a rebind is pending. The value is -1 before the first pass, 1 after
     * invalidateAll and 0 once executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyMomentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMyMomentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the comment bar include is optional: when slot 2 is empty, commentBarWrap becomes
        // null while the other views are cast directly.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[4]
            , bindings[2] != null ? com.lorvovo.chat.databinding.CommentBarBinding.bind((View) bindings[2]) : null
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            );
        // Slot 1 is not in the id table, so it was found by its tag, which is cleared after
        // mapping just like the root's.
        this.commentBarContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so later bind calls on it return this instance.
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the first pass is scheduled right away.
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
        // Holds no variables; accepts any id without storing the value.
        boolean variableSet = true;
        return variableSet;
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
}
