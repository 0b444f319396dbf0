package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorvovo.chat.databinding.ActivityMyQrcodeBinding;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;

public final class QrcodeLoadTarget extends com.bumptech.glide.request.target.c_2 {

    public final MyQrcodeActivity activity;

    public QrcodeLoadTarget(MyQrcodeActivity activity) {
        super(1024, 1024);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, q3.b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        // The loading flag is cleared before the image is shown. The save button is enabled only
        // after qrBitmap holds the loaded bitmap.
        activity.qrLoading = false;
        ((ActivityMyQrcodeBinding) MyQrcodeActivity.imageBindingOnReady(activity)).qrImage.setImageBitmap(bitmap);
        activity.qrBitmap = bitmap;
        ((ActivityMyQrcodeBinding) MyQrcodeActivity.statusBindingOnReady(activity)).profileQrStatus.setVisibility(View.GONE);
        ((ActivityMyQrcodeBinding) MyQrcodeActivity.saveBindingOnReady(activity)).saveQrcode.setEnabled(true);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // On failure qrBitmap and the save button are left as they were, and the failure display
        // is left to the activity.
        activity.showQrLoadFailed();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Glide may reuse a cleared bitmap, so the reference is dropped and saving disabled before
        // the placeholder replaces the image.
        activity.qrBitmap = null;
        ((ActivityMyQrcodeBinding) MyQrcodeActivity.saveBindingOnCleared(activity)).saveQrcode.setEnabled(false);
        ((ActivityMyQrcodeBinding) MyQrcodeActivity.imageBindingOnCleared(activity)).qrImage.setImageDrawable(placeholder);
    }
}
