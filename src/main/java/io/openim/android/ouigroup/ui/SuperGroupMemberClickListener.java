/*
 * Sends a click on the super-group member screen's toolbar to one of two handlers, chosen by kind.
 */
package io.openim.android.ouigroup.ui;

import android.view.View;

public final class SuperGroupMemberClickListener implements View.OnClickListener {
    public final int kind;
    public final SuperGroupMemberActivity activity;

    public SuperGroupMemberClickListener(SuperGroupMemberActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        SuperGroupMemberActivity superGroupMemberActivity = this.activity;
        switch (i) {
            case 0:
                SuperGroupMemberActivity.onToolbarItemClick(superGroupMemberActivity, v);
                return;
            // Any kind other than 0 goes to onToolbarEntryClick.
            default:
                SuperGroupMemberActivity.onToolbarEntryClick(superGroupMemberActivity, v);
                return;
        }
    }
}
