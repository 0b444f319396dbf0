/*
 * Concrete binding for the initiate-group layout that only locates views. It has no variables and
 * no observed fields, so its rebind cycle does nothing but clear the dirty flag. The constructor
 * maps the 11 slots of the bindings array through sViewsWithIds, builds the two included-layout
 * bindings and tags the root. invalidateAll then schedules the single executeBindings pass.
 */
package io.openim.android.ouigroup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouigroup.R;

public class ActivityInitiateGroupBindingImpl extends ActivityInitiateGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * After invalidateAll only bit 0x1 is used, and only hasPendingBindings reads it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 0 to 2 are not listed here; the constructor reads them as the root LinearLayout, a
        // RelativeLayout and the included back-bar view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.nextStepBtn, 5);
        sViewsWithIds.put(R.id.searchLy, 6);
        sViewsWithIds.put(R.id.searchView, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.sort_view, 10);
    }

    private final android.widget.LinearLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;
    private final io.openim.android.ouicore.databinding.ViewBackBinding mboundView11;

    public ActivityInitiateGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: indices 0 to 10, and 10 is the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ActivityInitiateGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields. Slot 3 is wrapped with LayoutSelectedFriendsBinding.bind only
        // when it was found.
        super(bindingComponent, root, 0
            , bindings[3] != null ? io.openim.android.ouicore.databinding.LayoutSelectedFriendsBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[5]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[9]
            , (com.yanzhenjie.recyclerview.widget.StickyNestedScrollView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (io.openim.android.ouicore.widget.SearchView) bindings[7]
            , (io.openim.android.ouicore.widget.NarrowTouchSortLetterView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The back-bar include is bound but kept in a private field; no public field of this
        // binding exposes it.
        this.mboundView11 = bindings[2] != null ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change can ever request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply; clearing the flag makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
