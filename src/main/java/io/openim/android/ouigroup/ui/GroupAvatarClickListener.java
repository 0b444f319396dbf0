/*
 * Routes a click on the group avatar screen to either its cancel-options handler or its back
 * handler. The kind given at construction selects which.
 */
package io.openim.android.ouigroup.ui;

import android.view.View;

public final class GroupAvatarClickListener implements View.OnClickListener {
    public final int kind;
    public final GroupAvatarActivity activity;

    public GroupAvatarClickListener(GroupAvatarActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        GroupAvatarActivity groupAvatarActivity = this.activity;
        switch (i) {
            case 0:
                GroupAvatarActivity.onCancelOptionsClicked(groupAvatarActivity, v);
                return;
            // Any kind except 0 is treated as a back click.
            default:
                GroupAvatarActivity.onBackClicked(groupAvatarActivity, v);
                return;
        }
    }
}
