/*
 * Captures one image grid's row and sizes so that a later post can lay it out again. run passes
 * rowLayout, both sizes and the ratios array to layoutImageGrid on the detail activity.
 */
package app.moments;

import android.widget.LinearLayout;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

/**
 * Posted on the moment detail's image grid once an image's aspect ratio is known: the grid is laid
 * out again with the ratios that have arrived so far.
 */
public final class SelectableItem implements Runnable {
    public final MomentDetailActivity activity;
    public final LinearLayout containerLayout;
    public final LinearLayout rowLayout;
    public final int primarySize;
    public final int secondarySize;
    /**
     * Held by reference, not copied, so each run sees whatever ratios have been written into the
     * array so far.
     */
    public final float[] ratios;

    public SelectableItem(MomentDetailActivity activity, LinearLayout containerLayout, LinearLayout rowLayout,
                          int primarySize, int secondarySize, float[] ratios) {
        this.activity = activity;
        this.containerLayout = containerLayout;
        this.rowLayout = rowLayout;
        this.primarySize = primarySize;
        this.secondarySize = secondarySize;
        this.ratios = ratios;
    }

    @Override
    public final void run() {
        activity.layoutImageGrid(rowLayout, primarySize, secondarySize, ratios);
    }
}
