/*
 * Builds the complaint submit binding from an inflated tree. Ten ids get slots 1 to 10 and the
 * root takes slot 0, so mapBindings fills an array of 11. The private constructor reads the slots
 * in the parent's alphabetical parameter order, not in slot order. No variables are bound, so the
 * dirty flag only marks whether a binding pass is pending.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

public class ActivityComplaintSubmitBindingImpl extends ActivityComplaintSubmitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of the entries listed here, ten in all, and the root at slot 0
        // brings the array size to 11.
        sViewsWithIds.put(R.id.reasonText, 1);
        sViewsWithIds.put(R.id.descriptionLabel, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.descCount, 4);
        sViewsWithIds.put(R.id.illegalUrl, 5);
        sViewsWithIds.put(R.id.chatScreenshotsLabel, 6);
        sViewsWithIds.put(R.id.chatGrid, 7);
        sViewsWithIds.put(R.id.accountScreenshotsLabel, 8);
        sViewsWithIds.put(R.id.accountGrid, 9);
        sViewsWithIds.put(R.id.submitBtn, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityComplaintSubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityComplaintSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parameters. accountGrid is slot 9,
        // accountScreenshotsLabel 8, chatGrid 7, chatScreenshotsLabel 6, descCount 4 and
        // description 3. descriptionLabel is 2, illegalUrl 5, reasonText 1 and submitBtn 10.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            );
        // Slot 0 is always the root; this cast fails if the layout's top view is not a
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root from mapping.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding can retrieve it.
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later frame, so several invalidations in a row cost one
        // pass.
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
            // Nothing to copy into views, so the pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
