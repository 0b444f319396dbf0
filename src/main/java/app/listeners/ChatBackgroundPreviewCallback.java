/*
 * SDK callback for the chat background preview that reports failures on the main thread.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;

import app.ui.callbacks.UiTaskRunner;
import io.openim.android.sdk.listener.OnBase;

public final class ChatBackgroundPreviewCallback implements OnBase {

    public final ChatBackgroundPreviewActivity activity;

    public ChatBackgroundPreviewCallback(ChatBackgroundPreviewActivity chatBackgroundPreviewActivity) {
        activity = chatBackgroundPreviewActivity;
    }

    @Override
    public final void onError(int code, String message) {
        // Posting to the main looper runs the error handling on the UI thread whatever thread the
        // SDK calls from; the code, message and this callback travel inside a UiTaskRunner built
        // with kind 5.
        new Handler(Looper.getMainLooper()).post(new UiTaskRunner(this, message, code, 5));
    }

    @Override
    public final void onSuccess(Object obj) {
        String result = (String) obj;
    }
}
