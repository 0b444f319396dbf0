/*
 * Handles the send-SMS result on the device-lock screen. Success always starts the resend
 * countdown. When the response carries a code of at least four characters, success also pre-fills
 * the code field with the first four. Failure shows the server message or a generic send-failed
 * text.
 */
package app.ui.listeners2;

import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.jieqiunvshen.app.R;

import app.chat.export.SmsCodeSender;

// 内部发送短信 请求回调

public final class DeviceLockSendSmsCallback implements SmsCodeSender.SmsRequestCallback {
    public final DeviceLockSmsVerifyActivity activity;

    public DeviceLockSendSmsCallback(DeviceLockSmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(SendSmsResponse result) {
        DeviceLockSmsVerifyActivity.startCountdown(this.activity);
        // fill in the first four characters of the returned code
        if (result.getSmsCode() != null && result.getSmsCode().length() >= 4) {
            String shortCode = result.getSmsCode();
            // For example "123456" becomes "1234", and a code of exactly four is used as is. A
            // shorter or null code never reaches here and leaves the field untouched.
            if (shortCode.length() > 4) {
                shortCode = shortCode.substring(0, 4);
            }
            DeviceLockSmsVerifyActivity.getCodeBinding(this.activity).codeEditText.setText(shortCode);
        }
    }

    @Override
    public final void onError(String errorMsg) {
        DeviceLockSmsVerifyActivity activity = this.activity;
        activity.toast(errorMsg != null ? errorMsg : activity.getString(R.string.send_fail));
    }
}
