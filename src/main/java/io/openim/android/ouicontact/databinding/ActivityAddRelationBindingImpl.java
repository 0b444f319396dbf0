/*
 * A concrete binding for activity_add_relation that finds its views once, in the constructor, and
 * has no variables or expressions to evaluate. The public constructor runs mapBindings over six
 * slots. The private constructor then hands the slotted views to the superclass, clears the
 * binding tags on the two container layouts, registers itself on the root and invalidates. After
 * that the dirty flag is the only state: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package io.openim.android.ouicontact.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicontact.R;

public class ActivityAddRelationBindingImpl extends ActivityAddRelationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 5 are found by view id. Slots 0 and 1, the root LinearLayout and the inner
        // RelativeLayout, have no entry here and are filled from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.addFriend, 3);
        sViewsWithIds.put(R.id.createGroup, 4);
        sViewsWithIds.put(R.id.addGroup, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;

    public ActivityAddRelationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the two tag-found containers in slots 0 and 1, plus the four id-mapped views
        // in slots 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAddRelationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: addFriend comes from
        // slot 3, addGroup from slot 5 and createGroup from slot 4. A local field count of zero
        // means nothing observable is tracked. The back bar is an included layout, so its root
        // view is wrapped in its own ViewBackBinding, or left null when the slot is empty.
        super(bindingComponent, root, 0
            , (io.openim.android.ouicore.widget.InterceptLinearLayout) bindings[3]
            , (io.openim.android.ouicore.widget.InterceptLinearLayout) bindings[5]
            , (bindings[2] != null) ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[2]) : null
            , (io.openim.android.ouicore.widget.InterceptLinearLayout) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker once lookup is done, which leaves the view's
        // tag free for other use.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root can return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. Bit 0x1 is the only one ever set, because
                // the layout has no variables.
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
            // There is nothing to evaluate, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
