/*
 * Refuses every device permission request a web page makes, such as camera or microphone, and
 * every geolocation prompt, without showing the user a dialog.
 */
package app.listeners;

import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

/**
 * 拒绝网页发起的所有权限请求与地理位置请求的 WebChromeClient。
 */
public final class PermissionDenyWebChromeClient extends WebChromeClient {

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (request != null) {
            request.deny();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        if (callback != null) {
            // The second false means the refusal is not remembered, so the page is asked again on
            // its next request.
            callback.invoke(origin, false, false);
        }
    }
}
