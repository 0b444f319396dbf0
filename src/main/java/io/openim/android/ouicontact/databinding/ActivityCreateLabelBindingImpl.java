/*
 * A concrete binding for activity_create_label that finds its views once and has no variables. The
 * public constructor maps ten slots from the root. The private constructor hands nine of them to
 * the superclass in parameter order, clears the root's binding tag, registers itself on the root
 * and invalidates. Only the dirty flag changes afterwards: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it. All three hold the
 * instance lock while touching it.
 */
package io.openim.android.ouicontact.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicontact.R;

public class ActivityCreateLabelBindingImpl extends ActivityCreateLabelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nine views are id-mapped into slots 1 to 9. Only slot 0, the root LinearLayout, is
        // filled from the binding tag, and there is no inner container slot in this layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.submit, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.groupMemberLabel, 5);
        sViewsWithIds.put(R.id.addMember, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.sort_view, 8);
        sViewsWithIds.put(R.id.deleteGroupBtn, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityCreateLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root in slot 0 plus nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCreateLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the alphabetical parameters. addMember comes first from slot 6,
        // cancel from slot 1, deleteGroupBtn from slot 9, and so on, down to titleText from slot
        // 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.mao.sortletterlib.SortLetterView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding marker from the root after lookup, so its tag is free for other use.
        this.rootLayout.setTag(null);
        // Stores this binding on the root, so a later bind on the same root can return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value during construction, so 0x1 is the only bit
                // ever set.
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
            // There are no expressions, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
