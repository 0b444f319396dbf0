/*
 * Draws a circular progress ring for voice messages: a full-circle track and, over it, a
 * round-capped arc that starts at twelve o'clock and grows clockwise in proportion to progress /
 * maxProgress. setProgress clamps and redraws, while the colour setters redraw at once.
 */
package io.openim.android.ouiconversation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import io.openim.android.ouicore.R;

/**
 * 语音消息的环形进度视图：底环加从顶部开始的进度弧。
 */
public class VoiceProgressRingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    private int trackColor = 0xFFE8FAEB;
    private int ringColor = 0xFF1DAD31;

    /**
     * Stroke width in dp, turned into pixels once in init using the display density.
     */
    private float strokeWidthDp = 10;
    /**
     * Progress units that make a full circle; defaults to 60.
     */
    private int maxProgress = 60;

    private int progress;

    public VoiceProgressRingView(Context context) {
        super(context);
        init(context);
    }

    public VoiceProgressRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        trackColor = ContextCompat.getColor(context, R.color.chat_voice_ring_track);
        ringColor = ContextCompat.getColor(context, R.color.chat_voice_ring_progress);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // At density 3, 10dp becomes a 30px stroke.
        paint.setStrokeWidth(strokeWidthDp * context.getResources().getDisplayMetrics().density);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting the oval by half the width keeps the ring
        // inside the view; with a 30px stroke the inset is 15px.
        float inset = paint.getStrokeWidth() / 2f;
        rectF.set(inset, inset, getWidth() - inset, getHeight() - inset);

        paint.setColor(trackColor);
        // The track is a full circle, so its start angle does not matter.
        canvas.drawArc(rectF, 0, 360, false, paint);

        // Zero progress draws no arc at all, which avoids a round-capped dot at the top.
        if (progress > 0) {
            paint.setColor(ringColor);

            // For example, progress 15 of 60 gives 360 × 15 / 60 = 90°, drawn from -90° (twelve
            // o'clock) clockwise to three o'clock.
            float swept = (360f * progress) / maxProgress;
            canvas.drawArc(rectF, -90, swept, false, paint);
        }
    }

    /**
     * @param i 进度
     */
    public void setProgress(int i) {

        // The equality check compares the raw argument, so an out-of-range value such as 75 is
        // clamped again on every call.
        if (progress == i) return;
        // Clamped to [0, maxProgress]: -5 becomes 0 and 75 with the default maximum becomes 60.
        progress = Math.min(Math.max(0, i), maxProgress);

        invalidate();
    }

    /**
     * Neither re-clamps the stored progress nor redraws, so a new maximum shows only at the next
     * draw and is enforced only by the next setProgress.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        invalidate();
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
        invalidate();
    }
}
