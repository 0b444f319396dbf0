/*
 * Receives the outcome of a chat export and drives ChatBackupActivity: a written file goes on to
 * upload, and a failure resets the screen.
 */
package app.listeners;

import com.lorvovo.chat.ui.user.ChatBackupActivity;

import com.jieqiunvshen.app.R;

import app.chat.export.ChatExporter;

public final class ChatBackupListener implements ChatExporter.ExportCallback {
    public final ChatBackupActivity activity;

    public ChatBackupListener(ChatBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExported(String filePath) {
        activity.uploadBackup(filePath);
    }

    @Override
    public void onError(String message) {
        // Dismissing the progress and re-enabling the confirm button lets the user try again; a
        // null message falls back to the chat_backup_error string.
        activity.dismissProgress();
        activity.view.btnConfirm.setEnabled(true);
        activity.toast(message == null ? activity.getString(R.string.chat_backup_error) : message);
    }
}
