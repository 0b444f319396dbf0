/*
 * Handles the result of an SMS code request on the device-lock screen. Success starts the resend
 * countdown and fills in the returned code, and failure shows a toast.
 */
package app.listeners2;

import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.ui.user.DeviceLockVerifyCodeActivity;
import com.jieqiunvshen.app.R;

import app.chat.export.SmsCodeSender;

public final class DeviceLockSmsCallback implements SmsCodeSender.SmsRequestCallback {
    private final DeviceLockVerifyCodeActivity activity;

    public DeviceLockSmsCallback(DeviceLockVerifyCodeActivity activity) {
        this.activity = activity;
    }
    @Override public final void onSuccess(SendSmsResponse data) {
        activity.startResendCountdown();
        activity.fillCode(data.getSmsCode());
    }
    @Override public final void onError(String msg) {
        // A null error message falls back to the send_fail string, so the toast still shows text.
        activity.toast(msg == null ? activity.getString(R.string.send_fail) : msg);
    }
}
