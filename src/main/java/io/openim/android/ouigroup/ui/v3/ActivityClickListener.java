/*
 * Dispatches a click to one of three static activity handlers picked by the type fixed at
 * construction: 0 submits admins in AddAdminActivity, 1 is GroupManageActivity's transfer click,
 * and any other value is GroupMemberMuteListActivity's unmute-all.
 */
package io.openim.android.ouigroup.ui.v3;

import android.view.View;

import io.openim.android.ouicore.base.BaseActivity;

// Routes a click to the activity handler chosen by type.
public final class ActivityClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int flag = type;
        BaseActivity base = activity;
        // The activity is cast to the class the type implies, so a mismatched pair throws
        // ClassCastException on the first click.
        if (flag == 0) {
            AddAdminActivity.submitAdmins((AddAdminActivity) base, view);
        } else if (flag == 1) {
            GroupManageActivity.onTransferClick((GroupManageActivity) base, view);
        } else {
            GroupMemberMuteListActivity.onUnmuteAllClicked((GroupMemberMuteListActivity) base, view);
        }
    }

}
