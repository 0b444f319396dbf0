/*
 * Forwards an activity result or an album dialog's selected strings to GroupMaterialActivity's
 * static handlers, so one instance can be registered for either callback.
 */
package io.openim.android.ouigroup.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.openim.android.ouicore.widget.PhotographAlbumDialog;

public final class GroupMaterialPickListener implements PhotographAlbumDialog.OnSelectResultListener, ActivityResultCallback {
  public final GroupMaterialActivity activity;

  public GroupMaterialPickListener(GroupMaterialActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onActivityResult(Object obj) {
    // The untyped result is cast to ActivityResult before it is forwarded.
    GroupMaterialActivity.handleActivityResult(activity, (ActivityResult) obj);
  }

  @Override
  public final void onResult(String[] strArr) {
    GroupMaterialActivity.handleSelectResult(activity, strArr);
  }
}
