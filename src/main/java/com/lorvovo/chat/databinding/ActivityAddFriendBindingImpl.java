/*
 * Fills the add-friend binding from an inflated layout. A static table gives each view id a slot,
 * the constructor passes those slots to the base class and keeps the root, and a dirty-flag word
 * tells the framework whether a rebind is pending. The SearchVM variable can be set, but
 * executeBindings writes nothing to the views and only clears the flags.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

public class ActivityAddFriendBindingImpl extends ActivityAddFriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addFriendId, 1);
        sViewsWithIds.put(R.id.addFriendQrCard, 2);
        sViewsWithIds.put(R.id.addFriendQrImage, 3);
        sViewsWithIds.put(R.id.addFriendSearchSubmit, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.input, 6);
        sViewsWithIds.put(R.id.myQrLy, 7);
        sViewsWithIds.put(R.id.scanQrLy, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root plus ids 1 to 8 gives an array size of 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAddFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. Slot 5 is wrapped by ViewBackBinding.bind when present and
        // passed as null otherwise.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[4]
            , bindings[5] != null ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((View) bindings[5]) : null
            , (io.openim.android.ouicore.widget.SearchView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared and setRootTag links the root to this binding. invalidateAll
        // runs only after every field is set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x2, which keeps hasPendingBindings
                // true until executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted. Any other id returns false and stores nothing.
        if (6 == variableId) {
            setSearchVM((io.openim.android.ouicore.vm.SearchVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchVM(@Nullable io.openim.android.ouicore.vm.SearchVM searchVM) {
        // Stores the reference without setting a dirty bit or requesting a rebind.
        this.mSearchVM = searchVM;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
