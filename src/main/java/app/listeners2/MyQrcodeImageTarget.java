/*
 * Receives the image-load callbacks for the My QR code image and reaches the activity through
 * MyQrcodeProfileObserver. It shows a placeholder while loading, an error drawable on failure and
 * the loaded bitmap on success. It also keeps activity.qrBitmap in step with what is shown.
 */
package app.listeners2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorvovo.chat.databinding.ActivityMyQrcodeBinding;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;

import imagetransition.LoadTransition;

public final class MyQrcodeImageTarget extends com.bumptech.glide.request.target.c_2 {
    public final MyQrcodeProfileObserver observer;
    public MyQrcodeImageTarget(MyQrcodeProfileObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        // With no placeholder, the page background drawable is shown instead, so the image shows
        // the background rather than nothing.
        Drawable bg = (placeholder == null)
                ? observer.activity.createPageBackground()
                : placeholder;
        ((ActivityMyQrcodeBinding) MyQrcodeActivity.startedQrBinding(observer.activity)).qrImage.setImageDrawable(bg);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        ImageView target = ((ActivityMyQrcodeBinding) MyQrcodeActivity.failedQrBinding(observer.activity)).qrImage;
        Drawable fallback = (errorDrawable == null)
                ? observer.activity.createPageBackground()
                : errorDrawable;
        target.setImageDrawable(fallback);
        // qrBitmap is cleared so that a failed load leaves no bitmap from an earlier load for the
        // activity to use.
        observer.activity.qrBitmap = null;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Object obj, LoadTransition transition) {
        Bitmap bitmap = (Bitmap) obj;
        ((ActivityMyQrcodeBinding) MyQrcodeActivity.readyQrBinding(observer.activity)).qrImage.setImageBitmap(bitmap);
        // Storing the bitmap lets the activity use the exact image that is now on screen.
        observer.activity.qrBitmap = bitmap;
    }
}
