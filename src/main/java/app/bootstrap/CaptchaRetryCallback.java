/*
 * Carries what is needed to repeat an SMS-code request after the captcha dialog. That is the area
 * code, phone and scene, the runnables and result callback passed on from SendSmsCallback, the
 * disposable container and a one-element dialog holder.
 */
package app.bootstrap;

import android.app.Activity;

import app.chat.export.SmsCodeSender.SmsRequestCallback;
import app.dialog.CaptchaDialog;

public final class CaptchaRetryCallback implements CaptchaDialog.Callback {
    public final String areaCode;
    public final String phone;
    public final String scene;
    public final Runnable retryAction;
    public final Runnable finishAction;
    public final SmsRequestCallback resultCallback;
    public final io.reactivex.disposables.CompositeDisposable captchaHost;
    /**
     * A one-element array that is filled after the CaptchaDialog is built. The dialog takes this
     * callback in its constructor, so the holder is how the callback reaches the dialog created
     * for it.
     */
    public final CaptchaDialog[] dialogHolder;
    public CaptchaRetryCallback(Activity activity, String areaCode, String phone, String scene, Runnable retryAction, Runnable finishAction, SmsRequestCallback resultCallback, io.reactivex.disposables.CompositeDisposable captchaHost, CaptchaDialog[] dialogHolder) {
        this.areaCode = areaCode;
        this.phone = phone;
        this.scene = scene;
        this.retryAction = retryAction;
        this.finishAction = finishAction;
        this.resultCallback = resultCallback;
        this.captchaHost = captchaHost;
        this.dialogHolder = dialogHolder;
    }
}
