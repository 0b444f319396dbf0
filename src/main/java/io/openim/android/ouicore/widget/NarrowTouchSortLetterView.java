package io.openim.android.ouicore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mao.sortletterlib.SortLetterView;

/**
 * The letter index bar, taking touches only on its right half so a press near the list is left
 * to the list.
 */
public class NarrowTouchSortLetterView extends SortLetterView {

    public NarrowTouchSortLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() < getWidth() / 2f) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
