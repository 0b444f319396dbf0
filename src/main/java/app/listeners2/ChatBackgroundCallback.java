/*
 * Routes a callback from the chat background screen to one of its static handlers, chosen by kind:
 * kind 1 gets an upload error, and any other kind gets the preset list API result.
 */
package app.listeners2;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;

/** 聊天背景页预置列表/上传回调。 */
public final class ChatBackgroundCallback
    implements com.lorvovo.chat.ui.user.ChatBackgroundAdapter.SelectionListener, io.reactivex.functions.Consumer {
  public final int kind;
  public final ChatBackgroundActivity activity;

  public ChatBackgroundCallback(ChatBackgroundActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void accept(Object value) {
    // Each branch casts the value to the type it expects, so the kind must match what the source
    // emits or the cast throws ClassCastException.
    switch (kind) {
      case 1:
        ChatBackgroundActivity.onUploadErrorPosted(activity, (Throwable) value);
        return;
      default:
        ChatBackgroundActivity.onPresetListResultPosted(activity, (AppApiResult) value);
    }
  }
}
