package app.listeners;

import com.lorvovo.chat.ui.user.ChatBackupActivity;

import app.chat.export.ChatExporter;

public final class ChatBackupListener implements ChatExporter.ExportCallback {
    public final ChatBackupActivity activity;

    public ChatBackupListener(ChatBackupActivity activity) {
        this.activity = activity;
    }
}
