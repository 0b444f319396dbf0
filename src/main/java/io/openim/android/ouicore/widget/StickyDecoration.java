/*
 * Adds group headers to a list. getItemOffsets leaves headerHeight of space above each row that
 * starts a group, and onDrawOver paints the headers after the rows so they sit on top. Group names
 * come from the callback by adapter position. A row starts a group when its name is non-empty and
 * differs from the name of the row before it. The topmost visible row always gets a header pinned
 * at the top, which slides up as that group's last row scrolls away. Sizes are converted from dp
 * and sp once, in the constructor.
 */
package io.openim.android.ouicore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers (the sort letter) above the first row of each group of a list; the current
 * group's header stays at the top while the list scrolls. Rows with an empty group get none.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {

    public interface DecorationCallback {
        String getData(int position);
    }

    /**
     * Supplies the group name for an adapter position; a null or empty name means the row gets no
     * header.
     */
    private final DecorationCallback callback;
    /**
     * 28 dp in pixels. It is both the gap left above a group's first row and the height of every
     * header.
     */
    private final int headerHeight;
    private final int textStart;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyDecoration(Context context, DecorationCallback callback) {
        this.callback = callback;
        headerHeight = dp(context, 28);
        textStart = dp(context, 16);
        backgroundPaint.setColor(Color.parseColor("#FFF8F9FA"));
        textPaint.setColor(Color.parseColor("#FF8E9AB0"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    /** The contact directory's decoration. */
    public static StickyDecoration forDirectory(Context context, DecorationCallback callback) {
        // Same as calling the constructor directly.
        return new StickyDecoration(context, callback);
    }

    private static int dp(Context context, int value) {
        // The result is truncated to an int; for example, 28 dp at density 2.75 is 77 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private String group(int position) {
        // A negative position gives null without calling the callback, which covers position - 1
        // for the first row.
        return position < 0 ? null : callback.getData(position);
    }

    private boolean isFirstInGroup(int position) {
        String current = group(position);
        // Example: for names A, A, B, positions 0 and 2 start groups and position 1 does not; an
        // empty name never starts a group.
        return !TextUtils.isEmpty(current) && (position == 0 || !current.equals(group(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows at NO_POSITION, such as those being removed, get no gap.
        outRect.top = position != RecyclerView.NO_POSITION && isFirstInGroup(position) ? headerHeight : 0;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Child index 0 is treated as the topmost row on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = position == RecyclerView.NO_POSITION ? null : group(position);
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (i == 0) {
                // The sticky header: pushed up by the next group's header as it arrives.
                int bottom = headerHeight;
                String next = group(position + 1);
                // Example with headerHeight 77: the last A row has bottom 50 and the next row is
                // B, so the A header is drawn from -27 to 50 and slides up with the row.
                if (next != null && !name.equals(next) && child.getBottom() < headerHeight) {
                    bottom = child.getBottom();
                }
                drawHeader(canvas, left, right, bottom - headerHeight, name);
            } else if (isFirstInGroup(position)) {
                // Drawn into the gap that getItemOffsets left above the row.
                drawHeader(canvas, left, right, child.getTop() - headerHeight, name);
            }
        }
    }

    private void drawHeader(Canvas canvas, int left, int right, int top, String name) {
        canvas.drawRect(left, top, right, top + headerHeight, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text vertically. Ascent is negative, so subtracting the mean of ascent and
        // descent moves the baseline down. Example: top 0, height 77, ascent -30, descent 8 give a
        // baseline of 38.5 + 11 = 49.5.
        float baseline = top + headerHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(name, left + textStart, baseline, textPaint);
    }
}
