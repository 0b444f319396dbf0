/*
 * Same type-switched click dispatch as ActivityClickListener, wired to other handlers: 0 calls
 * AddAdminActivity.onManageClick, 1 calls GroupManageActivity.onMemberMuteClick, and any other
 * value calls GroupMemberMuteListActivity.onAddMemberClicked.
 */
package io.openim.android.ouigroup.ui.v3;

import android.view.View;

import io.openim.android.ouicore.base.BaseActivity;

// Routes a click to the activity handler chosen by type.
public final class ActivityViewClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity activity;

    public ActivityViewClickListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int which = type;
        BaseActivity a = activity;
        // Each branch casts the activity to its class, so the type must match the activity passed
        // in.
        if (which == 0) {
            AddAdminActivity.onManageClick((AddAdminActivity) a, view);
        } else if (which == 1) {
            GroupManageActivity.onMemberMuteClick((GroupManageActivity) a, view);
        } else {
            GroupMemberMuteListActivity.onAddMemberClicked((GroupMemberMuteListActivity) a, view);
        }
    }

}
