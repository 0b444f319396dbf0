/*
 * Acts as a result mapper, an invite-apply action listener and an activity-result callback, each
 * forwarding to a static handler on a different activity class after casting the one stored
 * activity.
 */
package io.openim.android.ouigroup.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.sdk.models.GroupApplicationInfo;

import functions.ResultMapper;

public final class GroupInviteApplyListener implements GroupInviteApplyActivity.Adapter.OnActionListener, ActivityResultCallback, ResultMapper {
  public final BaseActivity activity;

  public GroupInviteApplyListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object apply(Object obj) {
    // Works only when the stored activity is a GroupDetailActivity and the input is a Boolean; any
    // other pairing throws ClassCastException.
    return GroupDetailActivity.mapResult((GroupDetailActivity) activity, (Boolean) obj);
  }

  @Override
  public final void onAction(GroupApplicationInfo info, boolean bl) {
    GroupInviteApplyActivity.handleAction((GroupInviteApplyActivity) activity, info, bl);
  }

  @Override
  public final void onActivityResult(Object obj) {
    // Expects the stored activity to be a GroupAvatarActivity, and casts the raw result to
    // ActivityResult.
    GroupAvatarActivity.onAlbumResult((GroupAvatarActivity) activity, (ActivityResult) obj);
  }
}
