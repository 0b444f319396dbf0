/*
 * Sends a click on the group material screen to one of two edit handlers, depending on the kind.
 */
package io.openim.android.ouigroup.ui;

import android.view.View;

public final class GroupMaterialEditClickListener implements View.OnClickListener {
    public final int kind;
    public final GroupMaterialActivity activity;

    public GroupMaterialEditClickListener(GroupMaterialActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        GroupMaterialActivity groupMaterialActivity = this.activity;
        switch (i) {
            case 0:
                GroupMaterialActivity.onEditItemClick(groupMaterialActivity, v);
                return;
            // Any kind other than 0 goes to onEditEntryClick.
            default:
                GroupMaterialActivity.onEditEntryClick(groupMaterialActivity, v);
                return;
        }
    }
}
