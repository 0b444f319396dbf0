/*
 * Concrete binding for the invitation code layout. It maps five views into an array, passes three
 * of them to the parent, and keeps the root and content layouts privately. The public constructor
 * runs mapBindings, the private ones cast the slots and clear the layout tags, and the constructor
 * chain ends by requesting a rebind. With no variables or observed fields, a binding pass only
 * resets the dirty flag.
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

public class ActivityInvitationCodeBindingImpl extends ActivityInvitationCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Slots 0 and 1 belong to the root and content layouts, so the ids run from slot 2 to slot
        // 4, giving the five slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.invitationInput, 3);
        sViewsWithIds.put(R.id.btnConfirm, 4);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final RelativeLayout contentLayout;

    public ActivityInvitationCodeBindingImpl(
            @Nullable DataBindingComponent component, @NonNull View root
    ) {
        // Five slots: indexes 0 through 4.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions to bind, so resetting the flag is all the pass does.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only its being nonzero matters, since hasPendingBindings compares the flag with
            // zero.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for every id and keeps nothing.
        return true;
    }

    private ActivityInvitationCodeBindingImpl(
            @Nullable DataBindingComponent component, @NonNull View root,
            Object[] bindings2
    ) {
        // Zero observed local fields.
        this(component, root, 0, bindings2);
    }

    private ActivityInvitationCodeBindingImpl(
            @Nullable DataBindingComponent component, @NonNull View root, int localFieldCount,
            Object[] bindings2
    ) {
        // A null slot 2 leaves back null instead of binding a missing include. The button comes
        // from slot 4 and the input from slot 3, the reverse of the id table, because the parent
        // lists the button first.
        super(component, root, localFieldCount, bindings2[2] == null ? null : ViewBackBinding.bind(
                (android.view.View) bindings2[2]
        ),
                (androidx.appcompat.widget.AppCompatButton) bindings2[4],
                (android.widget.EditText) bindings2[3]);
        this.rootLayout = (LinearLayout) bindings2[0];
        // Clears the tag that let mapBindings find the root layout.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings2[1];
        // Likewise clears the content layout's tag.
        this.contentLayout.setTag(null);
        // Stores this binding on the root view for later lookups.
        setRootTag(root);

        // Marks the binding dirty and requests the first binding pass.
        invalidateAll();
    }

}
