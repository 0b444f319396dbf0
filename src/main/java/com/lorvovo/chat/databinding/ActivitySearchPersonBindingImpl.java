/*
 * Connects the search-person layout to its view fields. mapBindings places each view in an array
 * slot chosen by the id table, and the private constructor casts slots 1 to 9 into the superclass
 * fields, including a SearchView and a RecyclerView. A SearchVM can be supplied through
 * setVariable or setSearchVM, but it is only stored. executeBindings clears the dirty flags
 * without touching any view, and onFieldChange observes nothing.
 */
package com.lorvovo.chat.databinding;

public class ActivitySearchPersonBindingImpl extends ActivitySearchPersonBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The views with ids take slots 1 to 9. Slot 0 is the root LinearLayout, which has no id.
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.sink, 1);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.searchView, 2);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.cancel, 3);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.searchHintRow, 4);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.searchHintText, 5);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.recyclerView, 6);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.notFind, 7);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.searchProgress, 8);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.searchResultTitle, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchPersonBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 10 is the array size, covering slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySearchPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: slot 3
        // comes first and slot 1 last. Changing the id table therefore means changing these
        // indices as well. The 0 means no observed local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (io.openim.android.ouicore.widget.SearchView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag has served to place it in slot 0 and is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // runs.
                mDirtyFlags = 0x2L;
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
        // 6 is the binding id of the searchVM variable
        if (6 == variableId) {
            // A value of another type throws ClassCastException here, while null is accepted and
            // stored.
            setSearchVM((io.openim.android.ouicore.vm.SearchVM) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this binding.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchVM(@androidx.annotation.Nullable io.openim.android.ouicore.vm.SearchVM SearchVM) {
        // Only stores the model. No dirty bit is set and no rebind is requested, so replacing it
        // changes nothing on screen.
        this.mSearchVM = SearchVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change is ever handled.
        return false;
    }
    // --- fields ---
    private long mDirtyFlags = 0xffffffffffffffffL;
    // --- end fields ---
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; only the pending state is reset.
            mDirtyFlags = 0;
        }
    }
}
