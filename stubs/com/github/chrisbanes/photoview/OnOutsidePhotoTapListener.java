// Stand-in for PhotoView's com.github.chrisbanes.photoview.OnOutsidePhotoTapListener (PhotoView is not served).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
