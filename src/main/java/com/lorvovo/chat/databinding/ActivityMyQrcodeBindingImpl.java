/*
 * Finds the views of activity_my_qrcode and passes them to the base class, keeping one dirty flag
 * for the binding framework's rebind cycle. mapBindings fills twelve slots. Every view except the
 * root LinearLayout in slot 0 is found through the id table. The layout declares no variables or
 * observed fields, so a rebind changes no view and only clears the flag.
 */
package com.lorvovo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMyQrcodeBindingImpl extends ActivityMyQrcodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 11, and the private constructor reads the same numbers; for example,
        // qrImage comes from slot 6 and saveQrcode from slot 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.back, 1);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.profileHeader, 2);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.headerAvatar, 3);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.headerNickname, 4);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.headerRegion, 5);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.qrImage, 6);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.profileQrStatus, 7);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.scanHint, 8);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.qrAccountId, 9);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.scanQrcode, 10);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.saveQrcode, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Nonzero means a rebind is pending. The value is -1 at creation, 1 after invalidateAll and 0
     * after executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: slot 0 for the root plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMyQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects. If the layout changes a
        // view's type, construction fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (io.openim.android.ouicore.widget.AvatarImage) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind through invalidateAll.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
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
            mDirtyFlags = 0;
        }
    }
}
