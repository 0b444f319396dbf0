/*
 * Wraps the SDK send so that a client message ID is registered for one send at a time per user and
 * destination before the SDK is called. An SDK success, an SDK error and a thrown exception each
 * report only after complete(token) returns true, so only the first of them reaches the caller.
 * The registry's timeout reports through its own callback. An outcome that reaches a caller after
 * the session changed is rewritten to ERROR_SESSION_CHANGED.
 */
package io.openim.android.ouicore.im;

import android.text.TextUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;

/** Sends one stable client message ID through at most one SDK callback generation. */
public final class GuardedMessageSender {
    public static final int ERROR_INVALID_MESSAGE = -10003;
    public static final int ERROR_NOT_CONNECTED = -10001;
    public static final int ERROR_SESSION_CHANGED = -10005;
    public static final int ERROR_SEND_IN_PROGRESS = -10004;
    public static final int ERROR_SEND_INTERRUPTED = -10006;
    public static final int ERROR_CALLBACK_TIMEOUT = -10002;
    private GuardedMessageSender() {}

    /**
     * Types 102 to 105 get the longer timeout and call touch on the registry when progress
     * arrives.
     */
    public static boolean isMediaWithUpload(Message message) {
        if (message == null) return false;
        int type = message.getContentType();
        return type == 102
            || type == 104
            || type == 103
            || type == 105;
    }

    public static void send(Message message, String recvId, String groupId,
                            OfflinePushInfo offlinePushInfo, OnMsgSendCallback callback) {
        send(message, recvId, groupId, offlinePushInfo, false, callback);
    }

    public static void send(Message message, String recvId, String groupId,
                            OfflinePushInfo offlinePushInfo, boolean isOnlineOnly,
                            OnMsgSendCallback callback) {
        send(ImSessionScope.capture(), message, recvId, groupId,
            offlinePushInfo, isOnlineOnly, callback);
    }

    public static void send(ImSessionScope scope, Message message, String recvId,
                            String groupId, OfflinePushInfo offlinePushInfo,
                            boolean isOnlineOnly, OnMsgSendCallback callback) {
        // A no-op stands in for a null callback, so later code can call the delegate without null
        // checks.
        final OnMsgSendCallback delegate = callback != null ? callback : NO_OP_CALLBACK;
        boolean sessionRecipient = !TextUtils.isEmpty(recvId);
        // Exactly one of recvId and groupId must be set; both or neither is rejected. These early
        // errors go straight to the delegate without the session rewrite.
        if (message == null || TextUtils.isEmpty(message.getClientMsgID())
            || sessionRecipient == !TextUtils.isEmpty(groupId)) {
            delegate.onError(ERROR_INVALID_MESSAGE,
                "invalid outgoing message or destination");
            return;
        }
        if (!scope.isCurrent() || !ImSendConnection.isReady()) {
            deliverError(scope, delegate, ERROR_NOT_CONNECTED,
                "IM connection unavailable");
            return;
        }
        // Example: user u1 sending to u2 gives the scope "u1\nsingle:u2".
        String targetId = sessionRecipient ? "single:" + recvId : "group:" + groupId;
        String callerScope = scope.userId() + "\n" + targetId;
        // Media uploads get 90 seconds and other messages 60 seconds as the timeout passed to the
        // registry.
        long timeout = isMediaWithUpload(message) ? 90_000L : 60_000L;
        OutboundSendAttemptRegistry.AttemptToken token;
        try {
            token = OutboundSendAttemptRegistry.tryBegin(
                callerScope, message.getClientMsgID(), timeout,
                timedOut -> reportTimeout(scope, delegate, timedOut));
        } catch (IllegalArgumentException e) {
            delegate.onError(ERROR_INVALID_MESSAGE, e.getMessage());
            return;
        }
        // A null token is refused with ERROR_SEND_IN_PROGRESS rather than sending the message
        // again.
        if (token == null) {
            delegate.onError(ERROR_SEND_IN_PROGRESS,
                "message is already being sent");
            return;
        }
        // Checked again after registering, since the session or connection can change in between.
        // The token is completed first so it is not left held.
        if (!scope.isCurrent() || !ImSendConnection.isReady()) {
            if (OutboundSendAttemptRegistry.complete(token)) {
                deliverError(scope, delegate, ERROR_NOT_CONNECTED,
                    "IM connection unavailable");
            }
            return;
        }

        OnMsgSendCallback current = new OnMsgSendCallback() {
            @Override public void onProgress(long progress) {
                // Progress from a stale token or session is dropped; progress on a media message
                // also calls touch on the token.
                if (!OutboundSendAttemptRegistry.isCurrent(token) || !scope.isCurrent())
                    return;
                if (isMediaWithUpload(message)) OutboundSendAttemptRegistry.touch(token);
                delegate.onProgress(progress);
            }

            @Override public void onSuccess(Message sent) {
                // Only the first completion reports, so a late success after a timeout or an error
                // is ignored.
                if (!OutboundSendAttemptRegistry.complete(token)) return;
                if (scope.isCurrent()) delegate.onSuccess(sent);
                else delegate.onError(ERROR_SESSION_CHANGED, "chat session changed");
            }

            @Override public void onError(int code, String error) {
                if (OutboundSendAttemptRegistry.complete(token)) {
                    deliverError(scope, delegate, code, error);
                }
            }
        };
        try {
            OpenIMClient.getInstance().messageManager.sendMessage(
                current, message, recvId, groupId, offlinePushInfo, isOnlineOnly);
        } catch (Throwable error) {
            if (OutboundSendAttemptRegistry.complete(token)) {
                String text = error.getMessage() != null
                    ? error.getMessage() : "sendMessage failed";
                deliverError(scope, delegate, ERROR_SEND_INTERRUPTED, text);
            }
        }
    }

    private static final OnMsgSendCallback NO_OP_CALLBACK = new OnMsgSendCallback() {
        @Override public void onProgress(long progress) {
        }

        @Override public void onSuccess(Message message) {
        }

        @Override public void onError(int code, String error) {
        }
    };

    private static void deliverError(ImSessionScope scope,
                                     OnMsgSendCallback callback,
                                     int code,
                                     String error) {
        if (scope.isCurrent()) callback.onError(code, error);
        else callback.onError(ERROR_SESSION_CHANGED, "chat session changed");
    }

    private static void reportTimeout(ImSessionScope scope,
                                      OnMsgSendCallback callback,
                                      boolean timedOut) {
        // timedOut true reports ERROR_CALLBACK_TIMEOUT; false reports ERROR_SEND_INTERRUPTED as a
        // lost connection.
        int code = timedOut ? ERROR_CALLBACK_TIMEOUT : ERROR_SEND_INTERRUPTED;
        String message = timedOut
            ? "send callback timeout" : "IM connection lost";
        deliverError(scope, callback, code, message);
    }
}
