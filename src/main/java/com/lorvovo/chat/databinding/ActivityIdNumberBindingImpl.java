/*
 * Concrete binding for the ID number layout. It collects the layout's views into a seven-slot
 * array and passes them to the parent constructor. Slot 0 is the root linear layout, which has no
 * id entry, and slots 1 to 6 come from the id table. The layout declares no variables, so the
 * dirty flag only records whether executeBindings has run since the last invalidation.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

public class ActivityIdNumberBindingImpl extends ActivityIdNumberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Slot numbers here must match the indexes the private constructor reads. For example,
        // avatarId maps to slot 2, which becomes the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.avatarId, 2);
        sViewsWithIds.put(R.id.idValueTv, 3);
        sViewsWithIds.put(R.id.copyBtn, 4);
        sViewsWithIds.put(R.id.tipTv, 5);
        sViewsWithIds.put(R.id.modifyIdBtn, 6);
    }

    /**
     * Starts at -1 (every bit set), so a new binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    public ActivityIdNumberBindingImpl(
            @Nullable DataBindingComponent component, @NonNull View root
    ) {
        // Seven slots: the root plus six views with ids.
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Asks the library to schedule the binding pass after the flag is set.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for any variable id and ignores the value.
        return true;
    }

    private ActivityIdNumberBindingImpl(
            @Nullable DataBindingComponent component, @NonNull View root,
            Object[] bindings2
    ) {
        // No observed local fields.
        this(component, root, 0, bindings2);
    }

    private ActivityIdNumberBindingImpl(
            @Nullable DataBindingComponent component, @NonNull View root, int localFieldCount,
            Object[] bindings2
    ) {
        // Arguments follow the parent's parameter order, not slot order: avatar (2), back (1),
        // copy button (4), id value (3), modify button (6), tip (5).
        super(component, root, localFieldCount,
                (io.openim.android.ouicore.widget.AvatarImage) bindings2[2],
                (android.widget.ImageView) bindings2[1],
                (android.widget.TextView) bindings2[4],
                (android.widget.TextView) bindings2[3],
                (android.widget.TextView) bindings2[6],
                (android.widget.TextView) bindings2[5]);
        this.rootLayout = (LinearLayout) bindings2[0];
        // Removes the tag that mapBindings used to find the root layout.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view for later lookups.
        setRootTag(root);

        // Queues the first binding pass.
        invalidateAll();
    }

}
