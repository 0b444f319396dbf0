/*
 * Finds the views of the chat background screen and hands them to ActivityChatBackgroundBinding. A
 * static id table assigns slots 2 to 9, and mapBindings fills a 10-slot array from the root. The
 * constructor casts each slot and clears the tags of the two container views. No variables or
 * observed fields exist, so binding work reduces to raising and clearing mDirtyFlags.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

public class ActivityChatBackgroundBindingImpl extends ActivityChatBackgroundBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 belong to the root LinearLayout and the RelativeLayout. The ids here fill
        // slots 2 to 9, which gives the array size of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.titleChatBackground, 3);
        sViewsWithIds.put(R.id.rowCustomize, 4);
        sViewsWithIds.put(R.id.customThumb, 5);
        sViewsWithIds.put(R.id.customDefaultIcon, 6);
        sViewsWithIds.put(R.id.customHint, 7);
        sViewsWithIds.put(R.id.checkCustomize, 8);
        sViewsWithIds.put(R.id.recyclerChatBackgrounds, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityChatBackgroundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before this() because it is static; its array is the only input the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityChatBackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes back, checkCustomize, customDefaultIcon, customHint, customThumb,
        // recyclerChatBackgrounds, rowCustomize and titleChatBackground in that order, so the
        // slots are passed as 2, 8, 6, 7, 5, 9, 4 and 3. A wrong index here casts the wrong view
        // and throws ClassCastException when the types differ.
        super(bindingComponent, root, 0
            , bindings[2] != null ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((View) bindings[2]) : null
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag used by mapBindings so this view's tag no longer refers to it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Lowers mDirtyFlags from all ones to 1 and requests the first binding pass.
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
            // Nonzero from invalidateAll until the next executeBindings call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to any view here, so clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll call.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
