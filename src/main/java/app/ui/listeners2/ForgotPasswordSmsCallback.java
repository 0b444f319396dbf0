/*
 * Handles the send-SMS result on the forgot-password screen. On success it confirms by toast,
 * resets the activity's countdown to 60 and shows the starting label. It then disables the
 * get-code button and starts the activity's countdown runnable on its handler. On failure it shows
 * the error message or a generic send-failed text.
 */
package app.ui.listeners2;

import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.jieqiunvshen.app.R;

import app.chat.export.SmsCodeSender;

public final class ForgotPasswordSmsCallback implements SmsCodeSender.SmsRequestCallback {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordSmsCallback(ForgotPasswordActivity forgotPasswordActivity) {
        this.activity = forgotPasswordActivity;
    }

    @Override // export.SmsCodeSender.SmsRequestCallback
    public final void onError(String errorMsg) {
        ForgotPasswordActivity forgotPasswordActivity = this.activity;
        forgotPasswordActivity.toast(errorMsg != null ? errorMsg : forgotPasswordActivity.getString(R.string.send_fail));
    }

    @Override // export.SmsCodeSender.SmsRequestCallback
    public final void onSuccess(SendSmsResponse result) {
        ForgotPasswordActivity forgotPasswordActivity = this.activity;
        forgotPasswordActivity.toast(forgotPasswordActivity.getString(R.string.vc_sent_success));
        forgotPasswordActivity.countdownSeconds = 60;
        ForgotPasswordActivity.getBindingForConfirm(forgotPasswordActivity).btnGetCode.setText("60秒后重新获取");
        ForgotPasswordActivity.getBindingForEyes(forgotPasswordActivity).btnGetCode.setEnabled(false);
        // Pending runs are removed first, so a repeated success cannot leave two countdown runs
        // queued against the same counter.
        forgotPasswordActivity.handler.removeCallbacks(forgotPasswordActivity.countdownRunnable);
        forgotPasswordActivity.handler.post(forgotPasswordActivity.countdownRunnable);
    }
}
