/*
 * Loads moment images with Glide after passing each URL through MediaUrlPolicy.forDisplay, and
 * clears them again. loadImage and clearImage toggle the same view and its CardView parent, so
 * calling loadImage on a cleared view makes both visible again.
 */
package app.moments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.utils.MediaUrlPolicy;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 朋友圈图片的加载与清除。
 */
public final class ImageLoadHelper {

    /** 加载图片并显示占位背景色；isSingle 为 true 时按 FIT_CENTER 显示，否则按 CENTER_CROP。 */
    public static void loadImage(ImageView view, String url, boolean isSingle) {
        Context context = view.getContext();
        int placeholderColor = ContextCompat.getColor(context, R.color.moments_image_placeholder_bg);
        // One color drawable serves as both the placeholder and the error image, so a failed load
        // looks the same as a pending one.
        ColorDrawable placeholder = new ColorDrawable(placeholderColor);

        view.setVisibility(View.VISIBLE);
        // A CardView parent is shown again and made transparent, undoing the INVISIBLE state that
        // clearImage leaves.
        if (view.getParent() instanceof CardView) {
            CardView card = (CardView) view.getParent();
            card.setVisibility(View.VISIBLE);
            card.setCardBackgroundColor(Color.TRANSPARENT);
        }

        view.setScaleType(isSingle ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);

        Glide.with(view)
                .load(MediaUrlPolicy.forDisplay(url))
                .placeholder(placeholder)
                .error(placeholder)
                .into(view);
    }

    /** 加载缩略图，带占位背景色与按 cornerRadius 构造的变换。 */
    public static void loadThumbnail(ImageView view, String url, int cornerRadius) {
        Context ctx = view.getContext();
        int placeholderColor = ContextCompat.getColor(ctx, R.color.moments_image_placeholder_bg);
        ColorDrawable placeholder = new ColorDrawable(placeholderColor);

        // Glide is bound to the context here rather than to the view, so the request follows that
        // context's lifecycle. CenterCrop runs before RoundedCorners, so the corners are cut on
        // the cropped bounds.
        Glide.with(ctx)
                .load(MediaUrlPolicy.forDisplay(url))
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                .into(view);
    }

    /** 清除图片加载资源，移除点击监听并隐藏视图。 */
    public static void clearImage(ImageView view) {
        Glide.with(view).clear(view);
        view.setOnClickListener(null);
        view.setVisibility(View.GONE);
        // The card becomes INVISIBLE rather than GONE, so it keeps its space in the layout while
        // the image itself is GONE.
        if (view.getParent() instanceof CardView) {
            ((CardView) view.getParent()).setVisibility(View.INVISIBLE);
        }
    }
}
