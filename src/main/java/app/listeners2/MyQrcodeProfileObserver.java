/*
 * Fills the My QR code header from a profile response and then starts loading the QR image. On
 * success it sets the avatar and nickname, builds a region line and picks a QR URL. The image load
 * reports to MyQrcodeImageTarget, which keeps qrBitmap current. On failure it only shows the error
 * message in a toast.
 */
package app.listeners2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.databinding.ActivityMyQrcodeBinding;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;

import imageload.ImageLoadExecutors;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;

public final class MyQrcodeProfileObserver extends NetObserver {
    public final MyQrcodeActivity activity;
    public MyQrcodeProfileObserver(MyQrcodeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        ProfileData data = (ProfileData) o;
        // A null profile leaves the screen unchanged, including any earlier QR image.
        if (data == null) {
            return;
        }

        MyQrcodeActivity activity = this.activity;
        ((ActivityMyQrcodeBinding) MyQrcodeActivity.avatarBinding(activity)).headerAvatar.load(data.getAvatar(), data.getNickname());
        ((ActivityMyQrcodeBinding) MyQrcodeActivity.nicknameBinding(activity)).headerNickname.setText(
                TextUtils.isEmpty(data.getNickname()) ? "" : data.getNickname()
        );

        // Province, city and district are trimmed and joined with single spaces, and empty parts
        // are skipped. For example, province "Guangdong ", no city and district "Tianhe" give
        // "Guangdong Tianhe".
        StringBuilder regionBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(data.getProvince())) {
            regionBuilder.append(data.getProvince().trim());
        }
        if (!TextUtils.isEmpty(data.getCity())) {
            if (regionBuilder.length() > 0) {
                regionBuilder.append(' ');
            }
            regionBuilder.append(data.getCity().trim());
        }
        if (!TextUtils.isEmpty(data.getDistrict())) {
            if (regionBuilder.length() > 0) {
                regionBuilder.append(' ');
            }
            regionBuilder.append(data.getDistrict().trim());
        }

        String region = regionBuilder.toString();
        // With no region parts the row is hidden. Otherwise its text is set and it is made visible
        // again, since an earlier call may have hidden it.
        if (TextUtils.isEmpty(region)) {
            ((ActivityMyQrcodeBinding) MyQrcodeActivity.regionHideBinding(activity)).headerRegion.setVisibility(android.view.View.GONE);
        } else {
            ((ActivityMyQrcodeBinding) MyQrcodeActivity.regionTextBinding(activity)).headerRegion.setText(region);
            ((ActivityMyQrcodeBinding) MyQrcodeActivity.regionShowBinding(activity)).headerRegion.setVisibility(android.view.View.VISIBLE);
        }

        // The simple QR URL is used when present, and the full qrcodeUrl is the fallback.
        String qrcodeUrl = TextUtils.isEmpty(data.getQrcodeSimpleUrl())
                ? data.getQrcodeUrl()
                : data.getQrcodeSimpleUrl();

        // Without any URL, the image shows the page background and qrBitmap is cleared, so no
        // stale code stays usable.
        if (TextUtils.isEmpty(qrcodeUrl)) {
            ((ActivityMyQrcodeBinding) MyQrcodeActivity.emptyQrBinding(activity)).qrImage.setImageDrawable(activity.createPageBackground());
            activity.qrBitmap = null;
            return;
        }

        ColorDrawable defaultBackground = activity.createPageBackground();
        com.bumptech.glide.j_2 request = (com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) com.bumptech.glide.b_2.b(activity)
                .e(activity)
                .a()
                .M(qrcodeUrl)
                .p(defaultBackground))
                .h(defaultBackground);
        // The request built from qrcodeUrl and defaultBackground runs on
        // ImageLoadExecutors.DEFAULT and reports to a new MyQrcodeImageTarget that holds this
        // observer.
        request.K(new MyQrcodeImageTarget(this), null, request, ImageLoadExecutors.DEFAULT);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // The toast shows the raw throwable message, and the header and QR image are left as they
        // were.
        Toast.makeText(activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
