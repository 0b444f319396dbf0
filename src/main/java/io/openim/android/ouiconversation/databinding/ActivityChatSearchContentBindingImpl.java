/*
 * Concrete binding for the chat search screen. A static table gives each view id a slot in an
 * array; the public constructor has the library walk the root's tree once, filling slot 0 with the
 * root LinearLayout and slots 1 to 17 with the listed views. The private constructor then hands
 * those slots to the parent in its alphabetical parameter order. The layout binds no variables, so
 * the dirty flag only records whether one rebind pass is pending: invalidateAll sets it and
 * schedules a pass, executeBindings clears it, and hasPendingBindings reports it.
 */
package io.openim.android.ouiconversation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouiconversation.R;

public class ActivityChatSearchContentBindingImpl extends ActivityChatSearchContentBinding  {

    /**
     * Null because this layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because mapBindings puts the root view in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.historySearchTitle, 1);
        sViewsWithIds.put(R.id.searchInput, 2);
        sViewsWithIds.put(R.id.searchClear, 3);
        sViewsWithIds.put(R.id.cancel, 4);
        sViewsWithIds.put(R.id.quickSearchPanel, 5);
        sViewsWithIds.put(R.id.quickSearchButtons, 6);
        sViewsWithIds.put(R.id.btnQuickMember, 7);
        sViewsWithIds.put(R.id.btnQuickDate, 8);
        sViewsWithIds.put(R.id.btnQuickImage, 9);
        sViewsWithIds.put(R.id.btnQuickVideo, 10);
        sViewsWithIds.put(R.id.quickSecondRow, 11);
        sViewsWithIds.put(R.id.firstHistoryColumn, 12);
        sViewsWithIds.put(R.id.secondHistoryColumn, 13);
        sViewsWithIds.put(R.id.memberDivider, 14);
        sViewsWithIds.put(R.id.videoDivider, 15);
        sViewsWithIds.put(R.id.dateDivider, 16);
        sViewsWithIds.put(R.id.recyclerView, 17);
    }
    /**
     * The root LinearLayout, kept so its tag can be cleared before the binding is attached.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 18 is the array size: the root plus the 17 ids in the table.
     */
    public ActivityChatSearchContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityChatSearchContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot for one parameter, e.g. btnQuickDate is bindings[8] because the
        // table put R.id.btnQuickDate at 8; pairing a parameter with the wrong slot would give a
        // field the wrong view or fail the cast. The 0 says no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, after which setRootTag stores this binding on the root so a later
        // lookup on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0 is used, since no variables exist; requestRebind then schedules
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock its writers take.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variable id is accepted and dropped, and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
         // Skip this variable assignment.
        return true;
    }

    /**
     * With no observed fields, this returns false for every call, so no change can trigger a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to write into the views, so clearing the flag is the whole pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so the object reads as dirty until the constructor's invalidateAll
     * narrows it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
