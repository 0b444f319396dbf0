/*
 * Handles the response to an SMS-code request. It runs onFinished first, then reports success,
 * opens a captcha dialog when the server asks for one, or reports an error. The captcha path
 * passes beforeSend, onFinished, the result callback and captchaHost on through
 * CaptchaRetryCallback.
 */
package app.bootstrap;

import android.app.Activity;

import app.chat.export.SmsCodeSender.SmsRequestCallback;
import app.dialog.CaptchaDialog;

import com.lorvovo.chat.api.auth.SendSmsResponse;

public final class SendSmsCallback implements io.reactivex.functions.Consumer {
    public final Activity activity;
    public final String areaCode;
    public final String phone;
    public final String scene;
    public final Runnable beforeSend;
    public final Runnable onFinished;
    public final SmsRequestCallback resultCallback;
    public final io.reactivex.disposables.CompositeDisposable captchaHost;
    public SendSmsCallback(Activity activity, String areaCode, String phone, String scene, Runnable beforeSend, Runnable onFinished, SmsRequestCallback resultCallback, io.reactivex.disposables.CompositeDisposable captchaHost) {
        this.activity = activity;
        this.areaCode = areaCode;
        this.phone = phone;
        this.scene = scene;
        this.beforeSend = beforeSend;
        this.onFinished = onFinished;
        this.resultCallback = resultCallback;
        this.captchaHost = captchaHost;
    }
    @Override
    public final void accept(Object o) {
        SendSmsResponse response = (SendSmsResponse) o;
        if (onFinished != null) {
            // Runs for every response, including null and captcha-required ones, before any result
            // is reported.
            onFinished.run();
        }
        if (response != null && response.isSuccess()) {
            // resultCallback is called without a null check here and below, so it must be
            // non-null.
            resultCallback.onSuccess(response);
            return;
        }
        if (response != null && response.isNeedCaptchaResponse()) {
            final Activity activity = this.activity;
            // A dialog cannot be shown for a finishing activity; in that case no result is
            // reported at all.
            if (activity.isFinishing()) {
                return;
            }
            // The holder is created before the callback so that the callback can reach the dialog
            // that is built from it.
            final CaptchaDialog[] dialogHolder = new CaptchaDialog[1];
            final CaptchaRetryCallback callback = new CaptchaRetryCallback(activity, areaCode, phone, scene, beforeSend, onFinished, resultCallback, captchaHost, dialogHolder);
            dialogHolder[0] = new CaptchaDialog(activity, captchaHost, callback);
            dialogHolder[0].show();
            return;
        }
        // A null response is reported as an error with a null message.
        resultCallback.onError(response != null ? response.getMsg() : null);
    }
}
