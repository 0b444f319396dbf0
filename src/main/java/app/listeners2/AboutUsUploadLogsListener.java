/*
 * A long press shows the waiting dialog and asks the OpenIM client to upload its logs.
 * AboutUsUploadCallback later closes that dialog on success or error.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.user.AboutUsActivity;

import io.openim.android.sdk.OpenIMClient;

import java.util.ArrayList;

import app.dispatch.ListenerDispatcher;

public final class AboutUsUploadLogsListener implements View.OnLongClickListener {
   public final AboutUsActivity activity;

   public AboutUsUploadLogsListener(AboutUsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onLongClick(View view) {
      AboutUsActivity key = this.activity;
      key.showWaiting();
      OpenIMClient.getInstance().uploadLogs(new AboutUsUploadCallback(key), new ArrayList<>(), 0, "", new ListenerDispatcher(2));
      // Returning true consumes the long press, so no click follows it.
      return true;
   }
}
