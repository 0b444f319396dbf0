/*
 * Handles the send-SMS result on the one-click login screen. Success toasts a confirmation, sets
 * the activity's countdown to 60 seconds, shows the starting label and disables the get-code
 * button. It then restarts the countdown runnable on the activity's handler. Failure toasts the
 * error or a generic login-failed text.
 */
package app.ui.listeners2;

import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.jieqiunvshen.app.R;

import app.chat.export.SmsCodeSender;

public final class OneClickLoginSmsCallback implements SmsCodeSender.SmsRequestCallback {
    public final OneClickLoginActivity activity;

    public OneClickLoginSmsCallback(OneClickLoginActivity oneClickLoginActivity) {
        this.activity = oneClickLoginActivity;
    }

    @Override // export.SmsCodeSender.SmsRequestCallback
    public final void onError(String errorMsg) {
        OneClickLoginActivity oneClickLoginActivity = this.activity;
        oneClickLoginActivity.toast(errorMsg != null ? errorMsg : oneClickLoginActivity.getString(R.string.login_failed_tip));
    }

    @Override // export.SmsCodeSender.SmsRequestCallback
    public final void onSuccess(SendSmsResponse result) {
        OneClickLoginActivity oneClickLoginActivity = this.activity;
        oneClickLoginActivity.toast(oneClickLoginActivity.getString(R.string.vc_sent_success));
        oneClickLoginActivity.countdownSeconds = 60;
        OneClickLoginActivity.getBindingSpare(oneClickLoginActivity).btnGetVc.setText("60s");
        OneClickLoginActivity.getBindingSpareTwo(oneClickLoginActivity).btnGetVc.setEnabled(false);
        // Pending runs are removed first, so repeated sends cannot leave two countdown runs queued
        // on the same counter.
        oneClickLoginActivity.handler.removeCallbacks(oneClickLoginActivity.countdownRunnable);
        oneClickLoginActivity.handler.post(oneClickLoginActivity.countdownRunnable);
    }
}
