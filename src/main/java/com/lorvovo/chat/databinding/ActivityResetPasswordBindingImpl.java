/*
 * Connects the reset-password layout to its view fields. A static table maps five view ids to
 * slots 1 to 5 of the array that mapBindings fills from the inflated tree. Slot 0 is the root
 * LinearLayout. The private constructor casts the slots into the superclass's two EditText, two
 * CheckBox and one Button fields. There are no variables or observed fields, so one dirty bit
 * (0x1) is the only state: invalidateAll sets it and executeBindings clears it.
 */
package com.lorvovo.chat.databinding;

public class ActivityResetPasswordBindingImpl extends ActivityResetPasswordBinding {

    /**
     * Null here, so mapBindings has no included layouts to bind separately.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must agree with the casts in the private constructor: slots 1 and 3 are
        // read as EditText, slots 2 and 4 as CheckBox, slot 5 as Button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.edt2, 1);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.eyes, 2);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.edt3, 3);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.eyes2, 4);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.submit, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityResetPasswordBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 6 is the array length: root slot 0 plus the five mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag has already been used by mapBindings to place it in slot 0, so it is
        // cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id without storing the value, since there is no variable field to
        // set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // --- fields ---
    private long mDirtyFlags = 0xffffffffffffffffL;
    // --- end fields ---
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view depends on a variable, so nothing is written.
            mDirtyFlags = 0;
        }
    }
}
