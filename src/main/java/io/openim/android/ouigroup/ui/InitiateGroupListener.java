/*
 * Serves both a SortLetterView callback and an activity-result callback, and forwards each to a
 * static handler on a different activity, cast from the one stored field.
 */
package io.openim.android.ouigroup.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.mao.sortletterlib.SortLetterView;

import io.openim.android.ouicore.base.BaseActivity;

public final class InitiateGroupListener implements ActivityResultCallback, SortLetterView.a_2 {
  public final BaseActivity activity;

  public InitiateGroupListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void g(int position, String s) {
    // The arguments are reordered: the string goes before the position.
    InitiateGroupActivity.handleLetterChanged((InitiateGroupActivity) activity, s, position);
  }

  @Override
  public final void onActivityResult(Object obj) {
    // Requires the stored activity to be a GroupAvatarActivity.
    GroupAvatarActivity.onTakePhotoResult((GroupAvatarActivity) activity, (ActivityResult) obj);
  }
}
