/*
 * Touch delegate that turns a lift of the finger within the given bounds into activity.sendComment
 * on the my moments screen.
 */
package app.callbacks;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.widget.TextView;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;

public final class MyMomentsTouchDelegate
  extends TouchDelegate {
  private final MyMomentsActivity activity;
  
  public MyMomentsTouchDelegate(MyMomentsActivity activity, Rect bounds, TextView delegateView) {
    super(bounds, delegateView);
    this.activity = activity;
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only ACTION_UP sends, so one tap sends once.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      activity.sendComment();
    }
    // Every event is reported as handled without calling super, so the delegate view gets none of
    // them directly.
    return true;
  }
}
