/*
 * Callback for an SMS code request. On success it confirms the send, sets the activity's countdown
 * to 60, shows "60s" on a disabled get-code button, and restarts the countdown task on the
 * activity's handler. On error it shows the given message or a generic send-failure string.
 */
package app.listeners;

import android.os.Handler;

import app.chat.export.SmsCodeSender;

import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.jieqiunvshen.app.R;

public final class SendSmsCallback implements SmsCodeSender.SmsRequestCallback {
    public final OneClickVerifyActivity activity;

    public SendSmsCallback(OneClickVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(SendSmsResponse sendSmsResponse) {
        OneClickVerifyActivity activity = this.activity;
        activity.toast(activity.getString(R.string.vc_sent_success));
        // The counter and the button label must start from the same value: 60 and "60s".
        activity.countdown = 60;
        OneClickVerifyActivity.getViewBinding(activity).btnGetVc.setText("60s");
        OneClickVerifyActivity.requireViewBinding(activity).btnGetVc.setEnabled(false);
        Handler handler = activity.handler;
        Runnable runnable = activity.countdownTask;
        // Removing pending posts before posting keeps a repeated success from queuing the
        // countdown task twice.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    @Override
    public final void onError(String str) {
        OneClickVerifyActivity activity = this.activity;
        // A null message from the sender falls back to the send_fail resource.
        activity.toast(str != null ? str : activity.getString(R.string.send_fail));
    }
}
