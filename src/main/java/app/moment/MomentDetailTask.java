package app.moment;

import app.bootstrap.ChatExporter;
import app.listeners2.ChatBackupCallback;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.user.ChatBackupActivity;

/**
 * Posted UI step; kind selects it. Only the kind the app posts is here: 13, the chat export failed
 * (the progress closes, the confirm button is enabled again and the error is shown).
 */
public final class MomentDetailTask implements Runnable {
    public final int kind;
    public final ChatExporter.ExportCallback callback;
    public final String message;

    public MomentDetailTask(int kind, ChatExporter.ExportCallback callback, String message) {
        this.kind = kind;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                ChatBackupActivity activity = ((ChatBackupCallback) callback).activity;
                activity.dismissProgress();
                activity.view.btnConfirm.setEnabled(true);
                activity.toast(message == null ? activity.getString(R.string.chat_backup_error) : message);
                return;
            }
        }
    }
}
