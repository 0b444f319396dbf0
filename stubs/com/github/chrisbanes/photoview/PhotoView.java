// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoView (PhotoView is not served): an image view that
// fits its image and reports a tap as a photo tap; pinch zoom is not done.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float maximumScale = 3f;
    private OnPhotoTapListener photoTapListener;
    private OnOutsidePhotoTapListener outsidePhotoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        // A tap counts as outside only when there is no image, and an inside tap is always
        // reported at 0.5, 0.5; the library tests the image bounds and passes the tap's real
        // position.
        setOnClickListener(v -> {
            if (getDrawable() == null && outsidePhotoTapListener != null) {
                outsidePhotoTapListener.onOutsidePhotoTap(this);
            } else if (photoTapListener != null) {
                photoTapListener.onPhotoTap(this, 0.5f, 0.5f);
            }
        });
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsidePhotoTapListener = listener;
    }
}
