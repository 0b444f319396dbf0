/*
 * RxJava Consumer that hands request results from the chat background screen back to
 * ChatBackgroundActivity. Kind 0 receives an AppApiResult for the preset list, and any other kind
 * receives a Throwable reported as an upload error.
 */
package app.listeners;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;

import io.reactivex.functions.Consumer;

public final class ChatBackgroundResultCallback implements Consumer {
    public final int kind;
    public final ChatBackgroundActivity activity;

    public ChatBackgroundResultCallback(ChatBackgroundActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void accept(Object o) {
        int kind = this.kind;
        ChatBackgroundActivity activity = this.activity;
        // Kind 0 needs an AppApiResult payload and every other kind needs a Throwable; anything
        // else throws ClassCastException.
        switch (kind) {
            case 0:
                ChatBackgroundActivity.onPresetListResultPosted(activity, (AppApiResult) o);
                break;
            default:
                ChatBackgroundActivity.onUploadErrorPosted(activity, (Throwable) o);
                break;
        }
    }
}
