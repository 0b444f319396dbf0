/*
 * Routes view clicks to static handlers on several activities, and the action code picks both the
 * handler and the cast of the untyped target.
 */
package io.openim.android.ouigroup.ui;

import android.view.View;

public final class GroupMultiClickListener implements View.OnClickListener {
  public final int action;
  public final Object target;

  public GroupMultiClickListener(Object target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Code 0 needs a DetailCallback, 1 a GroupAvatarActivity and 2 a GroupDetailActivity; any
    // other code treats the target as a SuperGroupMemberActivity.
    switch (action) {
      case 0:
        GroupDetailActivity.DetailCallback.handleItemClick((GroupDetailActivity.DetailCallback) target, view);
        break;
      case 1:
        GroupAvatarActivity.onTakePhotoOption((GroupAvatarActivity) target, view);
        break;
      case 2:
        GroupDetailActivity.handleClick((GroupDetailActivity) target, view);
        break;
      default:
        SuperGroupMemberActivity.handleEntryClick((SuperGroupMemberActivity) target, view);
        break;
    }
  }
}
