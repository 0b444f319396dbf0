/*
 * Finds the views of the QR code sharing layout and hands them to ActivityGroupShareQrcodeBinding.
 * The constructor walks the root view into an eight-slot array, using the id-to-slot table from
 * the static block. It then clears the binding tags, tags the root with this binding and marks it
 * dirty. The dirty flag is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, since nothing is bound to variables.
 */
package io.openim.android.ouigroup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouigroup.R;

public class ActivityGroupShareQrcodeBindingImpl extends ActivityGroupShareQrcodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 hold the tagged root LinearLayout and RelativeLayout, so the six id
        // lookups fill slots 2 through 7.
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.qrImage, 3);
        sViewsWithIds.put(R.id.groupAvatar, 4);
        sViewsWithIds.put(R.id.groupName, 5);
        sViewsWithIds.put(R.id.hintText, 6);
        sViewsWithIds.put(R.id.saveQrcode, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    /**
     * Starts with every bit set; invalidateAll in the constructor sets it to 0x1, which is still
     * nonzero, so a rebind counts as pending until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public ActivityGroupShareQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 8 must exceed the largest slot in sViewsWithIds, which is 7 for
        // saveQrcode.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityGroupShareQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: groupAvatar from slot 4
        // comes before qrImage from slot 3.
        super(bindingComponent, root, 0, bindings[2] != null ? ViewBackBinding.bind((View) bindings[2]) : null, (AvatarImage) bindings[4]
            , (TextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[3], (Button) bindings[7]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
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
}
