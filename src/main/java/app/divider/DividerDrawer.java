/*
 * Paints a strip of one shared drawable just outside a chosen side of a child view, sized by the
 * two offsets, so a caller can outline any mix of sides. Each draw method moves the drawable's
 * bounds and then draws it, so all three fields must be set before the first call.
 */
package app.divider;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class DividerDrawer {
    /**
     * Must hold a Drawable by the time a draw method runs; each method casts it, so any other
     * object fails with a ClassCastException.
     */
    public Object drawable;
    public int horizontalOffset;
    public int verticalOffset;

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Primary methods
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public final void drawLeft(View child, Canvas canvas) {
        // The strip reaches verticalOffset past the top and bottom so it meets the top and bottom
        // strips at the corners; with left 100, top 50, bottom 150 and offsets of 3 the bounds are
        // 97, 47, 100, 153.
        int left = child.getLeft() - horizontalOffset;
        int top = child.getTop() - verticalOffset;
        int right = child.getLeft();
        int bottom = child.getBottom() + verticalOffset;
        ((Drawable) drawable).setBounds(left, top, right, bottom);
        ((Drawable) drawable).draw(canvas);

    }

    public final void drawTop(View child, Canvas canvas) {
        int left = child.getLeft() - horizontalOffset;
        int top = child.getTop() - verticalOffset;
        int right = child.getRight() + horizontalOffset;
        int bottom = child.getTop();
        ((Drawable) drawable).setBounds(left, top, right, bottom);
        ((Drawable) drawable).draw(canvas);
    }

    public final void drawRight(View child, Canvas canvas) {
        int left = child.getRight();
        int top = child.getTop() - verticalOffset;
        int right = child.getRight() + horizontalOffset;
        int bottom = child.getBottom() + verticalOffset;
        ((Drawable) drawable).setBounds(left, top, right, bottom);
        ((Drawable) drawable).draw(canvas);
    }

    public final void drawBottom(View child, Canvas canvas) {
        int left = child.getLeft() - horizontalOffset;
        int top = child.getBottom();
        int right = child.getRight() + horizontalOffset;
        int bottom = child.getBottom() + verticalOffset;
        ((Drawable) drawable).setBounds(left, top, right, bottom);
        ((Drawable) drawable).draw(canvas);
    }
}
