// Stand-in for the IM SDK's native-core bindings (open_im_sdk, open_im_sdk_callback), not served by any registry here.
package open_im_sdk;

import io.openim.android.sdk.OpenIMClient;
import open_im_sdk_callback.Base;

/** The native core's static entry points that the app calls directly. */
public final class Open_im_sdk {
    private Open_im_sdk() {
    }

    public static void setAppBackgroundStatus(Base callback, String operationID, boolean isBackground) {
        OpenIMClient client = OpenIMClient.getInstance();
        client.execute(() -> {
            if (client.getLoginStatus() != OpenIMClient.LOGGED) {
                callback.onError(10006, "not logged in");
                return;
            }
            client.setAppBackgroundStatus(isBackground);
            callback.onSuccess("");
        });
    }
}
