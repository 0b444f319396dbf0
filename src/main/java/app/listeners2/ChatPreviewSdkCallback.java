/*
 * Handles the SDK callback for setting the background on the preview screen. Success is ignored.
 * On error, a runnable holding this callback, the message and the code is posted to the main
 * looper's Handler, so that work runs on the UI thread.
 */
package app.listeners2;

import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;

import io.openim.android.sdk.listener.OnBase;

/** 预览页设置背景回调。 */
public final class ChatPreviewSdkCallback implements OnBase<String> {
  public final ChatBackgroundPreviewActivity activity;

  public ChatPreviewSdkCallback(ChatBackgroundPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String data) {}

  @Override
  public void onError(int code, String message) {
    new android.os.Handler(android.os.Looper.getMainLooper())
        .post(
            new app.callbacks.MomentsTaskRunnable(
                this, message, code));
  }
}
