/*
 * Concrete binding for the about-us layout. mapBindings walks the inflated tree into a 14-slot
 * array once, and the private constructor casts each slot into the parent's fields. invalidateAll
 * then requests a first rebind. The layout has no variables or expressions, so executeBindings
 * only clears the dirty flag.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed
        // because those two views are found through their tags, not by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.appLogo, 3);
        sViewsWithIds.put(R.id.versionSubtitle, 4);
        sViewsWithIds.put(R.id.versionNewDot, 5);
        sViewsWithIds.put(R.id.menuComplaint, 6);
        sViewsWithIds.put(R.id.menuVersionUpdate, 7);
        sViewsWithIds.put(R.id.menuUserAgreement, 8);
        sViewsWithIds.put(R.id.menuPrivacyPolicy, 9);
        sViewsWithIds.put(R.id.menuOnlineCustomer, 10);
        sViewsWithIds.put(R.id.footerContact, 11);
        sViewsWithIds.put(R.id.footerWorkHours, 12);
        sViewsWithIds.put(R.id.footerCopyright, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;

    public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, one more than the highest index, 13, used in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            // the back bar is an included layout, bound from its root view
            , bindings[2] != null ? ViewBackBinding.bind((View) bindings[2]) : null
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (CardView) bindings[6]
            , (CardView) bindings[10]
            , (CardView) bindings[9]
            , (CardView) bindings[8]
            , (CardView) bindings[7]
            , (View) bindings[5]
            , (TextView) bindings[4]
            );
        // Slots 0 and 1 hold the root LinearLayout and an inner RelativeLayout. Their marker tags
        // are cleared once the views are mapped.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding, so later lookups on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks the layout dirty. requestRebind then schedules a pending
                // executeBindings pass rather than binding right away.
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
        // Always false: the parent was given a local field count of 0, so no observable field is
        // watched.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
