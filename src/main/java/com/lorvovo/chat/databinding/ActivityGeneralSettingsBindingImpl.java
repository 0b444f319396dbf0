/*
 * Concrete binding for the general settings layout. It finds each view in the inflated hierarchy,
 * hands the views to the abstract parent's constructor, and tracks whether a rebind is pending.
 * The public constructor calls mapBindings to fill a 16-slot array, and the private constructors
 * cast those slots to view types in the parent's parameter order. The last private constructor
 * then clears the layout tags and requests a first rebind. The layout binds no variables or
 * observable fields, so executeBindings only clears the dirty flags.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;

public class ActivityGeneralSettingsBindingImpl extends ActivityGeneralSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Maps each view id to its slot in the bindings array. Slots 0 and 1 hold the root and
        // content layouts, which have no entry here, so the ids start at slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.rowDarkMode, 3);
        sViewsWithIds.put(R.id.darkModeStatus, 4);
        sViewsWithIds.put(R.id.rowClearCache, 5);
        sViewsWithIds.put(R.id.cacheSizeValue, 6);
        sViewsWithIds.put(R.id.rowMessageNotice, 7);
        sViewsWithIds.put(R.id.rowBlacklist, 8);
        sViewsWithIds.put(R.id.switchFriendNoVerify, 9);
        sViewsWithIds.put(R.id.switchPhoneSearch, 10);
        sViewsWithIds.put(R.id.switchIdSearch, 11);
        sViewsWithIds.put(R.id.switchQrAdd, 12);
        sViewsWithIds.put(R.id.switchTeenMode, 13);
        sViewsWithIds.put(R.id.rowChatOnlyFriends, 14);
        sViewsWithIds.put(R.id.rowChatBackground, 15);
    }

    /**
     * Every bit is set at construction, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final RelativeLayout contentLayout;

    public ActivityGeneralSettingsBindingImpl(
            @Nullable DataBindingComponent component, @NonNull View root
    ) {
        // 16 slots cover indexes 0 through 15, the highest slot in the id table.
        this(component, root, mapBindings(component, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags is the whole binding
            // pass.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty, then asks the library to schedule executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variables are declared, so true is returned for every id and the value is dropped.
        return true;
    }

    private ActivityGeneralSettingsBindingImpl(
            @Nullable DataBindingComponent component, @NonNull View root,
            Object[] bindings2
    ) {
        // Zero observed local fields.
        this(component, root, 0, bindings2);
    }

    private ActivityGeneralSettingsBindingImpl(
            @Nullable DataBindingComponent component, @NonNull View root, int localFieldCount,
            Object[] bindings2
    ) {
        // Slot 2 is the included back bar, wrapped in its own binding only when present. The other
        // slots go in the parent's parameter order, not slot order. For example, rowDarkMode sits
        // in slot 3 but is the eighth view argument, and slot 11 (id search) is passed before slot
        // 10 (phone search).
        super(component, root, localFieldCount, bindings2[2] == null ? null : ViewBackBinding.bind(
                (android.view.View) bindings2[2]
        ),
                (android.widget.TextView) bindings2[6],
                (android.widget.TextView) bindings2[4],
                (android.widget.LinearLayout) bindings2[8],
                (android.widget.LinearLayout) bindings2[15],
                (android.widget.LinearLayout) bindings2[14],
                (android.widget.LinearLayout) bindings2[5],
                (android.widget.LinearLayout) bindings2[3],
                (android.widget.LinearLayout) bindings2[7],
                (android.widget.CheckBox) bindings2[9],
                (android.widget.CheckBox) bindings2[11],
                (android.widget.CheckBox) bindings2[10],
                (android.widget.CheckBox) bindings2[12],
                (android.widget.CheckBox) bindings2[13]);
        this.rootLayout = (LinearLayout) bindings2[0];
        // Clearing the tags on these two layouts removes the markers that let mapBindings locate
        // them without ids.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings2[1];
        this.contentLayout.setTag(null);
        // Stores this binding on the root, so later lookups of the root's binding return this
        // instance.
        setRootTag(root);

        // Starts with a pending rebind, so the first binding pass runs.
        invalidateAll();
    }

}
