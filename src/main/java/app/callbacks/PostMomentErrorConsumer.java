/*
 * RxJava error consumer for the post moment screen. It casts the error to Throwable and posts
 * DispatchRunnable with code 5 on the main thread.
 */
package app.callbacks;

import com.lorvovo.chat.ui.main.DispatchRunnable;
import com.lorvovo.chat.ui.moments.MomentPhotoAdapter;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

import io.reactivex.functions.Consumer;

/**
 * ResultConsumer 类：在主线程处理错误。
 */
public final class PostMomentErrorConsumer
  implements MomentPhotoAdapter.PhotoRemoveListener, Consumer {
  public final PostMomentActivity activity;
  
  public PostMomentErrorConsumer(PostMomentActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void accept(Object error) {
    // The code comes first in DispatchRunnable's arguments, ahead of the activity and the error.
    activity.runOnUiThread(
      new DispatchRunnable(
            5,
            activity,
            (Throwable) error));
  }
}
