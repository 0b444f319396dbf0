/*
 * Handles the result of requesting a device-lock SMS code. An error becomes a toast. Success
 * starts the resend countdown and, when the response carries a code of at least four characters,
 * puts its first four into the code field.
 */
package app.callback;

import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.jieqiunvshen.app.R;

import app.chat.export.SmsCodeSender;

public final class DeviceLockSendSmsCallback implements SmsCodeSender.SmsRequestCallback {
    public final DeviceLockSmsVerifyActivity activity;

    public DeviceLockSendSmsCallback(DeviceLockSmsVerifyActivity deviceLockSmsVerifyActivity) {
        this.activity = deviceLockSmsVerifyActivity;
    }

    @Override // app.bootstrap.SmsLoginHelper.SmsCallback
    public final void onError(String message) {
        DeviceLockSmsVerifyActivity deviceLockSmsVerifyActivity = this.activity;
        String string = message;
        // A null message falls back to the send_fail string resource.
        if (message == null) {
            string = deviceLockSmsVerifyActivity.getString(R.string.send_fail);
        }
        deviceLockSmsVerifyActivity.toast(string);
    }

    @Override // app.bootstrap.SmsLoginHelper.SmsCallback
    public final void onSuccess(SendSmsResponse response) {
        DeviceLockSmsVerifyActivity deviceLockSmsVerifyActivity = this.activity;
        // The countdown starts before the code is checked, so it runs even when nothing is filled
        // in.
        DeviceLockSmsVerifyActivity.startCountdown(deviceLockSmsVerifyActivity);
        // Codes shorter than four characters are left for the user to type; for example "123456"
        // becomes "1234", while "12" is not filled in at all.
        if (response.getSmsCode() != null && response.getSmsCode().length() >= 4) {
            String str = response.getSmsCode().length() > 4 ? response.getSmsCode().substring(0, 4) : response.getSmsCode();
            DeviceLockSmsVerifyActivity.getCodeBinding(deviceLockSmsVerifyActivity).codeEditText.setText(str);
        }
    }
}
