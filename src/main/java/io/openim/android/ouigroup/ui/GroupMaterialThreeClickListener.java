/*
 * Sends a click on the group material screen to one of three option handlers. The choice comes
 * from the kind set at construction.
 */
package io.openim.android.ouigroup.ui;

import android.view.View;

public final class GroupMaterialThreeClickListener implements View.OnClickListener {
    public final int kind;
    public final GroupMaterialActivity activity;

    public GroupMaterialThreeClickListener(GroupMaterialActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        GroupMaterialActivity groupMaterialActivity = this.activity;
        switch (i) {
            case 0:
                GroupMaterialActivity.onOptionItemClick(groupMaterialActivity, v);
                return;
            case 1:
                GroupMaterialActivity.onOptionEntryClick(groupMaterialActivity, v);
                return;
            // Kind 2, and any value above 1, reaches onOptionRowClick.
            default:
                GroupMaterialActivity.onOptionRowClick(groupMaterialActivity, v);
                return;
        }
    }
}
