// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.listener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.ReadReceiptInfo;
import io.openim.android.sdk.models.RevokedInfo;
import io.openim.android.sdk.utils.CommonUtil;

/** Decodes "msg.*" events of the feed and hands them to the app's OnAdvanceMsgListener on the main thread. */
public final class _AdvanceMsgListener {
    private final OnAdvanceMsgListener listener;

    public _AdvanceMsgListener(OnAdvanceMsgListener listener) {
        this.listener = listener;
    }

    public void dispatch(Gson gson, String event, JsonElement data) {
        if (listener == null) {
            return;
        }
        switch (event) {
            case "new": {
                Message msg = gson.fromJson(data, Message.class);
                CommonUtil.runMainThread(() -> listener.onRecvNewMessage(msg));
                break;
            }
            case "offline": {
                List<Message> list = gson.fromJson(data, new TypeToken<List<Message>>() { }.getType());
                CommonUtil.runMainThread(() -> listener.onRecvOfflineNewMessage(list));
                break;
            }
            case "onlineOnly": {
                String msg = data.toString();
                CommonUtil.runMainThread(() -> listener.onRecvOnlineOnlyMessage(msg));
                break;
            }
            case "revoked": {
                RevokedInfo info = gson.fromJson(data, RevokedInfo.class);
                CommonUtil.runMainThread(() -> listener.onNewRecvMessageRevoked(info));
                break;
            }
            case "c2cReadReceipt": {
                List<ReadReceiptInfo> list = gson.fromJson(data, new TypeToken<List<ReadReceiptInfo>>() { }.getType());
                CommonUtil.runMainThread(() -> listener.onRecvC2CReadReceipt(list));
                break;
            }
            case "groupReadReceipt": {
                List<ReadReceiptInfo> list = gson.fromJson(data, new TypeToken<List<ReadReceiptInfo>>() { }.getType());
                CommonUtil.runMainThread(() -> listener.onRecvGroupMessageReadReceipt(list));
                break;
            }
            case "deleted": {
                Message msg = gson.fromJson(data, Message.class);
                CommonUtil.runMainThread(() -> listener.onMsgDeleted(msg));
                break;
            }
            default:
                break;
        }
    }

    /** Hands a revoke notice to the app's listener (used as a deferred main-thread step). */
    public static void a(_AdvanceMsgListener l, RevokedInfo info) {
        l.listener.onNewRecvMessageRevoked(info);
    }
}
