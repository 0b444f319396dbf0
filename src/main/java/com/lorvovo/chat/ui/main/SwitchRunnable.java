/*
 * One Runnable class that runs one of many UI-side actions chosen by kind, with each case casting
 * target and argument to its own types. Callers such as CallMessageLoader build it with a kind and
 * post it through runOnUiThread, so the work runs on the main thread. Kinds with no case, such as
 * 9, 10, 12 and 13, do nothing. A wrong target or argument type throws a ClassCastException when
 * the task runs.
 */
package com.lorvovo.chat.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.ChatBackupActivity;
import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;
import actions.TargetAction;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicalling.CallingServiceImp;
import io.openim.android.ouiconversation.ui.ChatInfoActivity;
import io.openim.android.ouiconversation.ui.MergeChatHistoryActivity;
import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.widget.CommonDialog;

import java.util.List;

import app.moments.ActionClickListener;
import app.moments.DialogDismissClickListener;
import app.moments.MomentItem;
import app.listeners.ChatBackupListener;
import app.chat.export.ChatExporter;
import tasks.UiTask;

public final class SwitchRunnable implements Runnable {
    /**
     * kind selects the case in run; target and argument hold untyped inputs that each case casts
     * as it needs.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    CallMessageLoader loader = (CallMessageLoader) target;
                    List list = (List) argument;
                    CallDetailActivity activity = loader.activity;
                    // The activity's list is cleared and refilled from the loaded list, so a
                    // reload replaces rather than appends; the display list is rebuilt before the
                    // adapter is notified.
                    activity.records.clear();
                    activity.records.addAll(list);
                    activity.buildDisplayList();
                    RecyclerView.Adapter adapter = activity.adapter;
                    // The adapter may not exist yet, and then only the data is updated.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            case 1:
                // Kind 1 passes a new Intent to MainActivity's push dispatch.
                MainActivity.dispatchNewIntentPush((MainActivity) target, (Intent) argument);
                return;
            case 2:
                {
                    FriendMomentsActivity activity = (FriendMomentsActivity) target;
                    Throwable error = (Throwable) argument;
                    // The waiting indicator is cancelled before the toast, and a null error shows
                    // the network-unavailable text instead of an error message.
                    activity.cancelWaiting();
                    Toast.makeText(activity,
                            error != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips),
                            Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
            case 3:
                {
                    MomentDetailActivity activity = (MomentDetailActivity) target;
                    Throwable error = (Throwable) argument;
                    activity.cancelWaiting();
                    // Same handling as kind 2, but through the activity's own toast method.
                    activity.toast(error != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips));
                    return;
                }
            case 4:
                {
                    MyMomentsActivity activity = (MyMomentsActivity) target;
                    MomentItem moment = (MomentItem) argument;
                    // Kind 4 asks the user to confirm deleting a moment: cancel dismisses the
                    // dialog, and confirm runs ActionClickListener with the activity, the dialog
                    // and the moment.
                    CommonDialog dialog = new CommonDialog(activity).atShow();
                    dialog.getMainView().tips.setText(R.string.moments_delete_confirm);
                    dialog.getMainView().cancel.setOnClickListener(new DialogDismissClickListener(dialog, 0));
                    dialog.getMainView().confirm.setOnClickListener(new ActionClickListener(activity, dialog, 0, moment));
                    return;
                }
            case 5:
                // Kind 5 hands the string argument to the chat background screen's local-save
                // handler.
                ChatBackgroundActivity.onUploadSavedLocally((ChatBackgroundActivity) target, (String) argument);
                return;
            case 6:
                {
                    ChatBackupListener listener = (ChatBackupListener) target;
                    String result = (String) argument;
                    // Kind 6 uploads the backup result through the activity held by the listener.
                    listener.activity.uploadBackup(result);
                    return;
                }
            case 7:
                {
                    DarkModeSettingsActivity activity = (DarkModeSettingsActivity) target;
                    View view = (View) argument;
                    // Kind 7 queues a TargetAction of kind 9 through View.post instead of running
                    // it immediately.
                    view.post(new TargetAction(activity, 9));
                    return;
                }
            case 8:
                {
                    ChatExporter.ExportCallback callback = (ChatExporter.ExportCallback) target;
                    String result = (String) argument;
                    // Kind 8 requires the export callback to be a ChatBackupListener, and the
                    // result is then forwarded to the main thread as a UiTask of kind 10.
                    ChatBackupListener listener = (ChatBackupListener) callback;
                    UiTask task = new UiTask(10, listener, result);
                    listener.activity.runOnUiThread(task);
                    return;
                }
            case 11:
                // Kinds 11, 14, 15 and 16 pass target and argument straight to a handler on the
                // target's class.
                CallingServiceImp.z((CallingServiceImp) target, (ComponentActivity) argument);
                return;
            case 14:
                ChatInfoActivity.runWithText((ChatInfoActivity) target, (String) argument);
                return;
            case 15:
                ((MergeChatHistoryActivity) target).onFileDownloaded((String) argument);
                return;
            case 16:
                PreviewMediaActivity.j((PreviewMediaActivity) target, (PreviewMediaVM.MediaData) argument);
                return;
        }
    }
}
