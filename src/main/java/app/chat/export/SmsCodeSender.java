/*
 * Sends verification code requests and reports the outcome through SmsRequestCallback. send()
 * picks the endpoint by VerifyCodeType and passes the answer to SendSmsResponseHandler, which
 * receives all of send()'s arguments. sendWithCaptcha() repeats the request with a captcha answer
 * and handles the response itself. Both run beforeSend first, route failures through onFailure and
 * add their observer to the caller's CompositeDisposable, so disposing it cancels pending
 * requests.
 */
package app.chat.export;

import android.app.Activity;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AuthApiService;
import com.lorvovo.chat.api.auth.SendSmsResponse;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * Sends SMS verification codes. When the server asks for an image captcha first, the captcha
 * dialog is shown and the code is sent again from there.
 */
public final class SmsCodeSender {

    /** What the code is for: sign-in and checks of the own phone, or a forgotten password. */
    public enum VerifyCodeType {
        NORMAL,
        FORGOT_PASSWORD
    }

    /**
     * onError may receive null when the server sends no message or the exception carries none.
     */
    public interface SmsRequestCallback {
        void onSuccess(SendSmsResponse response);

        void onError(String msg);
    }

    private SmsCodeSender() {
    }

    /**
     * beforeSend runs before the request, afterSend once the answer (or the error) is in; both may
     * be null. The request is added to disposables.
     */
    public static void send(Activity activity, String phone, String areaCode, VerifyCodeType type,
                            Runnable beforeSend, Runnable afterSend, SmsRequestCallback callback,
                            CompositeDisposable disposables) {
        // beforeSend runs before the device id lookup and the request are built, so it runs even
        // if those throw.
        if (beforeSend != null) {
            beforeSend.run();
        }
        String deviceId = DeviceIdHelper.getDeviceId(activity);
        AuthApiService api = AppApiClient.getInstance().getAuthApi();
        // FORGOT_PASSWORD uses the forgot-password endpoint, and NORMAL uses the plain SMS
        // endpoint.
        Observable<SendSmsResponse> request = type == VerifyCodeType.FORGOT_PASSWORD
                ? api.forgotPasswordSendSms(phone, areaCode, deviceId)
                : api.sendSmsCode(phone, areaCode, deviceId);
        // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order;
        // completion and subscription need no action here.
        LambdaObserver<SendSmsResponse> observer = new LambdaObserver<>(
                new SendSmsResponseHandler(activity, phone, areaCode, deviceId, beforeSend, afterSend, callback, disposables),
                error -> onFailure(afterSend, callback, error), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.compose(N.IOMain()).subscribe(observer);
        // Adding the observer lets the caller dispose of it, for example when the screen closes,
        // which stops delivery of the answer.
        disposables.add(observer);
    }

    /** Sends again with the text of an image captcha and the captcha's uuid. */
    public static void sendWithCaptcha(String phone, String areaCode, String deviceId, String captchaCode, String captchaUuid,
                                       Runnable beforeSend, Runnable afterSend, SmsRequestCallback callback,
                                       CompositeDisposable disposables) {
        if (beforeSend != null) {
            beforeSend.run();
        }
        LambdaObserver<SendSmsResponse> observer = new LambdaObserver<>(
                response -> {
                    // afterSend runs before the callback, so any UI reset happens before success
                    // or error is reported.
                    if (afterSend != null) {
                        afterSend.run();
                    }
                    if (response != null && response.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        // A failed response that has no message reports null.
                        callback.onError(response != null ? response.getMsg() : null);
                    }
                },
                error -> onFailure(afterSend, callback, error), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppApiClient.getInstance().getAuthApi()
                .sendSmsCodeWithCaptcha(phone, areaCode, deviceId, captchaCode, captchaUuid)
                .compose(N.IOMain())
                .subscribe(observer);
        disposables.add(observer);
    }

    private static void onFailure(Runnable afterSend, SmsRequestCallback callback, Throwable error) {
        if (afterSend != null) {
            afterSend.run();
        }
        // afterSend runs first here too, and the callback gets the exception's message, which can
        // be null.
        callback.onError(error.getMessage());
    }
}
