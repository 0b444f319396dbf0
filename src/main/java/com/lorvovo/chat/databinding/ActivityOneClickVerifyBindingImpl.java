/*
 * Creates the concrete binding for the one-click verify layout by mapping the inflated view tree
 * into 21 slots and passing the typed views up to the abstract base. Slots 0 and 1 are two views
 * with no ids, a LinearLayout and a RelativeLayout. This class keeps them privately only to clear
 * their tags. Slot 2 holds the root of an included back layout, which is wrapped in its own
 * binding. As in the other no-variable layouts, the dirty flag only tracks whether a rebind is
 * pending, and executeBindings writes nothing to the views.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

public class ActivityOneClickVerifyBindingImpl extends ActivityOneClickVerifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 are reserved for the two id-less container
        // views that mapBindings locates by their tags.
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.contentRoot, 3);
        sViewsWithIds.put(R.id.tabVc, 4);
        sViewsWithIds.put(R.id.tabVcUnderline, 5);
        sViewsWithIds.put(R.id.tabVcText, 6);
        sViewsWithIds.put(R.id.tabPwd, 7);
        sViewsWithIds.put(R.id.tabPwdUnderline, 8);
        sViewsWithIds.put(R.id.tabPwdText, 9);
        sViewsWithIds.put(R.id.phoneMask, 10);
        sViewsWithIds.put(R.id.sentTo, 11);
        sViewsWithIds.put(R.id.panelVc, 12);
        sViewsWithIds.put(R.id.vcInput, 13);
        sViewsWithIds.put(R.id.btnGetVc, 14);
        sViewsWithIds.put(R.id.btnVcSubmit, 15);
        sViewsWithIds.put(R.id.btnOneClickVerify, 16);
        sViewsWithIds.put(R.id.panelPwd, 17);
        sViewsWithIds.put(R.id.passwordInput, 18);
        sViewsWithIds.put(R.id.eyes, 19);
        sViewsWithIds.put(R.id.btnPwdSubmit, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityOneClickVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots are the two unmapped containers plus 19 ids from 2 to 20; adding a view means
        // raising this count along with the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityOneClickVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 16 (btnOneClickVerify) comes
        // third and slot 3 (contentRoot) comes sixth.
        super(bindingComponent, root, 0
            , bindings[2] != null ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.EditText) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Held only so its mapping tag can be cleared; no code reads it afterwards.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Requested last, once all fields and tags are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because nothing is observed.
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
        // No variables exist in this layout, so every id is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
