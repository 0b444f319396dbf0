/*
 * Runs the resend countdown on the old phone verification screen. It uses the same 48-second,
 * one-second-tick timer as the new phone screen, showing the seconds left on the resend button,
 * then enabling it with its plain label when done.
 */
package app.listeners2;

import com.lorvovo.chat.ui.user.ChangePhoneVerifyOldActivity;
import com.jieqiunvshen.app.R;

/** 旧手机验证码倒计时。 */
public final class OldPhoneCountdownTimer
    extends android.os.CountDownTimer {
  public final ChangePhoneVerifyOldActivity activity;

  public OldPhoneCountdownTimer(ChangePhoneVerifyOldActivity activity) {
    super(48 * 1000L, 1000);
    this.activity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division drops the remainder, so 999 ms left shows as 0 just before onFinish runs.
    activity.view
        .btnResend.setText(
            activity.getString(
                R.string.device_lock_resend,
                (int) (millisUntilFinished / 1000)));
  }

  @Override
  public void onFinish() {
    activity.view
        .btnResend.setEnabled(true);
    activity.view
        .btnResend.setText(R.string.device_lock_resend_btn);
  }
}
