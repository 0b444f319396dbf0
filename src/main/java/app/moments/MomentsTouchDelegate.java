/*
 * TouchDelegate for MomentsActivity that calls sendComment when the finger lifts and consumes
 * every touch event it receives.
 */
package app.moments;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.widget.TextView;

import com.lorvovo.chat.ui.moments.MomentsActivity;

/**
 * Custom TouchDelegate for Moments Activity
 */
public final class MomentsTouchDelegate extends TouchDelegate {
    public final MomentsActivity activity;

    public MomentsTouchDelegate(MomentsActivity activity, Rect rect, TextView textView) {
        super(rect, textView);
        this.activity = activity;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 1 is ACTION_UP
        if (event.getAction() == 1) {
            int zeroValue = MomentsActivity.ZERO_VALUE;
            activity.sendComment();
        }
        // Returning true for every action keeps the DOWN and MOVE events from reaching the
        // delegate view, so the send on ACTION_UP is the only effect of a tap.
        return true;
    }
}
