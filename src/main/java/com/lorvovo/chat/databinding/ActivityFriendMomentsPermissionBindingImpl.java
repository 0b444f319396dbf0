/*
 * Provides the concrete binding for the friend moments permission layout. It maps the root's views
 * that have ids or binding tags into a fifteen-slot array and hands those slots to the parent
 * constructor. The layout has no variables or observables, so the dirty flag only records that the
 * first binding pass is due. executeBindings just clears that flag.
 */
package com.lorvovo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityFriendMomentsPermissionBindingImpl extends ActivityFriendMomentsPermissionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids to slots 2 through 14. Slots 0 and 1, the outer LinearLayout and the
        // RelativeLayout, have no id entry and are taken from their binding tags, which the
        // constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.back, 2);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.titleBar, 3);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.permissionTitle, 4);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.finishAcceptance, 5);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.acceptanceOptions, 6);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.friendRemark, 7);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.verificationMessage, 8);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.rowPermChatAndMoments, 9);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.checkChatAndMoments, 10);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.rowPermChatOnly, 11);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.checkChatOnly, 12);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.switchBlockMyPostsToFriend, 13);
        sViewsWithIds.put(com.jieqiunvshen.app.R.id.switchIgnoreFriendPosts, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityFriendMomentsPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover indices 0 to 14. mapBindings leaves a slot null when its view is not
        // found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order follows the parent constructor, not slot order. For example,
     * acceptanceOptions comes first but is read from slot 6, and verificationMessage comes last
     * but is read from slot 8.
     */
    private ActivityFriendMomentsPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // the included back bar is bound from its root view
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , bindings[2] != null ? io.openim.android.ouicore.databinding.ViewBackBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Keeps the root and the RelativeLayout in private fields because the parent class exposes
        // neither. Clearing their tags removes the markers used to find them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so a later lookup on the same view returns this
        // instance.
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices with no variables to track, and it replaces the all-ones
                // starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work without running it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set and stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is applied to the views; clearing the flag is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
