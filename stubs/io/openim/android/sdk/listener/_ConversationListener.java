// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.listener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.utils.CommonUtil;

/** Decodes "conv.*" events of the feed and hands them to the app's OnConversationListener on the main thread. */
public final class _ConversationListener {
    private final OnConversationListener listener;

    public _ConversationListener(OnConversationListener listener) {
        this.listener = listener;
    }

    /** Hands a sync-finished flag to the app's listener on the main thread (called by the app's own dispatchers). */
    public static void e(_ConversationListener adapter, boolean reinstalled) {
        if (adapter.listener != null) {
            CommonUtil.runMainThread(() -> adapter.listener.onSyncServerFinish(reinstalled));
        }
    }

    public void dispatch(Gson gson, String event, JsonElement data) {
        if (listener == null) {
            return;
        }
        switch (event) {
            case "changed": {
                List<ConversationInfo> list = gson.fromJson(data, new TypeToken<List<ConversationInfo>>() { }.getType());
                CommonUtil.runMainThread(() -> listener.onConversationChanged(list));
                break;
            }
            case "new": {
                List<ConversationInfo> list = gson.fromJson(data, new TypeToken<List<ConversationInfo>>() { }.getType());
                CommonUtil.runMainThread(() -> listener.onNewConversation(list));
                break;
            }
            case "totalUnread": {
                int count = data.getAsInt();
                CommonUtil.runMainThread(() -> listener.onTotalUnreadMessageCountChanged(count));
                break;
            }
            case "syncStart":
                CommonUtil.runMainThread(() -> listener.onSyncServerStart(false));
                break;
            case "syncFinish":
                CommonUtil.runMainThread(() -> listener.onSyncServerFinish(false));
                break;
            default:
                break;
        }
    }
}
