/*
 * Adapts the native custom-business callback to the app-level listener. Each received message
 * string is re-posted to the main thread through CommonUtil, and messages are dropped when the
 * listener is null.
 */
package io.openim.android.sdk.listener;

import io.openim.android.sdk.utils.CommonUtil;

public final class _CustomBusinessListener implements open_im_sdk_callback.OnCustomBusinessListener {

    private final io.openim.android.sdk.listener.OnCustomBusinessListener listener;

    public _CustomBusinessListener(final io.openim.android.sdk.listener.OnCustomBusinessListener value) {
        this.listener = value;
    }

    @Override
    public void onRecvCustomBusinessMessage(final String data) {
        if (this.listener != null) {
            CommonUtil.runMainThread(() -> this.listener.onRecvCustomBusinessMessage(data));
        }
    }
}
