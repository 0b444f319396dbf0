/*
 * Implements ChatExporter.ExportCallback while only storing the ChatBackupActivity it was built
 * with; it declares no methods of its own.
 */
package app.listeners2;

import com.lorvovo.chat.ui.user.ChatBackupActivity;

import app.bootstrap.ChatExporter;

public final class ChatBackupCallback implements ChatExporter.ExportCallback {
    public final ChatBackupActivity activity;

    public ChatBackupCallback(ChatBackupActivity chatBackupActivity) {
        this.activity = chatBackupActivity;
    }
}
