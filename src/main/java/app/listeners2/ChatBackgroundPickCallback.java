/*
 * Forwards two kinds of result to static handlers on the chat background screen. The
 * ActivityResult from the image picker goes to one handler, and the string emitted after cropping
 * goes to another, so one instance can serve as both the launcher callback and an Rx consumer.
 */
package app.listeners2;

import com.lorvovo.chat.ui.user.ChatBackgroundActivity;

/** 选图/裁剪结果。 */
public final class ChatBackgroundPickCallback
    implements io.reactivex.functions.Consumer,
        androidx.activity.result.ActivityResultCallback {
  public final ChatBackgroundActivity activity;

  public ChatBackgroundPickCallback(ChatBackgroundActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onActivityResult(Object r) {
    ChatBackgroundActivity.onPickImageResult(activity, (androidx.activity.result.ActivityResult) r);
  }

  @Override
  public void accept(Object value) {
    ChatBackgroundActivity.onCroppedImage(activity, (String) value);
  }
}
