/*
 * RxJava consumer for the moment detail screen. The mode sets the expected result type and the
 * task posted to the main thread for it.
 */
package app.callbacks;

import app.click.CallHistoryUpdateTask;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * ResultConsumer 类。
 */
public final class MomentDetailConsumer2
  implements Consumer {
  private final int mode;
  private final MomentDetailActivity activity;
  
  public MomentDetailConsumer2(MomentDetailActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
  
  @Override
  public void accept(Object result) {
    MomentDetailActivity a = activity;
    switch (mode) {
      case 0:
        // Mode 0 expects a List and posts CallHistoryUpdateTask with code 3.
        a.runOnUiThread(
          new CallHistoryUpdateTask(
            3,
            a,
            (List) result));
        break;
      case 1:
        // Mode 1 treats the result as an error and posts MomentDetailErrorTask with code 0.
        a.runOnUiThread(
          new MomentDetailErrorTask(
              a,
              (Throwable)result,
              0));
        break;
      default:
        // Any other mode expects a Boolean and uses code 4. If the result has the wrong type for
        // the mode, the cast throws ClassCastException.
        a.runOnUiThread(
          new CallHistoryUpdateTask(
            4,
            a,
            (Boolean) result));
      }
  }
}
