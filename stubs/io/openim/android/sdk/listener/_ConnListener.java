// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.utils.CommonUtil;

/** Hands the client's connection events to the app's OnConnListener on the main thread. */
public final class _ConnListener {
    private final OnConnListener listener;

    public _ConnListener(OnConnListener listener) {
        this.listener = listener;
    }

    public void dispatch(String event, int code, String error) {
        if (listener == null) {
            return;
        }
        CommonUtil.runMainThread(() -> {
            switch (event) {
                case "connecting":
                    listener.onConnecting();
                    break;
                case "connectSuccess":
                    listener.onConnectSuccess();
                    break;
                case "connectFailed":
                    listener.onConnectFailed(code, error);
                    break;
                case "kicked":
                    listener.onKickedOffline();
                    break;
                case "tokenExpired":
                    listener.onUserTokenExpired();
                    break;
                case "tokenInvalid":
                    listener.onUserTokenInvalid(error);
                    break;
                default:
                    break;
            }
        });
    }
}
