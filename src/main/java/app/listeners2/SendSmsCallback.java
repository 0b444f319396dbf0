/*
 * Result callback for requesting an SMS code on the one-click verify screen. On success it shows a
 * toast, sets the countdown to 60, shows "60s" on the disabled get-code button and restarts
 * countdownTask on the handler. On error it toasts the message, or the send_fail string if the
 * message is null.
 */
package app.listeners2;

import app.chat.export.SmsCodeSender.SmsRequestCallback;
import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.jieqiunvshen.app.R;

public final class SendSmsCallback implements SmsRequestCallback {
    public final OneClickVerifyActivity activity;

    @Override
    public void onSuccess(SendSmsResponse resp) {
        final OneClickVerifyActivity verifyActivity = activity;
        verifyActivity.toast(verifyActivity.getString(R.string.vc_sent_success));
        // start the 60 second resend countdown
        verifyActivity.countdown = 60;
        verifyActivity.view.btnGetVc.setText("60s");
        verifyActivity.view.btnGetVc.setEnabled(false);
        // Removing pending callbacks before posting keeps a single countdown running when a code
        // is sent again before the first countdown ends.
        verifyActivity.handler.removeCallbacks(verifyActivity.countdownTask);
        verifyActivity.handler.post(verifyActivity.countdownTask);
    }

    @Override
    public void onError(String msg) {
        final OneClickVerifyActivity verifyActivity = activity;
        String message = msg != null ? msg : verifyActivity.getString(R.string.send_fail);
        verifyActivity.toast(message);
    }

    public SendSmsCallback(final OneClickVerifyActivity activity) {
        this.activity = activity;
    }
}
