// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.listener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.openim.android.sdk.models.BlacklistInfo;
import io.openim.android.sdk.models.FriendApplicationInfo;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.utils.CommonUtil;

/** Decodes "friend.*" events of the feed and hands them to the app's OnFriendshipListener on the main thread. */
public final class _FriendshipListener {
    private final OnFriendshipListener listener;

    public _FriendshipListener(OnFriendshipListener listener) {
        this.listener = listener;
    }

    public void dispatch(Gson gson, String event, JsonElement data) {
        if (listener == null) {
            return;
        }
        if (event.startsWith("application")) {
            FriendApplicationInfo info = gson.fromJson(data, FriendApplicationInfo.class);
            CommonUtil.runMainThread(() -> {
                switch (event) {
                    case "applicationAdded":
                        listener.onFriendApplicationAdded(info);
                        break;
                    case "applicationDeleted":
                        listener.onFriendApplicationDeleted(info);
                        break;
                    case "applicationAccepted":
                        listener.onFriendApplicationAccepted(info);
                        break;
                    default:
                        listener.onFriendApplicationRejected(info);
                        break;
                }
            });
        } else if (event.startsWith("black")) {
            BlacklistInfo info = gson.fromJson(data, BlacklistInfo.class);
            CommonUtil.runMainThread(() -> {
                if ("blackAdded".equals(event)) {
                    listener.onBlacklistAdded(info);
                } else {
                    listener.onBlacklistDeleted(info);
                }
            });
        } else {
            FriendInfo info = gson.fromJson(data, FriendInfo.class);
            CommonUtil.runMainThread(() -> {
                if ("added".equals(event)) {
                    listener.onFriendAdded(info);
                } else if ("deleted".equals(event)) {
                    listener.onFriendDeleted(info);
                } else {
                    listener.onFriendInfoChanged(info);
                }
            });
        }
    }

    /** Hands a new blacklist entry to the app's listener (used as a deferred main-thread step). */
    public static void d(_FriendshipListener l, BlacklistInfo info) {
        l.listener.onBlacklistAdded(info);
    }
}
