/*
 * Receives the user's QR code bitmap from Glide and updates the QR screen: success shows and
 * stores the bitmap and enables saving, failure shows the retry state, and clearing drops the
 * bitmap and disables saving.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorvovo.chat.ui.user.MyQrcodeActivity;

public final class QrcodeLoadTarget extends com.bumptech.glide.request.target.CustomTarget {

    public final MyQrcodeActivity activity;

    public QrcodeLoadTarget(MyQrcodeActivity activity) {
        // Requests a fixed 1024×1024 size instead of measuring a view.
        super(1024, 1024);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.loading = false;
        activity.view.qrImage.setImageBitmap(bitmap);
        activity.qrBitmap = bitmap;
        activity.view.profileQrStatus.setVisibility(View.GONE);
        activity.view.saveQrcode.setEnabled(true);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        activity.showRetry();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Glide may reuse the bitmap after clearing, so the stored reference is dropped and saving
        // is disabled before the placeholder is shown.
        activity.qrBitmap = null;
        activity.view.saveQrcode.setEnabled(false);
        activity.view.qrImage.setImageDrawable(placeholder);
    }
}
