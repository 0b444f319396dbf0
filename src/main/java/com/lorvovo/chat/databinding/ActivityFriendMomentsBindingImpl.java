/*
 * Provides the concrete binding for the friend moments layout. It maps each view with an id or
 * binding tag into a slot of a nine-element array, then passes those slots to the parent
 * constructor. The layout has no variables or observables, so the dirty flag only records that a
 * first binding pass is due. executeBindings simply clears that flag without touching any view.
 */
package com.lorvovo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityFriendMomentsBindingImpl extends ActivityFriendMomentsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0, the root, and slot 1, the
        // comment bar container, have no entry here and are filled from their binding tags, which
        // is why the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.back, 6);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.commentBarWrap, 2);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.recycler, 3);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.commentBarDismissOverlay, 4);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.titleBar, 5);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.title, 7);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.camera, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFriendMomentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8 used below. mapBindings walks the tree from root and
        // leaves any slot null whose view it does not find.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices must match the id map: back is read from slot 6 and camera from slot 8. A
     * mismatch would cast the wrong view and fail at run time.
     */
    private ActivityFriendMomentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // the included comment bar is bound from its root view
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[4]
            , bindings[2] != null ? com.lorvovo.chat.databinding.CommentBarBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            );
        // Clears the tag that was used to find the container, now that the view is mapped.
        this.commentBarContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later lookup on the same view returns it instead of
        // building another.
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings reports true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables need separate tracking. It also
                // replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only reports whether work is pending; it does not run any.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set and stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so executing only resets the flag. This is
            // what makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
