/*
 * Counts down 48 seconds in one-second ticks for the device-lock resend button. While it runs, the
 * button shows the seconds left; when it ends, the button is enabled with its normal label.
 */
package app.listeners2;

import android.os.CountDownTimer;

import com.lorvovo.chat.ui.user.DeviceLockVerifyCodeActivity;
import com.jieqiunvshen.app.R;

public final class DeviceLockResendTimer extends CountDownTimer {
    public final DeviceLockVerifyCodeActivity activity;

    public DeviceLockResendTimer(DeviceLockVerifyCodeActivity activity) {
        super(48_000, 1_000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The seconds come from integer division, so 12_400 ms left shows as 12.
        activity.view.btnResend.setText(
                activity.getString(R.string.device_lock_resend, (int) (millisUntilFinished / 1_000L))
        );
    }

    @Override
    public void onFinish() {
        activity.view.btnResend.setEnabled(true);
        activity.view.btnResend.setText(R.string.device_lock_resend_btn);
    }
}
