/*
 * Error consumer for the phone change on the new-number screen, chosen by kind. Kind 0 hides the
 * waiting dialog and shows the error message, or a generic failure text when the throwable is
 * null. Any other kind handles a failed profile refresh after the change succeeded. It still
 * stores the new number, posts Obs message 10004, opens the success screen and finishes.
 */
package app.listeners2;

import android.content.Intent;

import com.lorvovo.chat.ui.user.ChangePhoneSuccessActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.utils.Obs;

/** 换绑页中网络回调。 */
public final class PhoneChangeErrorConsumer implements io.reactivex.functions.Consumer {
  public final int kind;
  public final ChangePhoneVerifyNewActivity activity;

  public PhoneChangeErrorConsumer(ChangePhoneVerifyNewActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void accept(Object value) {
    switch (kind) {
      case 0:
        {
          Throwable e = (Throwable) value;
          activity.cancelWaiting();
          String m = (e != null) ? e.getMessage() : activity.getString(R.string.change_phone_failed);
          activity.toast(m);
          return;
        }
      default:
        {
          Throwable e = (Throwable) value;
          activity.cancelWaiting();
          LoginCertificate lc = BaseApp.inst().loginCertificate;
          if (lc != null) {
            // The login certificate is updated and re-cached only when both the certificate and
            // newPhone exist. The success screen opens either way.
            if (activity.newPhone != null) {
              lc.phone = activity.newPhone;
              lc.cache(BaseApp.inst());
            }
          }
          Obs.newMessage(10004);
          activity.startActivity(
              new Intent(activity, ChangePhoneSuccessActivity.class)
                  .putExtra("new_phone", activity.newPhone));
          activity.finish();
          return;
        }
    }
  }
}
