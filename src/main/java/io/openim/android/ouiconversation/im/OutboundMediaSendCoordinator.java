/*
 * Sends an outbound message through the OpenIM SDK and routes its progress, success and failure
 * back into the cached ChatVM's message list. send captures the conversation ID, group ID and chat
 * type. It then opens a tracked attempt with a 90-second watchdog, checks the IM connection and
 * calls sendMessage. The SDK callbacks post to the UI handler and consult
 * OutboundSendAttemptRegistry before calling applyProgress, applySuccess or applyError. Those
 * methods edit the list only when the cached ChatVM still has the same conversationID, so a send
 * started in another chat does not touch the rows on screen.
 */
package io.openim.android.ouiconversation.im;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.openim.android.ouiconversation.adapter.MessageAdapter;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.im.ImSendConnection;
import io.openim.android.ouicore.im.MsgSendRejectHintStore;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.im.OutboundSendAttemptRegistry;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.L;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;

import java.util.List;

/**
 * Coordinates OpenIM SDK callbacks for outbound media (image/voice/video/file) so status and
 * progress only target the cached ChatVM when it still shows the conversation that started the send.
 */
public final class OutboundMediaSendCoordinator {
    private static final String TAG = "OutboundMediaSend";

    /**
     * Private constructor; every member is static, so the class is used without instances.
     */
    private OutboundMediaSendCoordinator() {
    }

    /**
     * Whether the message content type needs an upload before sending.
     */
    public static boolean isMediaWithUpload(@Nullable Message message) {
        // A null message counts as not needing an upload.
        if (message == null) {
            return false;
        }
        int ct = message.getContentType();
        // Exactly these four content-type codes return true; any other code returns false.
        return ct == 102
                || ct == 104
                || ct == 103
                || ct == 105;
    }

    /**
     * Gives null for an empty ID, for no cached ChatVM, or for a cached ChatVM on a different
     * conversation. Callers treat null as nothing to update.
     */
    private static @Nullable ChatVM activeVmForConversation(@Nullable String conversationID) {
        if (TextUtils.isEmpty(conversationID)) {
            return null;
        }
        ChatVM vm = BaseApp.inst().getVMByCache(ChatVM.class);
        if (vm == null) {
            return null;
        }
        if (!conversationID.equals(vm.conversationID)) {
            return null;
        }
        return vm;
    }

