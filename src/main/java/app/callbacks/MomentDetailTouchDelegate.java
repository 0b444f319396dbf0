/*
 * Touch delegate that turns a lift of the finger within the given bounds into activity.sendComment
 * on the moment detail screen.
 */
package app.callbacks;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.widget.TextView;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

public final class MomentDetailTouchDelegate
  extends TouchDelegate {
  private final MomentDetailActivity activity;
  
  public MomentDetailTouchDelegate(MomentDetailActivity activity, Rect bounds, TextView delegateView) {
    super(bounds, delegateView);
    this.activity = activity;
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only ACTION_UP sends, so one tap sends once and not on down or move.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      activity.sendComment();
    }
    // Every event is reported as handled, and none is passed to super, so the delegate view itself
    // gets no events from here.
    return true;
  }
}
