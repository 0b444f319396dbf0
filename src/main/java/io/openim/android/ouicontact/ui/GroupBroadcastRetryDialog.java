/*
 * Asks the user to confirm a broadcast retry, showing the record's remaining and unconfirmed
 * counts. On confirm it runs the retry task only if the IM session captured when the dialog opened
 * is still current.
 */
package io.openim.android.ouicontact.ui;

import android.content.Context;
import android.view.View;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.ouicore.widget.ConfirmDialog;

/** 大转发重试确认。 */
final class GroupBroadcastRetryDialog {

    private GroupBroadcastRetryDialog() {
    }

    public static void show(Context context, GroupBroadcastRecord record, Runnable retryTask) {
        // The scope is captured before the dialog is shown, so a session change while the dialog
        // is open makes confirming do nothing.
        ImSessionScope sessionScope = ImSessionScope.capture();
        new ConfirmDialog(context)
                .setDialogTitle(R.string.group_msg_send_retry)
                .setDialogMessage(context.getString(
                        R.string.group_msg_send_retry_confirm,
                        record.remainingCount(),
                        record.unconfirmedCount()))
                .setConfirmButton(context.getString(R.string.group_msg_send_retry),
                        v -> confirmRetry(sessionScope, retryTask, v))
                .show();
    }

    private static void confirmRetry(ImSessionScope sessionScope, Runnable retryTask, View v) {
        if (sessionScope.isCurrent()) {
            retryTask.run();
        }
    }
}
