/*
 * Drives a resend button through a 48-second countdown: startCountdown disables it and starts a
 * timer that writes the remaining seconds into its text, and when the timer ends the button is
 * enabled again with its normal label. The constructor puts the button into that ready state.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.jieqiunvshen.app.R;

/**
 * 重发验证码按钮的倒计时：倒计时期间按钮不可用，结束后按钮可用并恢复文案。
 */
public final class ResendCountdownHelper {
    public CountDownTimer timer;
    public final TextView textView;

    public ResendCountdownHelper(AppCompatButton textView) {
        this.textView = textView;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        textView.setEnabled(true);
        textView.setText(R.string.device_lock_resend_btn);
    }

    public void startCountdown() {
        // Cancelling a running timer first makes a second start restart from 48 instead of leaving
        // two timers writing the same text.
        if (timer != null) timer.cancel();
        textView.setEnabled(false);
        timer = new CountDownTimer(48 * 1000L, 1000L) {
            @Override
            public void onTick(long ms) {
                // Rounds up, e.g. 47950 ms shows 48 and 1 ms shows 1, so the first tick reads 48
                // and 0 is never shown before onFinish.
                int secs = (int) ((ms + 999) / 1000);
                textView.setText(textView.getContext().getString(R.string.device_lock_resend, secs));
            }

            @Override
            public void onFinish() {
                if (timer != null) timer.cancel();
                // A null field marks that no countdown is running when startCountdown is next
                // called.
                timer = null;
                textView.setEnabled(true);
                textView.setText(R.string.device_lock_resend_btn);
            }
        }.start();
    }
}
