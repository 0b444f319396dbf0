/*
 * Sends clicks to the submit handler of the bulletin or mute screen, or to an option handler on
 * the member screen, according to the action code.
 */
package io.openim.android.ouigroup.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class GroupSettingsClickListener implements View.OnClickListener {
  public final int action;
  public final AppCompatActivity activity;

  public GroupSettingsClickListener(AppCompatActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Code 0 needs a GroupBulletinActivity and 1 a SetMuteActivity; any other code casts the
    // activity to SuperGroupMemberActivity.
    switch (action) {
      case 0:
        GroupBulletinActivity.onSubmitClick((GroupBulletinActivity) activity, view);
        break;
      case 1:
        SetMuteActivity.onSubmitClick((SetMuteActivity) activity, view);
        break;
      default:
        SuperGroupMemberActivity.handleOptionClick((SuperGroupMemberActivity) activity, view);
        break;
    }
  }
}
