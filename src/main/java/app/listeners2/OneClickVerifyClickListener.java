/*
 * Tap handler on the one-click verify screen. Mode 0 closes the screen, and other modes request an
 * SMS code for the activity's phone number.
 */
package app.listeners2;

import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.widget.WaitDialog;

import app.chat.export.SmsCodeSender;
import app.callback.WaitDialogDismissTask;
import app.callback.WaitDialogRunnable;

public final class OneClickVerifyClickListener implements View.OnClickListener {
   public final int mode;
   public final OneClickVerifyActivity activity;

   public OneClickVerifyClickListener(OneClickVerifyActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int key = this.mode;
      OneClickVerifyActivity key1 = this.activity;
      switch(key) {
      case 0:
         key1.finish();
         return;
      default:
         // Only send a new code once the countdown has run out
         if(key1.countdown <= 0) {
            // An empty phone number only shows a tip, and no request is made.
            if(TextUtils.isEmpty(key1.phone)) {
               key1.toast(key1.getString(R.string.device_lock_phone_empty_tip));
            } else {
               String phone = key1.phone;
               String countryCode = OneClickVerifyActivity.defaultCountryCode();
               SmsCodeSender.VerifyCodeType sendType = SmsCodeSender.VerifyCodeType.NORMAL;
               WaitDialog waitDialog = key1.waitDialog;
               WaitDialogRunnable showTask = new WaitDialogRunnable(waitDialog, 3);
               WaitDialog dismissDialog = key1.waitDialog;
               // The code is sent with the default country code and the NORMAL type. The two tasks
               // show and dismiss the wait dialog, and SendSmsCallback receives the outcome. The
               // request joins disposables, so it ends with the activity's other subscriptions.
               SmsCodeSender.send(key1, phone, countryCode, sendType, showTask, new WaitDialogDismissTask(dismissDialog, 1), new SendSmsCallback(key1), key1.disposables);
            }
         }
         // A tap during a running countdown reaches this point with no message.
         return;
      }
   }
}
