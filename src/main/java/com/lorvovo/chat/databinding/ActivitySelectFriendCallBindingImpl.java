/*
 * Connects the select-friend-call layout to its typed fields. mapBindings puts the root
 * LinearLayout in slot 0, a RelativeLayout with no table entry in slot 1, and the five id-mapped
 * views in slots 2 to 6. The private constructor casts these slots and wraps slot 2 in a nested
 * ViewBackBinding. With no variables, invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear one dirty bit.
 */
package com.lorvovo.chat.databinding;

public class ActivitySelectFriendCallBindingImpl extends ActivitySelectFriendCallBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 2 because slot 1 holds a RelativeLayout that is found without an
        // entry in this table.
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.back, 2);
        // This id is the app's R.id.title (the R8 build read it through an alias). Lookup matches only on the
        // numeric value.
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.title, 3);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.searchInput, 4);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.recyclerView, 5);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.sortView, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivitySelectFriendCallBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 7 is the array length, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySelectFriendCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 2 is the root of the included back bar, so it is bound with ViewBackBinding.bind to
        // get its own typed handles. If that view is missing, null is passed.
        super(bindingComponent, root, 0
            , bindings[2] != null ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (com.mao.sortletterlib.SortLetterView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // The id-less RelativeLayout's tag has done its job in mapBindings, like the root's, and
        // is cleared.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass.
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
        boolean variableSet = true;
        // Accepts any id without storing anything, since no variable field exists here.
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
            // Nothing depends on data, so the pass only clears the pending bit.
            mDirtyFlags = 0;
        }
    }
}
