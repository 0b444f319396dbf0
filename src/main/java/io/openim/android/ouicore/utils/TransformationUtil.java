/*
 * Glide target that shows a loaded bitmap and then resizes the ImageView's height so the image
 * fills the view's width without distortion.
 */
package io.openim.android.ouicore.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtil extends ImageViewTarget<Bitmap> {

    private ImageView target;

    public TransformationUtil(ImageView view) {
        super(view);
        this.target = view;
    }

    @Override
    public void setResource(Bitmap resource) {
        // A null bitmap leaves the view and its layout params untouched.
        if (resource == null) return;
        view.setImageBitmap(resource);
        int imgHeight = resource.getHeight();
        int imgWidth = resource.getWidth();
        // Before the view is laid out getWidth returns 0, so the width falls back to the requested
        // layout width.
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Scale the height so the bitmap keeps its aspect ratio at the view's width
        params.height = (int) (imgHeight *
            ((float) ((width > 0 ? width : params.width) * 0.2) / (float) (imgWidth * 0.2))
        );
        target.setLayoutParams(params);
    }
}
