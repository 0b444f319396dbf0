/*
 * Binds the views of the one-click login layout so callers can reach them as fields. A static map
 * gives each view id a slot number, mapBindings fills a slot array from the view tree under the
 * root, and the private constructor casts each slot and hands it to the base class. The layout has
 * no variables or observed fields. The single dirty flag therefore only records whether a rebind
 * is pending: invalidateAll sets it and requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

public class ActivityOneClickLoginBindingImpl extends ActivityOneClickLoginBinding  {

    /**
     * Stays null because this layout includes no other binding layouts, so mapBindings has no
     * included views to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left out of the map and belongs to the root LinearLayout, which the
        // constructor reads from bindings[0]; every mapped id gets a distinct slot from 1 to 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.tabVc, 3);
        sViewsWithIds.put(R.id.tabVcUnderline, 4);
        sViewsWithIds.put(R.id.tabVcText, 5);
        sViewsWithIds.put(R.id.tabPwd, 6);
        sViewsWithIds.put(R.id.tabPwdUnderline, 7);
        sViewsWithIds.put(R.id.tabPwdText, 8);
        sViewsWithIds.put(R.id.countryCodeSelect, 9);
        sViewsWithIds.put(R.id.phoneInput, 10);
        sViewsWithIds.put(R.id.panelVc, 11);
        sViewsWithIds.put(R.id.vcInput, 12);
        sViewsWithIds.put(R.id.btnGetVc, 13);
        sViewsWithIds.put(R.id.btnVcSubmit, 14);
        sViewsWithIds.put(R.id.panelPwd, 15);
        sViewsWithIds.put(R.id.passwordInput, 16);
        sViewsWithIds.put(R.id.eyes, 17);
        sViewsWithIds.put(R.id.btnPwdSubmit, 18);
        sViewsWithIds.put(R.id.forgotPassword, 19);
        sViewsWithIds.put(R.id.protocolCheck, 20);
        sViewsWithIds.put(R.id.linkUserAgreement, 21);
        sViewsWithIds.put(R.id.linkPrivacy, 22);
        sViewsWithIds.put(R.id.loginHeader, 23);
        sViewsWithIds.put(R.id.loginScroll, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the tree under root once and returns the filled slot array, which the
     * private constructor then consumes.
     */
    public ActivityOneClickLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus the 24 views with ids. This count and the map must grow
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the base constructor's parameter order, not slot order: back comes first
     * from slot 2, and vcInput comes last from slot 12. A cast that does not match the inflated
     * widget throws ClassCastException while the layout is being bound.
     */
    private ActivityOneClickLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches onFieldChange never reacting to anything.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[10]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.EditText) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag was only needed so mapping could find it, and is cleared once the view is
        // held directly.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup on that view can return the same
        // instance.
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it requests sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is no variable or field to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expression writes to the views, so the only work is clearing the flag so that
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
