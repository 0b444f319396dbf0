/*
 * Receives the result of an SMS code request on the code-login screen. Success starts a 60-second
 * resend countdown driven by the activity's handler and countdownRunnable. An error only shows a
 * toast.
 */
package app.ui.listeners2;

import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.jieqiunvshen.app.R;

import app.chat.export.SmsCodeSender;

public final class VcSendSmsCallback implements SmsCodeSender.SmsRequestCallback {
    public final VcLoginActivity activity;

    public VcSendSmsCallback(VcLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SendSmsResponse response) {
        activity.toast(activity.getString(R.string.vc_sent_success));
        // The counter and the button label are both set to 60 so the first tick starts from a
        // matching display.
        activity.countdown = 60;
        VcLoginActivity.getBinding(activity).resend.setText("60s");
        VcLoginActivity.getViewBinding(activity).resend.setEnabled(false);
        // Removing pending callbacks before posting leaves only one countdown running, so repeated
        // sends don't make it tick faster.
        activity.handler.removeCallbacks(activity.countdownRunnable);
        activity.handler.post(activity.countdownRunnable);
    }

    @Override
    public void onError(String msg) {
        // Uses a fixed fallback text when the sender reports no message.
        String tip = msg == null ? "发送失败" : msg;
        activity.toast(tip);
    }
}
