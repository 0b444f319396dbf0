// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.listener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.openim.android.sdk.models.UserInfo;
import io.openim.android.sdk.utils.CommonUtil;

/** Decodes "user.*" events of the feed and hands them to the app's OnUserListener on the main thread. */
public final class _UserListener {
    private final OnUserListener listener;

    public _UserListener(OnUserListener listener) {
        this.listener = listener;
    }

    public void dispatch(Gson gson, String event, JsonElement data) {
        if (listener != null && "selfInfoUpdated".equals(event)) {
            UserInfo info = gson.fromJson(data, UserInfo.class);
            CommonUtil.runMainThread(() -> listener.onSelfInfoUpdated(info));
        }
    }
}
