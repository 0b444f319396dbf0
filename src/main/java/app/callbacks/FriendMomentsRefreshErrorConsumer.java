/*
 * RxJava error consumer for the friend moments screen. It casts the received object to Throwable
 * and posts a MomentsErrorToast with code 1, so the UI work happens on the main thread.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;

import io.reactivex.functions.Consumer;

/**
 * ResultConsumer 类：在主线程处理错误。
 */
public final class FriendMomentsRefreshErrorConsumer
  implements Consumer {
  private final FriendMomentsActivity activity;
  private final int index;
  
  public FriendMomentsRefreshErrorConsumer(FriendMomentsActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }
  
  @Override
  public void accept(Object error) {
    // runOnUiThread runs the task at once when called on the main thread and queues it otherwise.
    activity.runOnUiThread(
        new MomentsErrorToast(
            activity,
            (Throwable) error,
            1));
  }
}
