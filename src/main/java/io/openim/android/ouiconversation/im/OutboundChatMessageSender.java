/*
 * Sends one outbound message through GuardedMessageSender and applies its progress, success and
 * failure callbacks to chat rows on the main thread. Each callback acts only if the IM session
 * captured at send time is still current. It targets the cached ChatVM matching the conversation,
 * or else the ChatVM that started the send, held weakly and used only while its view exists. Rows
 * are found by the client message id read before sending. Success is handed to
 * ChatVM.applyAcknowledgedMessage and failure to OutboundMessageRowUpdater.markFailed, and
 * messages with an upload also post an Obs event after each callback.
 */
package io.openim.android.ouiconversation.im;

import android.os.Looper;
import android.text.TextUtils;

import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.im.GuardedMessageSender;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.ouicore.im.MsgSendRejectHintStore;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

import java.lang.ref.WeakReference;
import java.util.List;

/** Applies outbound IM lifecycle mutations to whichever matching chat view is still alive. */
public final class OutboundChatMessageSender {
    /**
     * Runs inline on the main looper and posts otherwise; the session is checked when the action
     * runs, so a session change while it is queued drops it.
     */
    private static void onMain(ImSessionScope session, Runnable action) {
        Runnable apply = () -> doRunIfCurrent(session, action);
        if (Looper.myLooper() == Looper.getMainLooper()) apply.run();
        else Common.UIHandler.post(apply);
    }

    /** The deferred step of onMain: runs the action while the session is still the current one. */
    public static void a(ImSessionScope session, Runnable action) {
        doRunIfCurrent(session, action);
    }

    private static void doRunIfCurrent(ImSessionScope session, Runnable action) {
        if (session.isCurrent()) action.run();
    }

    private static void notifyMedia(boolean resolvedMedia, String messageID) {
        if (resolvedMedia) Obs.newMessage(10011, messageID);
    }

    /**
     * Returns null when the id is empty or when neither ChatVM matches the conversation.
     */
    private static ChatVM activeChat(String conversationID, WeakReference<ChatVM> capturedChat) {
        if (TextUtils.isEmpty(conversationID)) return null;
        // Prefer the cached VM of the conversation; the captured one is only used while its
        // view is alive and it still matches.
        ChatVM current = BaseApp.inst().getVMByCache(ChatVM.class);
        if (current != null && current.matchesActiveConversation(conversationID)) return current;
        // The weak reference lets the origin ChatVM be collected after its chat closes, in which
        // case get() returns null.
        ChatVM captured = capturedChat.get();
        return captured != null && captured.getIView() != null
                && captured.matchesActiveConversation(conversationID) ? captured : null;
    }

    public static void send(ChatVM chat, Message message) {
        // Conversation, recipient and group are read now, so the callbacks use the values in
        // effect at send time.
        String conversationID = chat.conversationID;
        String rowClientMsgID = message.getClientMsgID();
        boolean single = chat.isSingleChat;
        String recipient = single ? chat.userID : null;
        String group = single ? null : chat.groupID;
        boolean awaitMedia = GuardedMessageSender.isMediaWithUpload(message);
        ImSessionScope session = ImSessionScope.capture();
        WeakReference<ChatVM> origin = new WeakReference<>(chat);
        ConversationInfo info = chat.conversationInfo.val();
        // The offline push title uses the conversation's show name when conversation info is
        // loaded, and null otherwise.
        GuardedMessageSender.send(message, recipient, group,
                IMUtil.buildOfflinePushInfo(message, single, info != null ? info.getShowName() : null,
                        conversationID), new OnMsgSendCallback() {
            @Override
            public void onProgress(long progress) {
                onMain(session, () -> {
                    ChatVM vm = activeChat(conversationID, origin); if (vm == null) return;
                    List<Message> rows = vm.messages.val();
                    int row = ChatMessageTimeline.indexOf(rows, rowClientMsgID);
                    // Progress only applies to a row that is still sending.
                    if (row < 0 || rows.get(row).getStatus() != 1) return;
                    Message target = rows.get(row);
                    // An existing MsgExpand is reused so its other fields survive the progress
                    // update.
                    MsgExpand expand = target.getExt()
                            instanceof MsgExpand ? (MsgExpand) target.getExt() : new MsgExpand();
                    // Clamped to 0 to 100 before the int cast, for example 130 becomes 100 and -5
                    // becomes 0.
                    expand.uploadProgress = (int) Math.max(0, Math.min(100, progress));
                    target.setExt(expand);
                    vm.refreshMessageUiByClientMsgId(rowClientMsgID);
                    notifyMedia(awaitMedia, rowClientMsgID);
                });
            }

            @Override
            public void onSuccess(Message ack) {
                onMain(session, () -> {
                    // A null acknowledgement falls back to the original message, and an empty id
                    // is restored from the row id so the row can still be matched.
                    Message sent = ack == null ? message : ack;
                    if (TextUtils.isEmpty(sent.getClientMsgID())) sent.setClientMsgID(rowClientMsgID);
                    sent.setStatus(2);
                    // Clears any earlier reject hint stored for this row.
                    MsgSendRejectHintStore.set(BaseApp.inst(), rowClientMsgID, false);
                    ChatVM vm = activeChat(conversationID, origin);
                    // With no live chat, only the hint store and the Obs event are updated.
                    if (vm != null) vm.applyAcknowledgedMessage(rowClientMsgID, sent);
                    notifyMedia(awaitMedia, sent.getClientMsgID());
                });
            }

            @Override
            public void onError(int code, String error) {
                // Code -10004 is dropped entirely: no row change, no hint and no event.
                if (code == -10004) return;
                onMain(session, () -> {
                    ChatVM vm = activeChat(conversationID, origin);
                    // With no live chat, rows is null and markFailed only marks the message object
                    // itself.
                    List<Message> rows = vm == null ? null : vm.messages.val();
                    int already = ChatMessageTimeline.indexOf(rows, rowClientMsgID);
                    // A row that already reached the sent state is left alone.
                    if (already >= 0 && rows.get(already).getStatus() == 2) return;
                    // Blocking by the recipient is only considered for single chats.
                    boolean blockedByPeer = single
                            && OpenImSdkUserError.isBlockedByRecipientSendFailure(code, error);
                    MsgSendRejectHintStore.set(BaseApp.inst(), rowClientMsgID, blockedByPeer);
                    OutboundMessageRowUpdater.markFailed(message, rows, blockedByPeer);
                    if (vm != null) {
                        vm.refreshMessageUiByClientMsgId(rowClientMsgID);
                        // Only these error codes show a toast; any other failure is silent apart
                        // from the row state.
                        if (code == -10002) vm.toast(BaseApp.inst().getString(R.string.send_timeout_retry));
                        else if (code == -10001 || code == -10006) vm.toast(BaseApp.inst().getString(R.string.conn_failed));
                    }
                    notifyMedia(awaitMedia, rowClientMsgID);
                });
            }
        });
    }

    private OutboundChatMessageSender() {
    }
}
