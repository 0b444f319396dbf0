/*
 * Observes LiveData changes and hands each value to one of three activities' static handlers,
 * selected by the action code given at construction.
 */
package io.openim.android.ouigroup.ui;

import androidx.lifecycle.Observer;

import io.openim.android.ouicore.base.BaseActivity;

import java.util.List;

public final class GroupMultiObserver implements Observer {
  public final int action;
  public final BaseActivity activity;

  public GroupMultiObserver(BaseActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object obj) {
    // Codes 0 and 1 expect a Boolean with an invite-apply or a material activity; any other code
    // expects a List with an InitiateGroupActivity.
    switch (action) {
      case 0:
        GroupInviteApplyActivity.handleStateChanged((GroupInviteApplyActivity) activity, (Boolean) obj);
        break;
      case 1:
        GroupMaterialActivity.handleStateChanged((GroupMaterialActivity) activity, (Boolean) obj);
        break;
      default:
        InitiateGroupActivity.handleListChanged((InitiateGroupActivity) activity, (List) obj);
        break;
    }
  }
}
