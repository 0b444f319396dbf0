// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.listener;

import java.util.List;

import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.ReadReceiptInfo;
import io.openim.android.sdk.models.RevokedInfo;

public interface OnAdvanceMsgListener {
    default void onRecvNewMessage(Message msg) {
    }

    default void onRecvOfflineNewMessage(List<Message> msg) {
    }

    default void onRecvOnlineOnlyMessage(String msg) {
    }

    default void onRecvC2CReadReceipt(List<ReadReceiptInfo> list) {
    }

    default void onRecvGroupMessageReadReceipt(List<ReadReceiptInfo> list) {
    }

    default void onNewRecvMessageRevoked(RevokedInfo info) {
    }

    default void onMsgDeleted(Message message) {
    }
}
