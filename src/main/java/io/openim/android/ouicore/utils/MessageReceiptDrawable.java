/*
 * Draws a message read-receipt label as centered text sized to the drawable's bounds, with label()
 * supplying the text and the constructor's count and group flag choosing text and color. A null or
 * negative count draws nothing, and alpha and color filter are passed straight to the shared
 * paint.
 */
package io.openim.android.ouicore.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/** Resolution independent read marker for messages. */
public final class MessageReceiptDrawable extends Drawable {
    private final Integer count;
    private final boolean group;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MessageReceiptDrawable(Integer count, boolean group) {
        this.count = count;
        this.group = group;
    }

    @Override public void draw(Canvas canvas) {
        if (count == null || count < 0) { return; }
        // Gray only for a read one-to-one receipt; the unread label and group counts use blue.
        paint.setColor(count > 0 && !group ? 0xFF9399A3 : 0xFF3370FF);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        // Text starts at 78% of the bounds height and shrinks proportionally if too wide: height
        // 20 gives 15.6, and a 60-pixel measure in 40 pixels of width scales it to 10.4.
        paint.setTextSize(getBounds().height() * .78f);
        String text = label();
        float availableWidth = getBounds().width(); float measuredWidth = paint.measureText(text);
        if (measuredWidth > availableWidth && measuredWidth > 0) {
            paint.setTextSize(paint.getTextSize() * availableWidth / measuredWidth);
        }
        float x = getBounds().centerX(); float y = getBounds().centerY() - ( paint.ascent()
                + paint.descent()) / 2f; canvas.drawText(text, x, y, paint);
    }
    public String label() { return count == null ? "" : count == 0 ? "未读"
            : group ? count + "人已读" : "已读"; }
    @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
