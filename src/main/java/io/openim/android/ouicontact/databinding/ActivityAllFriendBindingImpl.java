/*
 * A concrete binding for activity_all_friend that finds its views once and has no bound variables.
 * The public constructor maps thirteen slots from the root. The private constructor wraps the two
 * included layouts in their own bindings, passes every view to the superclass in its parameter
 * order, clears the tags on the two containers, and registers itself on the root before
 * invalidating. A single dirty flag then carries all state: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it under the same lock.
 */
package io.openim.android.ouicontact.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicontact.R;

public class ActivityAllFriendBindingImpl extends ActivityAllFriendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eleven views are id-mapped into slots 2 to 12. Slots 0 and 1, the outer LinearLayout and
        // the inner RelativeLayout, are left to the binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.bottom, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.btnForwardHeader, 5);
        sViewsWithIds.put(R.id.searchLy, 6);
        sViewsWithIds.put(R.id.searchView, 7);
        sViewsWithIds.put(R.id.rowSelectGroupChat, 8);
        sViewsWithIds.put(R.id.importGroupRowLabel, 9);
        sViewsWithIds.put(R.id.importGroupRowDivider, 10);
        // The XML ids recycler_view and sort_view appear as the fields recyclerView and sortView.
        // Renaming either id in the layout must be mirrored here.
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.sort_view, 12);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;

    public ActivityAllFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 2 tag-found containers plus 11 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAllFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the superclass's alphabetical parameters. For example,
        // btnForwardHeader comes from slot 5, and titleText, the last argument, comes from slot 4.
        // The included back bar in slot 2 and the bottom bar in slot 3 are each wrapped in their
        // own binding, or null if the slot is empty.
        super(bindingComponent, root, 0
            , (bindings[2] != null) ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[2]) : null
            , (bindings[3] != null) ? io.openim.android.ouicore.databinding.LayoutSelectedFriendsBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (io.openim.android.ouicore.widget.SearchView) bindings[7]
            , (com.mao.sortletterlib.SortLetterView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the binding marker after lookup, so the container's tag is free for other use.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Stores this binding on the root, so binding the same root again can return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones initial value is replaced here during construction, so from then on
                // 0x1 is the only bit ever set.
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
            // There are no expressions to evaluate, so executing bindings only clears the pending
            // flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
