/*
 * Sends a click on the group material screen to one of two toggle handlers, chosen by kind.
 */
package io.openim.android.ouigroup.ui;

import android.view.View;

public final class GroupMaterialToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final GroupMaterialActivity activity;

    public GroupMaterialToggleClickListener(GroupMaterialActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        GroupMaterialActivity groupMaterialActivity = this.activity;
        switch (i) {
            case 0:
                GroupMaterialActivity.onToggleItemClick(groupMaterialActivity, v);
                return;
            // Any kind other than 0 goes to onToggleEntryClick.
            default:
                GroupMaterialActivity.onToggleEntryClick(groupMaterialActivity, v);
                return;
        }
    }
}
