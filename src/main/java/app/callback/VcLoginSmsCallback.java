/*
 * Handles the SMS-code request of VcLoginActivity. Success shows a toast, disables the resend
 * button with the text "60s" and starts the countdown runnable; failure shows a toast with the
 * message.
 */
package app.callback;

import android.os.Handler;

import app.chat.export.SmsCodeSender;
import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.jieqiunvshen.app.R;

/**
 * VcLoginActivity 的验证码发送回调：成功后开始 60 秒重发倒计时。
 */
public final class VcLoginSmsCallback implements SmsCodeSender.SmsRequestCallback {
    public final VcLoginActivity activity;

    public VcLoginSmsCallback(VcLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(SendSmsResponse response) {
        VcLoginActivity act = this.activity;
        act.toast(act.getString(R.string.vc_sent_success));
        act.countdown = 60;
        VcLoginActivity.getBinding(act).resend.setText("60s");
        VcLoginActivity.getViewBinding(act).resend.setEnabled(false);

        Handler handler = act.handler;
        Runnable runnable = act.countdownRunnable;
        // Removing before posting leaves one queued copy of the countdown runnable on the handler
        // at this point.
        handler.removeCallbacks(runnable);
        act.handler.post(runnable);
    }

    @Override
    public final void onError(String msg) {
        // A null error message is replaced with a fixed fallback text.
        if (msg == null) msg = "\u53d1\u9001\u5931\u8d25";
        this.activity.toast(msg);
    }
}
