/*
 * A FrameLayout that measures itself as a square sized by the width it is offered, so its height
 * always equals its width.
 */
package com.lorvovo.chat.ui.moments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // A zero width spec falls back to the suggested minimum width.
        if (size <= 0) {
            size = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        }
        // Children are measured against an exact height equal to that width.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        setMeasuredDimension(size, size);
    }
}
