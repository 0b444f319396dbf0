/*
 * Dispatches view clicks for GroupMaterialActivity to one of five static handlers, chosen by the
 * action code fixed at construction.
 */
package io.openim.android.ouigroup.ui;

import android.view.View;

public final class GroupMaterialClickListener implements View.OnClickListener {
  public final int action;
  public final GroupMaterialActivity activity;

  public GroupMaterialClickListener(GroupMaterialActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Codes 0 to 3 each map to their own handler; any other value, such as 4 or -1, falls through
    // to handleRowClick.
    switch (action) {
      case 0:
        GroupMaterialActivity.handleClick(activity, view);
        break;
      case 1:
        GroupMaterialActivity.handleItemClick(activity, view);
        break;
      case 2:
        GroupMaterialActivity.handleOptionClick(activity, view);
        break;
      case 3:
        GroupMaterialActivity.handleEntryClick(activity, view);
        break;
      default:
        GroupMaterialActivity.handleRowClick(activity, view);
        break;
    }
  }
}
