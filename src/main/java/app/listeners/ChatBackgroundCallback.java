/*
 * Bridges the chat background screen's async results back into static handlers on
 * ChatBackgroundActivity. As an RxJava Consumer, kind 0 treats the value as an uploaded String and
 * any other kind treats it as a Throwable. As an ActivityResultCallback it ignores kind and
 * forwards the image-pick result.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.ui.user.ChatBackgroundActivity;

import io.reactivex.functions.Consumer;

public final class ChatBackgroundCallback implements Consumer, ActivityResultCallback {
    public final int kind;
    public final ChatBackgroundActivity activity;

    public ChatBackgroundCallback(ChatBackgroundActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void accept(Object o) throws Exception {
        int kind = this.kind;
        ChatBackgroundActivity activity = this.activity;
        // The payload type follows kind, so a String under kind 1 or a Throwable under kind 0
        // throws ClassCastException.
        switch (kind) {
            case 0:
                ChatBackgroundActivity.onUploadSucceeded(activity, (String) o);
                break;
            default:
                ChatBackgroundActivity.onUploadFailed(activity, (Throwable) o);
                break;
        }
    }
    @Override
    public final void onActivityResult(Object object) {
        ChatBackgroundActivity.onPickImageResult(activity, (ActivityResult) object);
    }
}
