/*
 * Receives an image's height-to-width ratio as a Float and stores its inverse (width over height)
 * in slot index of a ratios array. It then posts a SelectableItem to the row layout, carrying the
 * activity, both layouts, both sizes and that whole array. Each instance writes only its own slot,
 * so several images can report into one array in any order.
 */
package app.moments;

import android.widget.LinearLayout;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import java.util.function.Consumer;

/**
 * 根据图片实际宽高比记录比例，并更新图片容器的布局尺寸。
 */
public final class AspectRatioConsumer implements Consumer {
    public final MomentDetailActivity activity;
    public final float[] ratios;
    public final int index;
    public final LinearLayout rowLayout;
    public final LinearLayout containerLayout;
    public final int primarySize;
    public final int secondarySize;

    public AspectRatioConsumer(MomentDetailActivity activity, float[] ratios, int index, LinearLayout rowLayout, LinearLayout containerLayout, int primarySize, int secondarySize) {
        this.activity = activity;
        this.ratios = ratios;
        this.index = index;
        this.rowLayout = rowLayout;
        this.containerLayout = containerLayout;
        this.primarySize = primarySize;
        this.secondarySize = secondarySize;
    }

    @Override
    public final void accept(Object obj) {
        float floatValue = ((Float) obj).floatValue();
        int[] imageIds = MomentDetailActivity.imageIds;
        MomentDetailActivity momentDetailActivity = this.activity;
        momentDetailActivity.getClass();
        // Inverts the incoming value: an 800×600 image arrives as 600/800 = 0.75 and is stored as
        // 1/0.75 ≈ 1.33.
        float widthRatio = 1.0f / floatValue;
        float[] ratios = this.ratios;
        int index = this.index;
        ratios[index] = widthRatio;
        this.rowLayout.post(new SelectableItem(momentDetailActivity, this.containerLayout, this.rowLayout, this.primarySize, this.secondarySize, ratios));
    }
}
