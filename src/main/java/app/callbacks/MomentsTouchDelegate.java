/*
 * Touch delegate that calls MomentsActivity.sendComment when a touch routed to it ends.
 */
package app.callbacks;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.widget.TextView;

import com.lorvovo.chat.ui.moments.MomentsActivity;

public final class MomentsTouchDelegate extends TouchDelegate {
    public final MomentsActivity activity;

    public  MomentsTouchDelegate(MomentsActivity activity,  Rect bounds, TextView delegate) {
        super(bounds,delegate);
        this.activity = activity;
    }

    @Override
    public final boolean onTouchEvent( MotionEvent event) {
        // Only ACTION_UP sends, so one press and release sends once.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.sendComment();
        }
        // Every event is consumed and super.onTouchEvent is never called, so the delegate view
        // never receives these touches.
        return true;
    }
}
