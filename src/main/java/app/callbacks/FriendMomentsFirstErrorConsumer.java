/*
 * Serves the friend moments screen in two roles. As a like listener it passes the tapped item to
 * activity.likeMoment and ignores the position. As an RxJava Consumer it takes an error and posts
 * FriendMomentsErrorRunnable with code 3 to the main thread.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;

import io.reactivex.functions.Consumer;
import app.moments.FriendMomentsErrorRunnable;
import app.moments.MomentItem;

/**
 * ResultConsumer 类：在主线程处理错误。
 */
public final class FriendMomentsFirstErrorConsumer
  implements MomentsAdapter.LikeListener, Consumer {
  private final FriendMomentsActivity activity;
  private final int index;
  
  public FriendMomentsFirstErrorConsumer(FriendMomentsActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }
  
  @Override
  public void onLike(int position, MomentItem item) {
    activity.likeMoment(item);
  }

  @Override
  public void accept(Object error) {
    // The cast assumes the stream delivers only Throwables; any other object throws
    // ClassCastException.
    activity.runOnUiThread(
        new FriendMomentsErrorRunnable(
            activity,
            (Throwable) error,
            3));
  }
}
