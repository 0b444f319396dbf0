/*
 * Completes the bulletin binding: it maps the view tree into seven slots, hands six views to the
 * base and tracks a two-bit dirty word. Bit 0x1 marks that vm was set, and bit 0x2 is the
 * full-invalidate bit. setVm and invalidateAll set these bits and request a rebind;
 * executeBindings resets the word to zero. For example, calling setVm right after construction
 * leaves 0x2 | 0x1 = 0x3 until the scheduled pass clears it.
 */
package io.openim.android.ouigroup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouigroup.R;

/**
 * Concrete binding for activity_group_bulletin: slot 0 is the root, the id'd views take slots 1 to 6 in layout order.
 * The variables are only stored; the layout binds no expressions.
 */
public class ActivityGroupBulletinBindingImpl extends ActivityGroupBulletinBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Six ids at slots 1 to 6, plus the root at 0, give the array size of 7 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.btnComplete, 2);
        sViewsWithIds.put(R.id.displayPanel, 3);
        sViewsWithIds.put(R.id.bulletinContent, 4);
        sViewsWithIds.put(R.id.editPanel, 5);
        sViewsWithIds.put(R.id.bulletinEdit, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupBulletinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGroupBulletinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is back, btnComplete, bulletinContent, bulletinEdit, displayPanel,
        // editPanel, so slots 1, 2, 4, 6, 3 and 5 are passed in that sequence.
        super(bindingComponent, root, 0
            , bindings[1] != null ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((View) bindings[1]) : null
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending vm bit is dropped; the
                // full-invalidate bit covers it.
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
        // Accepts only BR.vm and casts the value to GroupVM, so another type under that id throws
        // ClassCastException; any other id returns false.
        boolean variableSet = true;
        if (io.openim.android.ouigroup.BR.vm == variableId) {
            setVm((io.openim.android.ouicore.vm.GroupVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable io.openim.android.ouicore.vm.GroupVM vm) {
        this.mvm = vm;
        synchronized(this) {
            // The lock is held only for the flag update; notifyPropertyChanged and the rebind
            // request run outside it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(io.openim.android.ouigroup.BR.vm);
        super.requestRebind();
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

    private long mDirtyFlags = 0xffffffffffffffffL;
}
