/*
 * Runs the resend cooldown on the device-lock SMS screen for 48 seconds in one-second ticks. Each
 * tick writes the remaining seconds into the resend button. When the countdown ends, it re-enables
 * the button and restores its normal label.
 */
package app.ui.listeners2;

import android.os.CountDownTimer;

import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.jieqiunvshen.app.R;

public final class DeviceLockResendTimer extends CountDownTimer {
    public final DeviceLockSmsVerifyActivity activity;

    public DeviceLockResendTimer(DeviceLockSmsVerifyActivity activity) {
        super(48000L, 1000L);
        this.activity = activity;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        DeviceLockSmsVerifyActivity activity = this.activity;
        // Remaining time is truncated to whole seconds, e.g. 47,600 ms left shows 47.
        DeviceLockSmsVerifyActivity.getTickBinding(activity).btnResend.setText(activity.getString(R.string.device_lock_resend, new Object[]{Integer.valueOf((int) (millisUntilFinished / 1000L))}));
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        DeviceLockSmsVerifyActivity activity = this.activity;
        DeviceLockSmsVerifyActivity.getResendEnableBinding(activity).btnResend.setEnabled(true);
        DeviceLockSmsVerifyActivity.getResendTextBinding(activity).btnResend.setText(R.string.device_lock_resend_btn);
    }
}
