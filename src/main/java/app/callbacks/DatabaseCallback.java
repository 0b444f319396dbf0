/*
 * Consumer for an SMS-code request result. It runs an optional finish action first. It then sends
 * a success to the result callback, and sends a failure either to the captcha dialog or to the
 * callback's error path.
 */
package app.callbacks;


import com.lorvovo.chat.api.auth.SendSmsResponse;

import app.chat.export.SmsCodeSender;
import app.dialog.CaptchaDialog;

import io.reactivex.functions.Consumer;


/**
 * The SMS-code (captcha retry) result: owner is the finish action, first the result callback and
 * second the captcha dialog.
 */
public final class DatabaseCallback implements Consumer {
    public final int type;
    public final Object owner;
    public final Object first;
    public final Object second;

    public DatabaseCallback(Object owner, Object first, int type, Object second) {
        this.type = type;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object o) {
        // Every type value takes the same path, because the switch has only a default branch.
        switch (type) {
            default: {
                Runnable runnable = (Runnable) owner;
                SmsCodeSender.SmsRequestCallback callback = (SmsCodeSender.SmsRequestCallback) first;
                CaptchaDialog captchaDialog = (CaptchaDialog) second;
                SendSmsResponse response = (SendSmsResponse) o;
                // The finish action runs before the outcome is looked at, so it fires on success,
                // on a captcha error and on a plain error alike; a null action is skipped.
                if (runnable != null) {
                    runnable.run();
                }
                if (response != null && response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    String msg;
                    if (response != null) {
                        msg = response.getMsg();
                    } else {
                        msg = null;
                    }
                    // 验证码相关的错误交给验证码弹窗处理
                    if (msg != null && (msg.contains("\u56fe\u5f62\u9a8c\u8bc1\u7801")
                            || msg.contains("\u9a8c\u8bc1\u7801") || msg.contains("\u8fc7\u671f"))) {
                        captchaDialog.showError(msg);
                    } else if (response != null && response.isNeedCaptchaResponse()) {
                        // A failure whose message matches none of the three substrings still goes
                        // to the dialog when the response reports that a captcha is needed; msg
                        // may be null here.
                        captchaDialog.showError(msg);
                    } else {
                        // A null response ends here with a null message, since msg was never read
                        // from it.
                        callback.onError(msg);
                    }
                }
                return;
            }
        }
    }

}
