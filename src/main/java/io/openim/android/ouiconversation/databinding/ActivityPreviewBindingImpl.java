/*
 * Concrete binding for the media preview screen. A static table gives each of the 13 view ids a
 * slot; the public constructor has the library walk the tree once into a 14-slot array whose slot
 * 0 is the root RelativeLayout, and the private constructor passes the slots to the parent in its
 * parameter order. No variables are bound, so the dirty flag only marks one pending pass, set by
 * invalidateAll and cleared by executeBindings.
 */
package io.openim.android.ouiconversation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouiconversation.R;

public class ActivityPreviewBindingImpl extends ActivityPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are numbered from 1 since mapBindings puts the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.preview_previous, 2);
        sViewsWithIds.put(R.id.preview_next, 3);
        sViewsWithIds.put(R.id.preview_position, 4);
        sViewsWithIds.put(R.id.preview_close, 5);
        sViewsWithIds.put(R.id.preview_actions, 6);
        sViewsWithIds.put(R.id.preview_share_wrap, 7);
        sViewsWithIds.put(R.id.preview_share, 8);
        sViewsWithIds.put(R.id.preview_favorite_wrap, 9);
        sViewsWithIds.put(R.id.preview_favorite, 10);
        sViewsWithIds.put(R.id.download_wrap, 11);
        sViewsWithIds.put(R.id.download, 12);
        sViewsWithIds.put(R.id.guide, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the 13 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each parameter reads its id's slot, e.g. download is bindings[12] and downloadWrap is
        // bindings[11], so the two ends of the table appear first because of the alphabetical
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root tag so setRootTag can attach this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // One pass stays pending until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit, then schedules executeBindings.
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
         // Skip this variable assignment.
        return true;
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
    /**
     * All bits set until the constructor narrows the value to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
