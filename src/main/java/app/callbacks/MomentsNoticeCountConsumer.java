/*
 * Consumer for the clear-notices call. It casts the result to Integer, which fails for any other
 * type, and then posts ClearNoticesTask to empty the list on the main thread.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeAdapter;

import io.reactivex.functions.Consumer;

/**
 * ResultConsumer 类：清空通知后在主线程清空列表。
 */
public final class MomentsNoticeCountConsumer
  implements MomentsNoticeAdapter.ActionCallback, Consumer {
  public final MomentsNoticeActivity activity;
  
  public MomentsNoticeCountConsumer(MomentsNoticeActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void accept(Object count) {
    Integer value = (Integer) count;
    activity.runOnUiThread(new ClearNoticesTask(activity));
  }
}
