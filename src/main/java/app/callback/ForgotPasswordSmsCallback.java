/*
 * Reacts to the outcome of a reset-code SMS request for a ForgotPasswordActivity: success shows a
 * toast and restarts the activity's countdown, and failure shows the server message or a fallback
 * string.
 */
package app.callback;

import app.chat.export.SmsCodeSender;

import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.jieqiunvshen.app.R;

/** Starts the 60 s resend countdown once the reset code has been sent. */
public final class ForgotPasswordSmsCallback implements SmsCodeSender.SmsRequestCallback {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordSmsCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override public final void onSuccess(SendSmsResponse resp) {
        ForgotPasswordActivity self = activity;
        self.toast(self.getString(R.string.vc_sent_success));
        self.countdownSeconds = 60;
        self.view.btnGetCode.setText("60s");
        self.view.btnGetCode.setEnabled(false);
        // Removing the pending post first means a repeated success restarts the countdown instead
        // of leaving two posts of the same runnable queued.
        self.handler.removeCallbacks(self.countdownRunnable);
        self.handler.post(self.countdownRunnable);
    }

    @Override public final void onError(String msg) {
        ForgotPasswordActivity self = activity;
        self.toast(msg != null ? msg : self.getString(R.string.send_fail));
    }
}
