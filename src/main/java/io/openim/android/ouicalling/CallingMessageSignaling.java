/*
 * Turns OpenIM messages into call-signaling events. New, offline and online-only messages each
 * yield a custom-element data string for enqueue. enqueue captures the current session scope,
 * parses the JSON, keeps customType 200–205, and posts a SignalingInfo to the UI thread. There
 * dispatch routes by type to CallingService, filters repeated invitations per session, and then
 * deletes the stored message after looking up the peer's conversation. close clears the active
 * flag, which enqueue checks, the posted task checks before dispatch, and the conversation lookup
 * checks before deleting.
 */
package io.openim.android.ouicalling;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.ouicore.im.MessageAlertDeduplicator;
import io.openim.android.ouicore.services.CallingService;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.L;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.SignalingInfo;
import io.openim.android.sdk.models.SignalingInvitationInfo;

import java.util.List;

/**
 * Owns the OpenIM message listener that drives call signaling. Messages are validated before a UI handoff and deleted after the service consumes them.
 */
final class CallingMessageSignaling implements OnAdvanceMsgListener {
    private static final String TAG = "CallingSignaling";

    private final CallingService callingService;
    /** Suppresses repeated delivery of the same invitation. */
    private final MessageAlertDeduplicator invitations = new MessageAlertDeduplicator();
    /**
     * The scope the dedup set belongs to; when a different scope dispatches an invitation, the set
     * starts empty.
     */
    private ImSessionScope invitationOwner;
    /**
     * Read on SDK callback threads and on the UI thread, so volatile makes close visible to both.
     */
    private volatile boolean active = true;

    public CallingMessageSignaling(CallingService callingService) {
        this.callingService = callingService;
    }

    /** Routes one complete signaling payload and removes its stored transport message. */
    private void dispatch(ImSessionScope scope, int customType, SignalingInfo signaling, Message message) {
        switch (customType) {
            case 200:
                // Online-only signals arrive with a null message and have no client ID to mark.
                if (message != null) {
                    IMUtil.markAutoShownCallInviteFromConversationList(message.getClientMsgID());
                }
                // Session owner changed → reset the invitation dedup state
                if (!scope.equals(invitationOwner)) {
                    invitationOwner = scope;
                    invitations.clear();
                }
                SignalingInvitationInfo invite = signaling.getInvitation();
                // An invitation without a room still breaks out to deleteStoredSignal below, so
                // its stored message is removed too.
                if (!TextUtils.isEmpty(invite.getRoomID())) {
                    // Invitations without a room are ignored
                    String call = invite.getInviterUserID() + ":" + invite.getRoomID();
                    if (invitations.accept(scope.userId(), call)) {
                        callingService.onReceiveNewInvitation(signaling);
                    }
                }
                break;
            case 201:
                callingService.onInviteeAccepted(signaling);
                break;
            case 202:
                callingService.onInviteeRejected(signaling);
                break;
            case 203:
                callingService.onInvitationCancelled(signaling);
                break;
            case 204:
                callingService.onHangup(signaling);
                break;
            case 205:
                callingService.onCalleeBusy(signaling);
                break;
            // Returning here skips deletion, so messages outside types 200–205 stay in local
            // storage.
            default:
                return;
        }
        // Runs after every handled type, including invitations that were dropped as duplicates.
        deleteStoredSignal(scope, message);
    }

    private void deleteStoredSignal(ImSessionScope scope, Message message) {
        if (message == null || TextUtils.isEmpty(message.getClientMsgID())) return;
        String messageID = message.getClientMsgID();
        // The peer is the other party: the receiver when the current user sent the message,
        // otherwise the sender.
        String peerUserID = scope.userId().equals(message.getSendID())
                ? message.getRecvID() : message.getSendID();
        if (TextUtils.isEmpty(peerUserID)) return;
        OpenIMClient.getInstance().conversationManager.getOneConversation(
                new OnBase<ConversationInfo>() {
                    @Override
                    public void onError(int code, String error) {
                        L.e(TAG, "Finding signaling conversation failed: " + code);
                    }

                    @Override
                    public void onSuccess(ConversationInfo data) {
                        // Checked again after the asynchronous lookup, because close or a change
                        // of login can happen while it is in flight; in either case nothing is
                        // deleted.
                        if (!active || !scope.isCurrent() || data == null
                                || TextUtils.isEmpty(data.getConversationID())) return;
                        OpenIMClient.getInstance().messageManager.deleteMessageFromLocalStorage(
                                data.getConversationID(), messageID, new OnBase<String>() {
                                    @Override
                                    public void onError(int code, String error) {
                                        L.e(TAG, "Removing stored signaling message failed: "
                                                + code);
                                    }

                                    @Override
                                    public void onSuccess(String data) {
                                    }
                                });
                    }
                }, peerUserID, 1);
    }

    /**
     * Only flips the flag, so signals already posted to the UI thread and in-flight lookups are
     * dropped when they run.
     */
    public void close() {
        active = false;
    }

    // ---- Advanced OpenIM message callbacks for signaling ----

    @Override
    public void onRecvNewMessage(Message msg) {
        if (msg != null && IMUtil.isSignalingMsg(msg) && msg.getCustomElem() != null) {
            enqueue(msg.getCustomElem().getData(), msg);
        }
    }

    @Override
    public void onRecvOfflineNewMessage(List<Message> list) {
        // Each offline message goes through the same checks as a live one.
        if (list == null) return;
        for (Message msg : list) {
            onRecvNewMessage(msg);
        }
    }

    @Override
    public void onRecvOnlineOnlyMessage(String s) {
        // The payload is JSON text, and only customElem.data is used. Malformed JSON, or a root
        // without customElem, is ignored silently.
        try {
            com.alibaba.fastjson.JSONObject root = com.alibaba.fastjson.JSON.parseObject(s);
            com.alibaba.fastjson.JSONObject e = root == null
                    ? null : root.getJSONObject("customElem");
            if (e != null) enqueue(e.getString("data"), null);
        } catch (RuntimeException ignored) {
        }
    }

    /** Parses a custom signal and hands it to the main thread for dispatch. */
    private void enqueue(String rawData, Message message) {
        // The scope is captured on the receiving thread, so the isCurrent check on the UI side
        // drops signals that arrived under an earlier login.
        ImSessionScope scope = ImSessionScope.capture();
        if (!active || TextUtils.isEmpty(scope.userId()) || TextUtils.isEmpty(rawData)) return;
        try {
            final com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(rawData);
            if (data == null) return;
            // getIntValue yields 0 for a missing field, which the range check rejects.
            final int customType = data.getIntValue("customType");
            if (customType < 200 || customType > 205)
                return;
            SignalingInvitationInfo invitation = IMUtil.parseSignalingInvitationFromCustomElemRoot(data);
            if (invitation == null) return;
            final SignalingInfo signaling = new SignalingInfo();
            signaling.setInvitation(invitation);
            // dispatch is only reached from this post, so invitationOwner and the dedup set are
            // touched from the UI thread alone.
            Common.UIHandler.post(
                    () -> {
                        if (active && scope.isCurrent()) {
                            dispatch(scope, customType, signaling, message);
                        }
                    });
        } catch (RuntimeException ignored) {
        }
    }
}
