/*
 * Receives the SDK's conversation lookup for a chat peer and, if the result still applies, either
 * forwards it to the caller's listener or adopts it as the chat's conversation. A result is
 * dropped when it is null, when the request session is no longer current, or when the peer it was
 * requested for no longer matches the chat's user (single chat) or group. Adopting the result
 * switches conversation state, records unread counts and then starts one follow-up: a pending
 * search jump, a history reload or a latest-history refresh.
 */
package io.openim.android.ouiconversation.vm;

import android.text.TextUtils;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;

/**
 * Handles the conversation lookup result for the current chat peer.
 */
class ChatVM$13 implements OnBase<ConversationInfo> {
    /**
     * User or group ID the lookup was made for. On success it is compared with the chat's current
     * target.
     */
    final String peer;

    final IMUtil.OnSuccessListener onSuccessListener;
    final ImSessionScope requestSession;
    final ChatVM chat;

    public ChatVM$13(ChatVM outer, ImSessionScope requestSession, String peer, IMUtil.OnSuccessListener onSuccessListener) {
        chat = outer;
        this.requestSession = requestSession;
        this.peer = peer;
        this.onSuccessListener = onSuccessListener;
    }

    private void reloadHistory() {
        chat.loadHistory();
    }

    @Override
    public void onError(int code, String error) {
        // Errors are shown only while the session is current and a view is attached; otherwise
        // they are dropped silently.
        if (requestSession.isCurrent() && chat.getIView() != null) {
            chat.getIView().toast(OpenImSdkUserError.toastMessage(code, error));
        }
    }

    @Override
    public void onSuccess(ConversationInfo data) {
        if (data == null || !requestSession.isCurrent()) {
            return;
        }
        String expectPeer = peer;
        String currentPeer = chat.isSingleChat ? chat.userID : chat.groupID;
        if (!TextUtils.equals(expectPeer, currentPeer)) {
            return;
        }
        // When a listener is supplied, the chat's own state is left untouched.
        if (onSuccessListener != null) {
            onSuccessListener.onSuccess(data);
        } else {
            // If the chat already had a different conversation, in-flight history loads are
            // invalidated and messages and deleted IDs are cleared first, so old results cannot
            // mix into the new list. A null previous ID skips this step.
            if (chat.conversationID != null
                    && !TextUtils.equals(chat.conversationID, data.getConversationID())) {
                chat.invalidateInFlightHistoryLoads();
                chat.deletedMessageIds.clear();
                chat.messages.setValue(new ArrayList<>());
            }
            chat.conversationID = data.getConversationID();
            chat.conversationInfo.setValue(data);
            // Marking as read waits until history has loaded, and it is never set for a chat
            // opened from history.
            chat.pendingMarkReadAfterHistory = data.getUnreadCount() > 0 && !chat.fromChatHistory;
            if (data.getUnreadCount() > 0 && !chat.fromChatHistory) {
                // Math.max keeps the largest unread count seen: a snapshot of 5 with a new count
                // of 3 stays 5.
                chat.enteredUnreadSnapshot = Math.max(chat.enteredUnreadSnapshot, data.getUnreadCount());
                chat.markReadAcknowledged = false;
            }
            // The pending jump is static and is consumed only when it targets this conversation.
            // It is cleared before the jump, so the jump runs once.
            Message pendingJump = ChatVM.pendingScrollToMessage;
            if (pendingJump != null && chat.conversationID.equals(ChatVM.pendingScrollToConversationID)) {
                ChatVM.pendingScrollToMessage = null;
                ChatVM.pendingScrollToConversationID = null;
                chat.beginSearchScrollToMessage(pendingJump);
            } else if (chat.fromChatHistory) {
                chat.runLoadHistoryWhenReady(this::reloadHistory);
            } else {
                chat.requestLatestHistoryRefresh();
            }
        }
    }
}
