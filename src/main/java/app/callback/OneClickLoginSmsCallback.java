/*
 * Reacts to the outcome of a login-code SMS request for a OneClickLoginActivity. Success shows a
 * toast, sets the get-code button to 60s and disables it, then restarts the countdown runnable.
 * Failure shows the message or the login-failure string.
 */
package app.callback;

import app.chat.export.SmsCodeSender;

import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.jieqiunvshen.app.R;

/** Starts the 60 s resend countdown once the login code has been sent. */
public final class OneClickLoginSmsCallback implements SmsCodeSender.SmsRequestCallback {
    public final OneClickLoginActivity activity;

    public OneClickLoginSmsCallback(OneClickLoginActivity activity) {
        this.activity = activity;
    }

    @Override public final void onSuccess(SendSmsResponse resp) {
        OneClickLoginActivity self = activity;
        self.toast(self.getString(R.string.vc_sent_success));
        self.countdownSeconds = 60;
        self.view.btnGetVc.setText("60s");
        self.view.btnGetVc.setEnabled(false);
        // The pending countdown post is removed before posting again, so a repeated success
        // restarts the count rather than leaving a second pending run.
        self.handler.removeCallbacks(self.countdownRunnable);
        self.handler.post(self.countdownRunnable);
    }

    @Override public final void onError(String msg) {
        OneClickLoginActivity self = activity;
        self.toast(msg != null ? msg : self.getString(R.string.login_failed_tip));
    }
}
