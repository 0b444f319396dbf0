/*
 * Revokes the per-target messages of one broadcast record one at a time: for each target it looks
 * up that target's conversation, calls revokeMessageV2 with the target's clientMsgID, and moves to
 * the next index only from the revoke success callback or a 1404 error. The chain ends with
 * onAllDone after the last target, or with one onError at the first failure, leaving earlier
 * targets revoked. Every step first checks that the ImSessionScope captured at the start is still
 * current and otherwise stops silently. The record object is not changed here.
 */
package io.openim.android.ouicore.im;

import android.text.TextUtils;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.entity.GroupBroadcastTarget;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;

public final class GroupBroadcastRevokeHelper {

    public interface RevokeCallback {
        void onAllDone();

        void onError(int errCode, String errMsg);
    }

    private GroupBroadcastRevokeHelper() {
    }

    /**
     * A null or already-revoked record returns without any callback. Otherwise nothing is sent
     * unless the record is inside the revoke window and has a non-empty target list with
     * remainingCount() at zero.
     */
    public static void revokeRecord(GroupBroadcastRecord record, RevokeCallback callback) {
        if (record == null || record.revoked) {
            return;
        }
        if (!MessageRevokeTimeUtil.isWithinRevokeWindow(record.createTime)) {
            if (callback != null) {
                callback.onError(-1, BaseApp.inst().getString(R.string.message_revoke_expired));
            }
            return;
        }
        if (record.targets == null || record.targets.isEmpty() || record.remainingCount() > 0) {
            if (callback != null) {
                callback.onError(-1, BaseApp.inst().getString(R.string.group_msg_send_recall_target_missing));
            }
            return;
        }
        // The session is captured once here and passed to every later step.
        revokeTargetAt(ImSessionScope.capture(), record, 0, callback);
    }

    private static void revokeTargetAt(ImSessionScope session, GroupBroadcastRecord record,
                                       int index, RevokeCallback callback) {
        if (!session.isCurrent()) {
            return;
        }
        // Past the last index, every target has been handled: with 3 targets, index 3 ends the
        // chain.
        if (index >= record.targets.size()) {
            if (callback != null) {
                callback.onAllDone();
            }
            return;
        }
        GroupBroadcastTarget target = record.targets.get(index);
        // A target lacking a user id or clientMsgID stops the whole chain with an error; earlier
        // targets stay revoked.
        if (target == null || TextUtils.isEmpty(target.userId) || TextUtils.isEmpty(target.clientMsgID)) {
            if (callback != null) {
                callback.onError(-1, BaseApp.inst().getString(R.string.group_msg_send_recall_target_missing));
            }
            return;
        }
        // A lookup error is reported once and the chain stops, with no retry.
        OpenIMClient.getInstance().conversationManager.getOneConversation(new OnBase<ConversationInfo>() {
            @Override
            public void onError(int code, String error) {
                if (session.isCurrent() && callback != null) {
                    callback.onError(code, OpenImSdkUserError.toastMessage(code, error));
                }
            }

            @Override
            public void onSuccess(ConversationInfo data) {
                if (!session.isCurrent()) {
                    return;
                }
                if (data == null || TextUtils.isEmpty(data.getConversationID())) {
                    if (callback != null) {
                        callback.onError(-1, BaseApp.inst().getString(R.string.group_msg_send_recall_target_missing));
                    }
                    return;
                }
                // Revokes using the clientMsgID that createRecord assigned to this target.
                OpenIMClient.getInstance().messageManager.revokeMessageV2(new OnBase<String>() {
                    @Override
                    public void onError(int code, String error) {
                        if (!session.isCurrent()) {
                            return;
                        }
                        // 1404: 消息已不存在，跳过继续撤回下一个
                        if (code == 1404) {
                            // E.g. with 3 targets, a 1404 at index 1 continues at index 2, and
                            // success there reaches index 3 and onAllDone.
                            revokeTargetAt(session, record, index + 1, callback);
                            return;
                        }
                        if (callback != null) {
                            callback.onError(code, OpenImSdkUserError.toastMessage(code, error));
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Moves to the next target; the next call checks the session again before
                        // doing anything.
                        revokeTargetAt(session, record, index + 1, callback);
                    }
                }, data.getConversationID(), target.clientMsgID);
            }
        }, target.userId, 1);
    }
}
