/*
 * Chrome client that denies every web permission request and refuses geolocation prompts without
 * retaining that answer.
 */
package app.privacy;

import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

public final class PrivacyWebChromeClient extends WebChromeClient {
    @Override
    public final void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        if (callback != null) {
            callback.invoke(str, false, false);
        }
    }

    @Override
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        if (permissionRequest != null) {
            permissionRequest.deny();
        }
    }
}
