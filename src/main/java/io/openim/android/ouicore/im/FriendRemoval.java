/*
 * Deletes a friend after first trying to notify them with a custom message whose JSON payload
 * carries type 1523 and the current account id. The deletion starts whether the notice succeeds,
 * fails or throws, all three paths sharing one AtomicBoolean with deleteFriendGuarded. After the
 * SDK confirms, IMEvent is told about the deleted friend and the caller's callback receives the
 * result.
 */
package io.openim.android.ouicore.im;

import android.text.TextUtils;

import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.models.Message;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Notifies the peer with a custom message, then deletes the friend. */
public final class FriendRemoval {

    private FriendRemoval() {
    }

    public static void delete(String userId, OnBase<String> callback) {
        // An empty user id returns without calling the callback.
        if (TextUtils.isEmpty(userId)) return;

        String account = DeletedFriendConversations.account();
        AtomicBoolean ab = new AtomicBoolean();
        Runnable finish = () -> deleteFriendGuarded(ab, account, callback, userId);

        // With no logged-in account the notice is skipped and deletion starts directly.
        if (TextUtils.isEmpty(account)) {
            finish.run();
            return;
        }

        try {
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("type", 1523);
            payload.put("data", account);
            io.openim.android.sdk.models.Message custom = OpenIMClient.getInstance()
                    .messageManager.createCustomMessage(GsonHel.toJson(payload), "", "");
            // true marks the notice as a one-to-one message when building its offline push info.
            GuardedMessageSender.send(custom, userId, null,
                    IMUtil.buildOfflinePushInfo(
                            custom, true, null),
                    new OnMsgSendCallback() {
                        @Override
                        public void onError(int code, String error) {
                            finish.run();
                        }

                        @Override
                        public void onSuccess(Message ignored) {
                            finish.run();
                        }

                        @Override
                        public void onProgress(long progress) {
                        }
                    });
        } catch (Exception ignored) {
            finish.run();
        }
    }

    // Runs at most once and only while the same account is still logged in
    public static void deleteFriendGuarded(AtomicBoolean finished, String owner,
                                            OnBase<String> callback, String userId) {
        if (!finished.compareAndSet(false, true)) return;
        // An account switch between the call and now drops the deletion without telling the
        // callback.
        if (!TextUtils.equals(owner, DeletedFriendConversations.account())) return;
        OpenIMClient.getInstance().friendshipManager.deleteFriend(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                // Errors reach the callback without an account check.
                callback.onError(code, error);
            }

            @Override
            public void onSuccess(String data) {
                if (!TextUtils.equals(owner, DeletedFriendConversations.account())) return;
                // Only the user id is set on this FriendInfo before it is published as deleted.
                FriendInfo friend = new FriendInfo();
                friend.setUserID(userId);
                IMEvent.getInstance().friendDeleted(friend);
                callback.onSuccess(data);
            }
        }, userId);
    }
}
