/*
 * WebChromeClient that refuses every geolocation prompt and every web permission request, skipping
 * any null callback or request.
 */
package app.listeners2;

import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

public final class PermissionDenyingChromeClient extends WebChromeClient {
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (callback != null) {
            // The two false arguments deny the origin and do not retain that decision, so the
            // prompt can fire again.
            callback.invoke(origin, false, false);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onPermissionRequest(PermissionRequest request) {
        if (request != null) {
            request.deny();
        }
    }
}
