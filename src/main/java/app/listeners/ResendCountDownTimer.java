/*
 * Counts down 48 seconds in one-second steps, writing the remaining seconds into the resend
 * button's text, then re-enables the button and restores its label at the end.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lorvovo.chat.ui.user.DeviceLockVerifyCodeActivity;
import com.jieqiunvshen.app.R;

/**
 * 验证码重发倒计时器。
 */
public final class ResendCountDownTimer extends CountDownTimer {
    public final DeviceLockVerifyCodeActivity activity;

    public ResendCountDownTimer(DeviceLockVerifyCodeActivity activity) {
        super(48000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, e.g. 47950 ms remaining shows 47, so the first tick usually
        // already reads one below 48.
        int seconds = (int) (millisUntilFinished / 1000L);
        TextView btnResend = activity.view.btnResend;
        btnResend.setText(
            activity.getString(R.string.device_lock_resend, seconds));
    }

    @Override
    public void onFinish() {
        // Enabling the button here lets the user ask for a new code once the time is up.
        activity.view.btnResend.setEnabled(true);
        activity.view.btnResend.setText(R.string.device_lock_resend_btn);
    }
}
