/*
 * Maps the inflated activity_chat_info tree into the superclass fields and keeps only a dirty-bit
 * word, since it binds no variables or observed fields. Construction runs mapBindings over 15
 * slots and casts them into the fields. It then tags the root and requests a first pass. That
 * pass, executeBindings, only clears the flags.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityChatInfoBindingImpl extends ActivityChatInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no include entries; the back view is mapped by id in slot 2 and wrapped by
        // ViewBackBinding.bind in the constructor.
        sIncludes = null;
        // Slots 0 and 1 are found by tag and the rest by id, giving 15 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.back, 2);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.titleBar, 3);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.titleBarTitle, 4);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.avatar, 5);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.nameText, 6);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.addMemberArea, 7);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.addMemberIcon, 8);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.findChatContent, 9);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.switchDnd, 10);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.switchPin, 11);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.setChatBackground, 12);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.complain, 13);
        sViewsWithIds.put(io.openim.android.ouiconversation.R.id.clearChatHistory, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The slot 1 view has no public field and is held only so its marker tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityChatInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityChatInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable source is tracked; bindings[2] becomes a
        // ViewBackBinding when present, or null otherwise.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (io.openim.android.ouicore.widget.AvatarImage) bindings[5]
            , (bindings[2] != null) ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so later lookups on the view return it.
        setRootTag(root);
        // Marks the binding dirty so a first, empty pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 replaces the all-ones starting value and stays set until
                // executeBindings runs.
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
        // With no local fields, a change is never reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; after it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
