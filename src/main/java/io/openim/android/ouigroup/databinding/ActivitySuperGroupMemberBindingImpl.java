/*
 * Concrete binding for activity_super_group_member with no variables and no observed fields; its
 * only work is locating views when it is constructed. The static id table gives slots 2 to 11 to
 * views with ids. mapBindings fills a 12-slot array, and the constructor hands those slots to the
 * parent, wrapping slots 2 and 3 in ViewBackBinding and LayoutSelectedFriendsBinding when they are
 * present. The dirty-flag methods still follow the usual invalidate-then-execute cycle, but
 * executeBindings only clears the single flag because nothing needs updating.
 */
package io.openim.android.ouigroup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouigroup.R;

public class ActivitySuperGroupMemberBindingImpl extends ActivitySuperGroupMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are not listed here; the constructor reads them as the root LinearLayout
        // and a RelativeLayout.
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.bottomLayout, 3);
        sViewsWithIds.put(R.id.titleBarTitle, 4);
        sViewsWithIds.put(R.id.btnKickMembers, 5);
        sViewsWithIds.put(R.id.more, 6);
        sViewsWithIds.put(R.id.searchBarWrap, 7);
        sViewsWithIds.put(R.id.searchEdit, 8);
        sViewsWithIds.put(R.id.atAll, 9);
        sViewsWithIds.put(R.id.recyclerview, 10);
        sViewsWithIds.put(R.id.sortView, 11);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivitySuperGroupMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 to 11, matching the largest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivitySuperGroupMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields; this class registers none.
        super(bindingComponent, root, 0
                , (io.openim.android.ouicore.widget.InterceptLinearLayout) bindings[9]
                , (bindings[2] != null) ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[2]) : null
                , (bindings[3] != null) ? io.openim.android.ouicore.databinding.LayoutSelectedFriendsBinding.bind((android.view.View) bindings[3]) : null
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.EditText) bindings[8]
                , (com.mao.sortletterlib.SortLetterView) bindings[11]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only clears pending flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; it keeps hasPendingBindings true until the scheduled pass
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Accepts every id and value and stores nothing, so no variable affects this binding.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change is reported as not needing a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
