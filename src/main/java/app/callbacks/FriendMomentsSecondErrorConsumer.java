/*
 * RxJava error consumer for the friend moments screen. It casts the received object to Throwable
 * and hands it to a DispatchRunnable with code 2 on the main thread.
 */
package app.callbacks;

import com.lorvovo.chat.ui.main.DispatchRunnable;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;

import io.reactivex.functions.Consumer;

/**
 * ResultConsumer 类：在主线程处理错误。
 */
public final class FriendMomentsSecondErrorConsumer
  implements Consumer {
  private final FriendMomentsActivity activity;
  private final int index;
  
  public FriendMomentsSecondErrorConsumer(FriendMomentsActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }
  
  @Override
  public void accept(Object error) {
    // DispatchRunnable takes the code first and then the activity and error, unlike the other
    // error tasks here.
    activity.runOnUiThread(
      new DispatchRunnable(
            2,
            activity,
            (Throwable) error));
  }
}
