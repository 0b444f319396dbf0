/*
 * Sends an image's height divided by its width to an AspectRatioConsumer once Glide has the
 * drawable ready.
 */
package app.moments;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.function.Consumer;

public final class ImageRatioListener implements RequestListener {
    public final Consumer ratioConsumer;

    public ImageRatioListener(AspectRatioConsumer aspectRatioConsumer) {
        this.ratioConsumer = aspectRatioConsumer;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // Both callbacks return false, which leaves Glide's own handling in place: the target
        // still receives the loaded or error drawable.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size report -1, so the ratio is sent only when both sides
        // are positive, which also rules out dividing by zero.
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            this.ratioConsumer.accept(Float.valueOf((float) intrinsicHeight / intrinsicWidth));
            return false;
        }
        return false;
    }
}
