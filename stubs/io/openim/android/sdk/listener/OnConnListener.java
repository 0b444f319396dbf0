// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.listener;

public interface OnConnListener {
    default void onConnectFailed(int code, String error) {
    }

    default void onConnectSuccess() {
    }

    default void onConnecting() {
    }

    default void onKickedOffline() {
    }

    default void onUserTokenExpired() {
    }

    default void onUserTokenInvalid(String reason) {
    }
}
