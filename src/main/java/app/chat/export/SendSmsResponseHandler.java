/*
 * Handles the response to the send-SMS-code request. onDismissAction runs first; a success then
 * goes to successCallback.onSuccess. A response asking for a captcha opens SmsCaptchaDialog with a
 * CaptchaRetryState that resends with the entered code, and anything else goes to
 * successCallback.onError. The fields keep the first request's arguments so the captcha retry can
 * repeat it.
 */
package app.chat.export;

import android.app.Activity;

import com.lorvovo.chat.api.auth.SendSmsResponse;

import app.privacy.SmsCaptchaDialog;

/**
 * 处理发送短信验证码接口的响应：成功时回调，需要图形验证码时弹出验证对话框，否则回调错误。
 *
 * @see SendSmsResponse
 */
public final class SendSmsResponseHandler implements io.reactivex.functions.Consumer {
    public final Activity activity;
    public final String phone;
    public final String region;
    public final String scene;
    public final Runnable onSuccessAction;
    public final Runnable onDismissAction;
    public final SmsCodeSender.SmsRequestCallback successCallback;
    public final io.reactivex.disposables.CompositeDisposable captchaVerifier;

    public SendSmsResponseHandler(
            Activity activity,
            String phone,
            String region,
            String scene,
            Runnable onSuccessAction,
            Runnable onDismissAction,
            SmsCodeSender.SmsRequestCallback successCallback,
            io.reactivex.disposables.CompositeDisposable captchaVerifier
    ) {
        this.activity = activity;
        this.phone = phone;
        this.region = region;
        this.scene = scene;
        this.onSuccessAction = onSuccessAction;
        this.onDismissAction = onDismissAction;
        this.successCallback = successCallback;
        this.captchaVerifier = captchaVerifier;
    }

    @Override
    public void accept(Object response) {
        // Runs for every response, a null one included, before any branch.
        if (this.onDismissAction != null) {
            this.onDismissAction.run();
        }
        if (response != null && ((SendSmsResponse) response).isSuccess()) {
            this.successCallback.onSuccess((SendSmsResponse) response);
            return;
        }
        if (response != null && ((SendSmsResponse) response).isNeedCaptchaResponse()) {
            // No dialog is shown on a finishing activity; the return below still skips onError, so
            // the request ends with no callback.
            if (!this.activity.isFinishing()) {
                SmsCaptchaDialog[] dialogHolder = new SmsCaptchaDialog[1];
                SmsCaptchaDialog dialog = new SmsCaptchaDialog(
                        this.activity,
                        this.captchaVerifier,
                        new CaptchaRetryState(
                                this.activity,
                                this.phone,
                                this.region,
                                this.scene,
                                this.onSuccessAction,
                                this.onDismissAction,
                                this.successCallback,
                                this.captchaVerifier,
                                dialogHolder)
                );
                // Filled before show so CaptchaRetryState can dismiss this dialog once a code is
                // entered.
                dialogHolder[0] = dialog;
                dialog.show();
            }
            return;
        }
        // A null response reaches onError with a null message; successCallback must be non-null on
        // every branch except the captcha one.
        this.successCallback.onError(response != null ? ((SendSmsResponse) response).getMsg() : null);
    }
}
