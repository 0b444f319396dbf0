/*
 * Fills the avatar binding by mapping the inflated view tree into an array and handing the views
 * to the base constructor. With no variables and no observed fields, the dirty-flag word only
 * records whether a rebind is pending. invalidateAll sets a single bit and requestRebind schedules
 * executeBindings, which clears it again.
 */
package io.openim.android.ouigroup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouigroup.R;

/**
 * Concrete binding for activity_group_avatar: slot 0 is the root, the id'd views take slots 1 to 3 in layout order.
 * The variables are only stored; the layout binds no expressions.
 */
public class ActivityGroupAvatarBindingImpl extends ActivityGroupAvatarBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; the size passed
        // below, 4, is one more than the highest slot, 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.menuMore, 2);
        sViewsWithIds.put(R.id.groupAvatar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGroupAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in name order, so groupAvatar comes from slot 3 and
        // menuMore from slot 2. The back slot holds the root of the included layout, which
        // ViewBackBinding.bind wraps; if no view is found, back is left null.
        super(bindingComponent, root, 0
            , bindings[1] != null ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((View) bindings[1]) : null
            , (io.openim.android.ouicore.widget.AvatarImage) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings matched on the root, before setRootTag stores this
        // binding there so it can be found from the root view later.
        this.mboundView0.setTag(null);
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
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but this initializer runs after super returns, and the
     * constructor's invalidateAll then replaces the value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
