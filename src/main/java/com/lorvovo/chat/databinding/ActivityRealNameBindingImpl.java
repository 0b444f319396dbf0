/*
 * Binds the real-name form layout and locates its fifteen views with ids once, at construction.
 * The public constructor calls mapBindings, which walks the root view tree and fills a 16-slot
 * array using the id-to-slot table built in the static block. The private constructor casts each
 * slot to its widget type and forwards them to the parent in the parent's field order. Since the
 * layout binds no variables, the dirty-flag methods only track whether a rebind is outstanding.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

public class ActivityRealNameBindingImpl extends ActivityRealNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array that mapBindings fills and must match the indexes cast in
        // the private constructor; for example, btnSubmit is put at 15 and read from bindings[15].
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.phoneDisplay, 2);
        sViewsWithIds.put(R.id.realNameLabel, 3);
        sViewsWithIds.put(R.id.edtRealName, 4);
        sViewsWithIds.put(R.id.idCardLabel, 5);
        sViewsWithIds.put(R.id.edtIdCardNo, 6);
        sViewsWithIds.put(R.id.idCardPhotoLabel, 7);
        sViewsWithIds.put(R.id.idCardFrontWrap, 8);
        sViewsWithIds.put(R.id.idCardFrontImage, 9);
        sViewsWithIds.put(R.id.idCardBackWrap, 10);
        sViewsWithIds.put(R.id.idCardBackImage, 11);
        sViewsWithIds.put(R.id.checkAgree, 12);
        sViewsWithIds.put(R.id.linkAgreement, 13);
        sViewsWithIds.put(R.id.linkUsageRules, 14);
        sViewsWithIds.put(R.id.btnSubmit, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRealNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is the highest slot plus one: the ids use slots 1 to 15 and the root takes 0,
        // giving 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRealNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the parent's alphabetical fields, not by slot, so slot 15
        // (btnSubmit) comes second and slot 2 (phoneDisplay) second to last.
        super(bindingComponent, root, 0
            , bindings[1] != null ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((View) bindings[1]) : null
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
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
        // Nothing is stored, and every variable id reports true.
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
            // A rebind only resets the flags, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
