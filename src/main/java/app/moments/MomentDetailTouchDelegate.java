/*
 * TouchDelegate that turns the end of a touch gesture it receives into a sendComment call on
 * MomentDetailActivity.
 */
package app.moments;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.widget.TextView;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

/**
 * Custom TouchDelegate for Moment Detail Activity
 */
public final class MomentDetailTouchDelegate extends TouchDelegate {
    public final MomentDetailActivity activity;

    public MomentDetailTouchDelegate(MomentDetailActivity activity, Rect rect, TextView textView) {
        super(rect, textView);
        this.activity = activity;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 1 is ACTION_UP
        if (event.getAction() == 1) {
            int[] ids = MomentDetailActivity.imageIds;
            activity.sendComment();
        }
        // It returns true for every action, not only ACTION_UP, so the whole gesture is consumed
        // and the comment is sent once per gesture, when the finger lifts.
        return true;
    }
}
