/*
 * Keeps the grid and its layout values, and replays layoutImageGrid with them whenever the grid's
 * width changes. A change of height alone, such as from 600 to 900 pixels at an unchanged
 * 1080-pixel width, triggers nothing.
 */
package com.lorvovo.chat.ui.moments;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays the detail screen's image grid out again when the grid's width changes, with the columns,
 * gap and ratios bindPost gave it.
 */
public final class ImageGridLayoutListener implements View.OnLayoutChangeListener {
    public final MomentDetailActivity activity;
    public final LinearLayout imageGrid;
    public final int columns;
    public final int gap;
    public final float[] ratios;

    public ImageGridLayoutListener(MomentDetailActivity activity, LinearLayout imageGrid, int columns, int gap, float[] ratios) {
        this.activity = activity;
        this.imageGrid = imageGrid;
        this.columns = columns;
        this.gap = gap;
        this.ratios = ratios;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a width change lays the cells out again, so the grid's own relayout does not loop.
        if (right - left != oldRight - oldLeft) {
            // Posting defers the relayout until the current layout pass has finished. The same
            // ratios array is passed each time, so later changes to its contents are used too.
            imageGrid.post(() -> activity.layoutImageGrid(imageGrid, columns, gap, ratios));
        }
    }
}
