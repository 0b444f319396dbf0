/*
 * Main-thread task for the post moment screen. Mode 0 adds a photo unless the limit is reached.
 * Every other mode finishes a successful publish.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.utils.PermissionRationaleHelper;

public final class PostMomentRunnable implements Runnable {
  private final int mode;
  private final PostMomentActivity activity;
  
  public PostMomentRunnable(PostMomentActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
  
  @Override
  public void run() {
    switch (mode) {
      case 0:
        // The limit is 9. For example, 8 photos pass and 9 stop here with a toast.
        if (activity.photoUris.size() >= 9) {
          Toast.makeText(activity, "最多添加 9 张图片", Toast.LENGTH_SHORT).show();
          return;
        }
        // The gallery is opened through the rationale helper, with a callback built with code 8.
        PermissionRationaleHelper.runWithImageGalleryRationale(
          activity,
          new androidx.activity.l_2(
            activity,
                8));
        break;
      default:
        // The waiting state is cancelled first. setResult comes before finish, so the calling
        // screen receives RESULT_OK.
        activity.cancelWaiting();
        Toast.makeText(activity, activity.getString(R.string.moments_publish_success), Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
      }
  }
}
