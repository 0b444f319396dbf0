package io.openim.android.ouicore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mao.sortletterlib.SortLetterView;

/**
 * A letter index bar that takes touches only on its letters' column (the right part of a wide
 * view), so that a list under it still scrolls.
 */
public class NarrowTouchSortLetterView extends SortLetterView {
    public NarrowTouchSortLetterView(Context context) {
        super(context);
    }

    public NarrowTouchSortLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float column = 24 * getResources().getDisplayMetrics().density;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() < getWidth() - column) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
