/*
 * WebChromeClient that refuses every geolocation prompt and every web permission request from
 * pages it hosts.
 */
package app.dialog;

import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

public final class PermissionDenyingChromeClient extends WebChromeClient {
    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        if (callback != null) {
            // allow=false and retain=false deny this origin without remembering the decision.
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        if (request != null) {
            request.deny();
        }
    }
}
