/*
 * Handles the SDK's result for one target of a broadcast attempt. Both outcomes are moved onto the
 * helper's single worker thread, so they never change the record at the same time as the attempt's
 * own steps. A success hands the sent message to the attempt's acknowledge step. A failure may set
 * the target back for resending and save it, and it always ends the whole attempt with a message.
 */
package io.openim.android.ouicore.im;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.entity.GroupBroadcastTarget;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.Message;

import java.util.concurrent.Executor;

class GroupBroadcastSendHelper$Attempt$1 implements OnMsgSendCallback {
    final GroupBroadcastTarget target;
    final GroupBroadcastSendHelper.Attempt attempt;

    public GroupBroadcastSendHelper$Attempt$1(GroupBroadcastSendHelper.Attempt attempt, GroupBroadcastTarget target) {
        this.attempt = attempt;
        this.target = target;
    }

    @Override
    public void onProgress(long progress) {
    }

    private void handleSuccess(GroupBroadcastTarget tgt, Message sent) {
        this.attempt.acknowledge(tgt, sent);
    }

    private void handleError(int code, GroupBroadcastTarget tgt, String error) {
        String error2;
        // Codes -10003 and -10001 match the sender's invalid-message and not-connected errors. For
        // these and for 1302 or 1303, the target goes back to state 1, so a retry sends it again
        // instead of looking for it; the change must be saved before the attempt finishes.
        if (code == -10003 || code == -10001 || code == 1303 || code == 1302) {
            tgt.deliveryState = 1;
            if (!this.attempt.save()) {
                this.attempt.finish(GroupBroadcastSendHelper.label(R.string.group_msg_send_record_unavailable));
                return;
            }
        }
        // Any other code leaves the state 2 that was set before sending, so the result is reported
        // as unconfirmed.
        if (tgt.deliveryState == 2) {
            error2 = GroupBroadcastSendHelper.label(R.string.group_msg_send_unconfirmed);
        } else if (code == -10001) {
            error2 = GroupBroadcastSendHelper.label(R.string.network_unavailable_tips);
        } else {
            error2 = OpenImSdkUserError.toastMessage(code, error);
        }
        this.attempt.finish(error2);
    }

    @Override
    public void onError(int i, String s) {
        GroupBroadcastSendHelper.WORKER.execute(() -> handleError(i, this.target, s));
    }

    @Override
    public void onSuccess(Message message) {
        Executor executor = GroupBroadcastSendHelper.WORKER;
        GroupBroadcastTarget sentTarget = this.target;
        executor.execute(() -> handleSuccess(sentTarget, message));
    }
}
