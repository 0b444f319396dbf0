/*
 * Deferred task for the chat background screen that runs one of two static ChatBackgroundActivity
 * handlers chosen by kind: kind 0 runs the preset-load fallback, and any other kind reports the
 * upload as cancelled.
 */
package app.listeners;

import com.lorvovo.chat.ui.user.ChatBackgroundActivity;

public final class ChatBackgroundRunnable implements Runnable {
    public final int kind;
    public final ChatBackgroundActivity activity;

    public ChatBackgroundRunnable(ChatBackgroundActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void run() {
        int kind = this.kind;
        ChatBackgroundActivity activity = this.activity;
        // Only 0 is tested, so kind 1, 2 or -1 all take the cancel path.
        switch (kind) {
            case 0:
                ChatBackgroundActivity.onPresetLoadFallback(activity);
                break;
            default:
                ChatBackgroundActivity.onUploadCancelled(activity);
                break;
        }
    }
}
