/*
 * Shows the saved group broadcast records from GroupBroadcastHistoryStore and lets the user start
 * a new broadcast, delete or recall a record, or send it again. The list is reloaded on every
 * resume and after each successful delete or retry, so it follows the store. Row actions reach the
 * confirm, recall and resend methods through the adapter's listener. Starting a broadcast deletes
 * and reinstalls the shared SelectTargetVM in Easy and sets its intention to groupBroadcast before
 * routing on; GroupMsgSendComposeActivity later finds that same instance. Recall results carry a
 * captured ImSessionScope, so results that arrive after the session changes or after this activity
 * finishes are ignored.
 */
package io.openim.android.ouicontact.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.openim.android.ouicontact.databinding.ActivityGroupMsgSendAssistantBinding;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.entity.GroupBroadcastTarget;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.im.GroupBroadcastHistoryStore;
import io.openim.android.ouicore.im.GroupBroadcastRevokeHelper;
import io.openim.android.ouicore.im.GroupBroadcastSendHelper;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.ouicore.im.MessageRevokeTimeUtil;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.widget.ConfirmDialog;

import java.util.List;

/**
 * 群消息发送助手
 */
@Route(path = "/contact/GroupMsgSendAssistantActivity")
public class GroupMsgSendAssistantActivity extends BaseActivity<BaseViewModel, ActivityGroupMsgSendAssistantBinding> {
    /**
     * Created in onCreate, so it is set before onResume first calls refreshHistory.
     */
    private GroupBroadcastHistoryAdapter historyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityGroupMsgSendAssistantBinding.inflate(getLayoutInflater()));
        sink();

        view.back.getRoot().setOnClickListener(v -> finish());

        historyAdapter = new GroupBroadcastHistoryAdapter();
        historyAdapter.setListener(new GroupBroadcastHistoryAdapter.Listener() {
            @Override
            public void onDelete(GroupBroadcastRecord record) {
                confirmDeleteRecord(record);
            }

            @Override
            public void onRecall(GroupBroadcastRecord record) {
                confirmRecallRecord(record);
            }

            @Override
            public void onSendAgain(GroupBroadcastRecord record) {
                // A record with no remaining recipients is reopened in compose with the same
                // targets preselected. One with recipients left, for example 2 of 10, gets the
                // retry dialog, which retries by recordId.
                if (record.remainingCount() == 0) {
                    openComposeWithRecord(record);
                } else {
                    GroupBroadcastRetryDialog.show(GroupMsgSendAssistantActivity.this, record, () ->
                        retryBroadcast(record.recordId));
                }
            }
        });
        view.historyList.setLayoutManager(new LinearLayoutManager(this));
        view.historyList.setAdapter(historyAdapter);

        view.newBroadcast.setOnClickListener(v -> startSelectFriends());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so records added or changed while the picker or compose pages
        // were on top appear when the user comes back.
        refreshHistory();
    }

    public static void openAfterSend(Context context) {
        Intent intent = new Intent(context, GroupMsgSendAssistantActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing instance is brought forward and the
        // activities above it are closed, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void refreshHistory() {
        historyAdapter.setRecords(GroupBroadcastHistoryStore.loadAll());
    }

    public void startSelectFriends() {
        // Deleting before installing gives a fresh SelectTargetVM, so picks from an earlier
        // session are not carried over. The groupMsgSend extra then tells the friend list it is
        // picking for a broadcast.
        Easy.delete(SelectTargetVM.class);
        SelectTargetVM selectTargetVM = Easy.installVM(SelectTargetVM.class);
        selectTargetVM.setIntention(SelectTargetVM.Intention.groupBroadcast);
        selectTargetVM.clearSelectionForNewForwardSession();
        ARouter.getInstance().build("/contact/AllFriendActivity")
            .withBoolean("groupMsgSend", true)
            .navigation();
    }

    /**
     * Resets SelectTargetVM the same way startSelectFriends does. It then adds each non-null
     * target as a selected, non-group choice and goes straight to compose, skipping the friend
     * picker. A null record or null target list opens compose with nothing selected.
     */
    final void openComposeWithRecord(GroupBroadcastRecord record) {
        Easy.delete(SelectTargetVM.class);
        SelectTargetVM selectTargetVM = Easy.installVM(SelectTargetVM.class);
        selectTargetVM.setIntention(SelectTargetVM.Intention.groupBroadcast);
        selectTargetVM.clearSelectionForNewForwardSession();
        if (record != null && record.targets != null) {
            for (GroupBroadcastTarget target : record.targets) {
                if (target == null) continue;
                MultipleChoice choice = new MultipleChoice(target.userId);
                choice.name = target.name;
                choice.icon = target.faceUrl;
                choice.isSelect = true;
                choice.isGroup = false;
                selectTargetVM.addDate(choice);
            }
        }
        ARouter.getInstance().build("/contact/GroupMsgSendComposeActivity").navigation();
    }

    final void confirmDeleteRecord(GroupBroadcastRecord record) {
        if (record == null) return;
        ConfirmDialog dialog = new ConfirmDialog(this)
            .setDialogTitle(R.string.delete_message_title)
            .setDialogMessage(R.string.group_msg_send_delete_confirm)
            .setConfirmDangerStyle(true);
        // The record is removed only when the user presses the danger-styled confirm button.
        dialog.setConfirmButton(getString(R.string.delete), v -> deleteRecord(record));
        dialog.show();
    }

    private void deleteRecord(GroupBroadcastRecord record) {
        if (record == null) return;
        deleteFromHistory(record);
    }

    /**
     * When the store reports failure, a toast is shown and the list is left as it is. The boolean
     * result lets recallRecord show its success toast only after the record is really gone from
     * history.
     */
    private boolean deleteFromHistory(GroupBroadcastRecord record) {
        if (!GroupBroadcastHistoryStore.deleteRecord(record.recordId)) {
            Toast.makeText(this, R.string.group_msg_send_delete_unavailable, Toast.LENGTH_SHORT).show();
            return false;
        }
        refreshHistory();
        return true;
    }

    final void confirmRecallRecord(GroupBroadcastRecord record) {
        // Records that are already revoked, or that MessageRevokeTimeUtil says can no longer be
        // recalled, return silently with no dialog.
        if (record == null || record.revoked) return;
        if (!MessageRevokeTimeUtil.canRecallGroupBroadcast(record)) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this)
            .setDialogTitle(R.string.withdraw)
            .setDialogMessage(R.string.group_msg_send_recall_confirm)
            .setConfirmDangerStyle(true);
        dialog.setConfirmButton(getString(R.string.withdraw), v -> recallRecord(record));
        dialog.show();
    }

    private void recallRecord(GroupBroadcastRecord record) {
        // The revoked check is repeated because this runs later, from the dialog's confirm click.
        if (record == null || record.revoked) return;
        // Captured before the asynchronous revoke, so each callback can check that the same IM
        // session is still current.
        ImSessionScope session = ImSessionScope.capture();
        GroupBroadcastRevokeHelper.revokeRecord(record, new GroupBroadcastRevokeHelper.RevokeCallback() {
            @Override
            public void onAllDone() {
                // Results are posted with runOnUiThread, so the toast and the adapter are only
                // touched on the main thread, whatever thread the helper calls back on.
                runOnUiThread(() -> {
                    if (!session.isCurrent() || isFinishing() || isDestroyed()) return;
                    // After a successful recall, the record is deleted from history. The
                    // "withdraw" toast appears only if that delete worked.
                    if (!deleteFromHistory(record)) return;
                    Toast.makeText(GroupMsgSendAssistantActivity.this, R.string.withdraw, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onError(int errCode, String errMsg) {
                runOnUiThread(() -> {
                    if (!session.isCurrent() || isFinishing() || isDestroyed()) return;
                    // A null or empty error message shows nothing.
                    if (errMsg != null && !errMsg.isEmpty()) {
                        Toast.makeText(GroupMsgSendAssistantActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    final void retryBroadcast(String recordId) {
        GroupBroadcastSendHelper.retry(recordId, (record, message) -> {
            // History is refreshed whatever the retry outcome. A toast appears only when the
            // helper passes a non-null message.
            if (isFinishing() || isDestroyed()) return;
            refreshHistory();
            if (message != null) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
