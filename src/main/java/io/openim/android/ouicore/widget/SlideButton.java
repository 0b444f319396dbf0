/*
 * Draws a two-state switch: a rounded track in the on or off colour, with a round knob at the
 * right end when checked and at the left end otherwise. The colours and the gap around the knob
 * come from the SlideButton attributes, with built-in defaults. State changes only through
 * applyState or a. Both set checked and invalidate so that onDraw repaints, and neither notifies a
 * listener.
 */
package io.openim.android.ouicore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import io.openim.android.ouicore.R;

/**
 * An on/off switch drawn as a rounded track with a round knob.
 */
public class SlideButton extends View {

    public interface OnSlideButtonClickListener {
        void onClicked(boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int colorOn;
    private final int colorOff;
    private final int buttonColor;
    /**
     * Gap in pixels between the knob and the track edge. It defaults to 2 dp, for example 6 px at
     * density 3.
     */
    private final float margin;
    /**
     * The drawn state; false until applyState or a sets it.
     */
    private boolean checked;

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideButton);
        colorOff = a.getColor(R.styleable.SlideButton_sBackgroundColorOff, Color.parseColor("#FFE8EAEF"));
        colorOn = a.getColor(R.styleable.SlideButton_sBackgroundColorOn, Color.parseColor("#FF0089FF"));
        buttonColor = a.getColor(R.styleable.SlideButton_sButtonColor, Color.WHITE);
        margin = a.getDimension(R.styleable.SlideButton_sMargin, 2 * getResources().getDisplayMetrics().density);
        a.recycle();
    }

    /** Sets the state without telling any listener (a posted update). */
    public static void applyState(SlideButton button, boolean checked) {
        button.checked = checked;
        button.invalidate();
    }

    /** Same as {@link #applyState}; the name another task dispatcher calls. */
    public static void a(SlideButton button, boolean checked) {
        applyState(button, checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        track.set(0, 0, getWidth(), height);
        paint.setColor(checked ? colorOn : colorOff);
        // A corner radius of half the height makes both ends of the track semicircles.
        canvas.drawRoundRect(track, height / 2, height / 2, paint);
        // Example: a height of 30 px and a margin of 6 px give a knob radius of 9 px.
        float radius = height / 2 - margin;
        // The knob centre sits half a height in from one edge. Example: width 60 and height 30 put
        // it at 45 when checked and at 15 otherwise.
        float cx = checked ? getWidth() - height / 2 : height / 2;
        paint.setColor(buttonColor);
        canvas.drawCircle(cx, height / 2, radius, paint);
    }
}
