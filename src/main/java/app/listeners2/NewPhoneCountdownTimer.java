/*
 * Runs the resend countdown on the new phone verification screen. A 48-second timer ticks once a
 * second and writes the seconds left into the resend button's label. When it finishes, it enables
 * the button again and restores the plain resend label.
 */
package app.listeners2;

import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.jieqiunvshen.app.R;

/** 换绑页倒计时。 */
public final class NewPhoneCountdownTimer
    extends android.os.CountDownTimer {
  public final ChangePhoneVerifyNewActivity activity;

  public NewPhoneCountdownTimer(ChangePhoneVerifyNewActivity activity) {
    super(48 * 1000L, 1000);
    this.activity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // The cast truncates, so 47600 ms left shows as 47.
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
