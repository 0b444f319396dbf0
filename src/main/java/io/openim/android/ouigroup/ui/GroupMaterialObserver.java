/*
 * Observes LiveData for GroupMaterialActivity and uses the action code to decide whether the new
 * value is treated as group info or as a flag.
 */
package io.openim.android.ouigroup.ui;

import androidx.lifecycle.Observer;

import io.openim.android.sdk.models.GroupInfo;

public final class GroupMaterialObserver implements Observer {
  public final int action;
  public final GroupMaterialActivity activity;

  public GroupMaterialObserver(GroupMaterialActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object obj) {
    // Action 0 casts the value to GroupInfo; every other code casts it to Boolean, so the observed
    // data must match the code.
    switch (action) {
      case 0:
        GroupMaterialActivity.handleGroupInfo(activity, (GroupInfo) obj);
        break;
      default:
        GroupMaterialActivity.handleFlagChanged(activity, (Boolean) obj);
        break;
    }
  }
}