    /**
     * Linear scan for the first row whose client message ID matches, skipping null rows. A null
     * list, an empty ID or no match gives -1. With rows [A, null, B] and ID B, it returns 2.
     */
    private static int listIndexOfClientMsgId(@Nullable List<Message> list, @Nullable String clientMsgID) {
        if (list == null || TextUtils.isEmpty(clientMsgID)) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            Message row = list.get(i);
            if (row != null && clientMsgID.equals(row.getClientMsgID())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Apply upload/send progress for the outbound media row.
     */
    static void applyProgress(String conversationID, String clientMsgID, long progressPercent) {
        // Progress for a conversation that is not shown, a null list or a row that is not loaded
        // is silently dropped.
        ChatVM vm = activeVmForConversation(conversationID);
        if (vm == null) {
            return;
        }
        List<Message> list = vm.messages.val();
        if (list == null) {
            return;
        }
        int pos = listIndexOfClientMsgId(list, clientMsgID);
        if (pos < 0) {
            return;
        }
        Message row = list.get(pos);
        // Reuses an existing MsgExpand so its other fields survive. Any other ext value is
        // replaced by a fresh MsgExpand.
        MsgExpand expand = row.getExt() instanceof MsgExpand
                ? (MsgExpand) row.getExt()
                : new MsgExpand();
        long p = progressPercent;
        // Clamps into 0..100 before the int cast: 130 becomes 100 and -5 becomes 0. In-range
        // values pass through unchanged.
        if (p < 0 || p > 100) {
            p = Math.min(100, Math.max(0, p));
        }
        expand.uploadProgress = (int) p;
        row.setExt(expand);
        row.setStatus(1);
        vm.refreshMessageUiByClientMsgId(clientMsgID);
    }

    /**
     * Does nothing unless the matching ChatVM is shown and the local client ID is non-empty.
     */
    static void applySuccess(String conversationID, @Nullable String clientMsgID, @Nullable Message sdkMessage) {
        ChatVM vm = activeVmForConversation(conversationID);
        if (vm == null || TextUtils.isEmpty(clientMsgID)) {
            return;
        }
        List<Message> list = vm.messages.val();
        if (list == null) {
            return;
        }
        if (!TextUtils.isEmpty(clientMsgID)) {
            // Stores false for this ID in the reject-hint store, falling back to the application
            // context when the VM has none. This runs before the null-result check below, so the
            // hint is cleared even when the SDK returned no message.
            MsgSendRejectHintStore.set(vm.getContext() != null ? vm.getContext() : BaseApp.inst(), clientMsgID, false);
        }
        int position = listIndexOfClientMsgId(list, clientMsgID);
        // The row is replaced by the expanded copy of the SDK result. A null SDK message leaves
        // the row untouched.
        Message messageInfo = sdkMessage != null ? IMUtil.buildExpandInfo(sdkMessage) : null;
        if (messageInfo == null) {
            return;
        }
        // If the local ID was not found, it searches again by the client ID the SDK returned.
        if (position < 0 && sdkMessage != null && !TextUtils.isEmpty(sdkMessage.getClientMsgID())) {
            String cid = sdkMessage.getClientMsgID();
            for (int i = 0; i < list.size(); i++) {
                Message row = list.get(i);
                if (row != null && cid.equals(row.getClientMsgID())) {
                    position = i;
                    break;
                }
            }
        }
        MessageAdapter messageAdapter = vm.getMessageAdapter();
        // No matching row: the result is inserted at index 0, time intervals are recomputed, and
        // the adapter is told about an insert at 0.
        if (position < 0) {
            list.add(0, messageInfo);
            IMUtil.calChatTimeInterval(list);
            if (messageAdapter != null) {
                messageAdapter.notifyItemInserted(0);
            }
            return;
        }
        // Replaces the row at the same index, so the list size and the other rows' positions stay
        // fixed. Intervals are recomputed because the new message can carry a different time.
        list.remove(position);
        list.add(position, messageInfo);
        IMUtil.calChatTimeInterval(list);
        if (messageAdapter != null) {
            // List indexes and adapter positions differ, so the index is mapped first. A negative
            // result means the row is not displayed, and no change is notified.
            int displayPosition = messageAdapter.listIndexToDisplayPosition(position);
            if (displayPosition >= 0) {
                messageAdapter.notifyItemChanged(displayPosition);
            }
        }
    }

    /**
     * Unlike the other two apply methods, this one still updates the message object and the hint
     * store when no matching ChatVM is shown.
     */
    static void applyError(String conversationID, Message message, MsgExpand expand, boolean singleChat, int errCode, String errMsg) {
        ChatVM vm = activeVmForConversation(conversationID);
        if (expand == null) {
            expand = new MsgExpand();
        }
        // The blocked-by-peer flag can be true only in a single chat, and only when the error code
        // and text are classified that way.
        boolean blocked = singleChat && OpenImSdkUserError.isBlockedByRecipientSendFailure(errCode, errMsg);
        expand.sendFailedBlockedByPeer = blocked;
        message.setExt(expand);
        if (!TextUtils.isEmpty(message.getClientMsgID())) {
            MsgSendRejectHintStore.set(
                    vm != null && vm.getContext() != null ? vm.getContext() : BaseApp.inst(),
                    message.getClientMsgID(),
                    blocked);
        }
        // Receives a null list when the conversation is not on screen.
        OutboundMessageRowUpdater.markFailed(
                message,
                vm == null ? null : vm.messages.val(),
                blocked);
        if (vm != null) {
            vm.refreshMessageUiByClientMsgId(message.getClientMsgID());
        }
    }

    /**
     * Register send attempt watch, then invoke {@code sendMessage} with per-attempt callbacks.
     * Uses {@link OutboundSendAttemptRegistry} so late callbacks of a finished attempt are ignored.
     */
    public static void send(ChatVM vm, Message message) {
        // Null VM or null message makes the send a no-op.
        if (vm == null || message == null) {
            return;
        }
        // These values are captured now, so callbacks that arrive later still use the conversation
        // the send started in, even if the VM has switched.
        final String conversationID = vm.conversationID;
        final String groupID = vm.groupID;
        final boolean singleChat = vm.isSingleChat;
        // Ensures ext is a MsgExpand. The same instance is handed to every applyError call below.
        MsgExpand expand = message.getExt() instanceof MsgExpand
                ? (MsgExpand) message.getExt()
                : new MsgExpand();
        message.setExt(expand);

        ConversationInfo conv = vm.conversationInfo.val();
        String senderNickname = conv != null ? conv.getShowName() : null;
        OfflinePushInfo offlinePushInfo = IMUtil.buildOfflinePushInfo(message, vm.isSingleChat, senderNickname, conversationID);

        // Watchdog for the whole media send, upload included.
        long timeoutMs = 90_000L;
        final OutboundSendAttemptRegistry.AttemptToken token;
        try {
            // The watchdog callback's flag picks the reason: true reports a timeout and also shows
            // the retry toast, false reports a lost connection.
            token = OutboundSendAttemptRegistry.tryBegin(
                    conversationID,
                    message.getClientMsgID(),
                    timeoutMs,
                    timedOut -> {
                        applyError(conversationID, message, expand, singleChat, -1,
                                timedOut ? "SDK media callback timeout" : "IM connection lost");
                        io.openim.android.ouicore.utils.Obs.newMessage(
                                10011, message.getClientMsgID());
                        if (timedOut) {
                            vm.toast(BaseApp.inst().getString(R.string.send_timeout_retry));
                        }
                    });
        } catch (IllegalArgumentException e) {
            // If tryBegin rejects the attempt, the message is marked failed and the SDK is never
            // called.
            L.e(TAG, "cannot track outgoing media: " + e.getMessage());
            applyError(conversationID, message, expand, singleChat, -1, e.getMessage());
            return;
        }
        // No connection: the error is applied only if this path is the one that completes the
        // attempt, so it is not added on top of an outcome already applied.
        if (!ImSendConnection.isReady()) {
            if (OutboundSendAttemptRegistry.complete(token)) {
                applyError(conversationID, message, expand, singleChat, -1, "IM connection unavailable");
            }
            return;
        }

        try {
            OpenIMClient.getInstance().messageManager.sendMessage(new OnMsgSendCallback() {
                @Override
                public void onError(int errCode, String errMsg) {
                    // Logs on the SDK callback thread, before switching to the UI handler.
                    int ct = message != null ? message.getContentType() : -1;
                    L.e(TAG, "sendMessage failed contentType=" + ct
                            + " clientMsgID=" + (message != null ? message.getClientMsgID() : null)
                            + " code=" + errCode + " error=" + errMsg);
                    // The completion check runs on the UI thread, so an error arriving after
                    // success or the watchdog is dropped.
                    Common.UIHandler.post(() -> {
                        if (!OutboundSendAttemptRegistry.complete(token)) {
                            return;
                        }
                        applyError(conversationID, message, expand, singleChat, errCode, errMsg);
                        io.openim.android.ouicore.utils.Obs.newMessage(
                                10011, message.getClientMsgID());
                    });
                }

                @Override
                public void onProgress(long progress) {
                    // Progress never completes the attempt. touch is called only for the current
                    // attempt.
                    if (!OutboundSendAttemptRegistry.isCurrent(token)) {
                        return;
                    }
                    OutboundSendAttemptRegistry.touch(token);
                    Common.UIHandler.post(() -> {
                        // Checked again because the attempt can finish between posting and
                        // running.
                        if (!OutboundSendAttemptRegistry.isCurrent(token)) {
                            return;
                        }
                        applyProgress(conversationID, message.getClientMsgID(), progress);
                        io.openim.android.ouicore.utils.Obs.newMessage(
                                10011, message.getClientMsgID());
                    });
                }

                @Override
                public void onSuccess(Message msg) {
                    // Success also goes through complete, so it is applied at most once and never
                    // after an error or timeout has completed the attempt.
                    Common.UIHandler.post(() -> {
                        if (!OutboundSendAttemptRegistry.complete(token)) {
                            return;
                        }
                        applySuccess(conversationID, message.getClientMsgID(), msg);
                        // The event uses the SDK's client ID when a message came back, and the
                        // local ID otherwise.
                        io.openim.android.ouicore.utils.Obs.newMessage(
                                10011,
                                msg != null ? msg.getClientMsgID() : message.getClientMsgID());
                    });
                }
            }, message, vm.userID, groupID, offlinePushInfo);
        } catch (Throwable throwable) {
            // A synchronous throw from sendMessage goes through the same completion guard before
            // the message is marked failed.
            if (OutboundSendAttemptRegistry.complete(token)) {
                L.e(TAG, "sendMessage threw: " + throwable.getMessage());
                applyError(conversationID, message, expand, singleChat, -1, throwable.getMessage());
            }
        }
    }
}
