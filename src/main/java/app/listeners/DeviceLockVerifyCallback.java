/*
 * Completes the SMS request on the device lock verification screen by updating
 * DeviceLockVerifyCodeActivity from the sender's result.
 */
package app.listeners;

import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.ui.user.DeviceLockVerifyCodeActivity;
import com.jieqiunvshen.app.R;

import app.chat.export.SmsCodeSender;

/**
 * Send 完成后填入验证码、启动倒计时。
 */
public final class DeviceLockVerifyCallback implements SmsCodeSender.SmsRequestCallback {
    public final DeviceLockVerifyCodeActivity activity;

    public DeviceLockVerifyCallback(DeviceLockVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(SendSmsResponse smsResponse) {
        // The countdown starts before the code is read, so a response whose getSmsCode call fails
        // still leaves the resend timer running.
        activity.startResendCountdown();
        activity.fillCode(smsResponse.getSmsCode());
    }

    @Override
    public final void onError(String errMsg) {
        // A null error message falls back to the send_fail string, so a toast with text is still
        // shown.
        activity.toast(errMsg == null ? activity.getString(R.string.send_fail) : errMsg);
    }
}
