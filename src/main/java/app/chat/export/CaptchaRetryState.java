/*
 * Listener for the SMS captcha dialog. When a code is entered, it sends the SMS request again
 * through SmsCodeSender.sendWithCaptcha with that code and uuid. The resend reuses the phone,
 * region, scene, actions, callback and disposable container of the first request, then the dialog
 * is dismissed.
 */
package app.chat.export;

import android.app.Activity;

import app.privacy.SmsCaptchaDialog;

/**
 * {@link SmsCaptchaDialog.CaptchaListener}：验证码通过后重新发送短信请求，并关闭验证对话框。
 *
 * @see SendSmsResponseHandler
 */
public final class CaptchaRetryState implements SmsCaptchaDialog.CaptchaListener {
    public final String phone;
    public final String region;
    public final String scene;
    public final Runnable onSuccessAction;
    public final Runnable onDismissAction;
    public final SmsCodeSender.SmsRequestCallback successCallback;
    public final io.reactivex.disposables.CompositeDisposable captchaVerifier;
    /**
     * One-element holder that SendSmsResponseHandler fills after building the dialog, because the
     * dialog takes this listener in its constructor; onCaptchaEntered needs slot 0 to be set.
     */
    public final SmsCaptchaDialog[] dialogHolder;

    public CaptchaRetryState(
            Activity ignoredAcitvity,
            String phone,
            String region,
            String scene,
            Runnable onSuccessAction,
            Runnable onDismissAction,
            SmsCodeSender.SmsRequestCallback successCallback,
            io.reactivex.disposables.CompositeDisposable captchaVerifier,
            SmsCaptchaDialog[] dialogHolder
    ) {
        this.phone = phone;
        this.region = region;
        this.scene = scene;
        this.onSuccessAction = onSuccessAction;
        this.onDismissAction = onDismissAction;
        this.successCallback = successCallback;
        this.captchaVerifier = captchaVerifier;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onCaptchaEntered(String captchaCode, String captchaUuid) {
        SmsCodeSender.sendWithCaptcha(
                this.phone,
                this.region,
                this.scene,
                captchaCode, captchaUuid,
                this.onSuccessAction,
                this.onDismissAction,
                this.successCallback,
                this.captchaVerifier);
        dialogHolder[0].dismiss();
    }

    /**
     * Cancelling sends nothing and calls no callback.
     */
    @Override
    public void onCancel() {
    }
}
