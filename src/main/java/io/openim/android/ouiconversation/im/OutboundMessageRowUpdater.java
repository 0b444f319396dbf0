package io.openim.android.ouiconversation.im;

import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.sdk.models.Message;

import java.util.List;

/** Applies the definitive failure status to every row representing one outbound message. */
public final class OutboundMessageRowUpdater {
    /**
     * Marks the failed message and every other row with the same client message id as failed,
     * unless a row has already been sent.
     */
    public static void markFailed(Message failedMessage, List<Message> rows,
                                  boolean sendFailedBlockedByPeer) {
        // Null does nothing. The given message is marked even when rows is null or its id is
        // empty.
        if (failedMessage == null) return;
        setFailure(failedMessage, sendFailedBlockedByPeer);
        String clientMsgID = failedMessage.getClientMsgID();
        if (clientMsgID == null || clientMsgID.isEmpty() || rows == null) return;

        for (Message row : rows) {
            // The identity check keeps failedMessage from being marked twice.
            if (row != null && row != failedMessage && clientMsgID.equals(row.getClientMsgID()))
                setFailure(row, sendFailedBlockedByPeer);
        }
    }

    /**
     * Sent rows are never downgraded. The blocked flag is overwritten each time, so false clears
     * an earlier true, and a MsgExpand is created when ext is absent or of another type.
     */
    private static void setFailure(Message message, boolean sendFailedBlockedByPeer) {
        // 2: sent, 3: failed
        if (message.getStatus() == 2) return;
        MsgExpand expand = message.getExt() instanceof MsgExpand
                ? (MsgExpand) message.getExt() : new MsgExpand();
        expand.sendFailedBlockedByPeer = sendFailedBlockedByPeer;
        message.setExt(expand);
        message.setStatus(3);
    }

    private OutboundMessageRowUpdater() {
    }
}
