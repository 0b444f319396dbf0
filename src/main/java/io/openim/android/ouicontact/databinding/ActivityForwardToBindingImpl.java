/*
 * A concrete binding for activity_forward_to that finds its views once and has no variables. The
 * public constructor maps nine slots from the root. The private constructor hands the six
 * id-mapped views to the superclass and keeps the two containers and the included back bar in
 * private fields. It then clears the container tags, registers itself on the root and invalidates.
 * After that a single dirty flag is the only changing state: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package io.openim.android.ouicontact.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicontact.R;

public class ActivityForwardToBindingImpl extends ActivityForwardToBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Six views are id-mapped into slots 3 to 8. Slots 0 to 2, which hold the root
        // LinearLayout, the inner RelativeLayout and the included back bar, have no entry here and
        // are filled from the binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menuGroup, 3);
        sViewsWithIds.put(R.id.men1, 4);
        sViewsWithIds.put(R.id.men2, 5);
        sViewsWithIds.put(R.id.men_bg1, 6);
        sViewsWithIds.put(R.id.men_bg2, 7);
        sViewsWithIds.put(R.id.fragment_container, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    @Nullable
    private final io.openim.android.ouicore.databinding.ViewBackBinding backBinding;

    public ActivityForwardToBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: three tag-found slots (0 to 2) plus six id-mapped views (3 to 8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityForwardToBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass's parameters. fragmentContainer, the first
        // argument, comes from slot 8, and menuGroup, the last argument, comes from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.RadioGroup) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the binding marker after lookup, so the container's tag is free for other use.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        // The back bar is wrapped in its own ViewBackBinding but kept in a private field, so it is
        // not reachable through the public binding type. It is null when slot 2 is empty.
        this.backBinding = (bindings[2] != null) ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[2]) : null;
        // Stores this binding on the root, so binding the same root again can return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value during construction. 0x1 is the only bit
                // used, since there are no variables.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so executing bindings just clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
