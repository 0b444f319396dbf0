/*
 * Verifies an SMS code before turning off device lock. On create it finds the phone number from
 * the live login certificate or, failing that, the cached one, shows it masked and sends a code at
 * once; with no number it starts the resend countdown and shows a tip instead. The resend button
 * starts disabled and nothing in this class enables it again. Confirm accepts only a
 * four-character code, and submitCloseRequest posts it with the country code. onDestroy cancels
 * the timer and disposes the shared CompositeDisposable that holds every request.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.callback.ResultDispatcher;
import app.chat.export.SmsCodeSender;
import app.input.ActionDispatcher;
import app.listeners.DeviceLockVerifyCallback;
import app.listeners.ResendCountDownTimer;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.databinding.ActivityDeviceLockVerifyCodeBinding;
import com.jieqiunvshen.app.R;

import io.reactivex.disposables.CompositeDisposable;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.LoginCertificate;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import io.reactivex.schedulers.Schedulers;

/**
 * 设备锁验证码校验页。
 */
public class DeviceLockVerifyCodeActivity extends BaseActivity<BaseViewModel, ActivityDeviceLockVerifyCodeBinding> {
    public static final int DEFAULT_VALUE = 0;

    public final CompositeDisposable disposables = new CompositeDisposable();
    public ResendCountDownTimer resendTimer;
    public String phoneNumber;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityDeviceLockVerifyCodeBinding.inflate(getLayoutInflater()));
        sink();

        phoneNumber = getPhoneNumber();
        String maskedPhone = getMaskedPhone(phoneNumber);

        view.back.getRoot().setOnClickListener(v -> finish());
        view.sentTo.setText(getString(R.string.device_lock_sent_to, maskedPhone));
        view.codeEditText.setOnTextFinishListener((text, length) -> fillCode(text.toString()));
        view.btnResend.setEnabled(false);

        // Uses the same send path as resend; with no number there is nothing to send to, so the
        // countdown starts anyway and the user is told the phone is missing.
        if (!TextUtils.isEmpty(phoneNumber)) {
            sendVerifyCode(phoneNumber);
        } else {
            startResendCountdown();
            Toast.makeText(this, R.string.device_lock_phone_empty_tip, Toast.LENGTH_SHORT).show();
        }

        view.btnResend.setOnClickListener(v -> resendCode());
        view.btnConfirm.setOnClickListener(v -> confirmCode());
    }

    /**
     * The live certificate is tried first, then the cached copy; null means neither has a phone,
     * and onCreate, resendCode and confirmCode all check for that.
     */
    private String getPhoneNumber() {
        if (BaseApp.inst().loginCertificate != null
                && !TextUtils.isEmpty(BaseApp.inst().loginCertificate.phone)) {
            return BaseApp.inst().loginCertificate.phone;
        }
        LoginCertificate cert = LoginCertificate.getCache(BaseApp.inst());
        if (cert != null && !TextUtils.isEmpty(cert.phone)) {
            return cert.phone;
        }
        return null;
    }

    private String getMaskedPhone(String phone) {
        // 13812345678 becomes 138****5678, and null or anything shorter than seven characters
        // gives three asterisks.
        if (phone != null && phone.length() >= 7) {
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        return "***";
    }

    // 输入完成时只保留前 4 位验证码
    public void fillCode(String code) {
        // Input shorter than four characters is left as typed; 12345 is cut to 1234.
        if (code != null && code.length() >= 4) {
            view.codeEditText.setText(code.length() > 4 ? code.substring(0, 4) : code);
        }
    }

    public final void startResendCountdown() {
        // Cancelling the old timer first stops two countdowns from driving the same button.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        view.btnResend.setEnabled(false);
        view.btnResend.setText(getString(R.string.device_lock_resend,
                48));
        resendTimer = new ResendCountDownTimer(this);
        resendTimer.start();
    }

    private void sendVerifyCode(String phone) {
        SmsCodeSender.send(this, phone, getPhoneCountryCode(),
                SmsCodeSender.VerifyCodeType.NORMAL,
                null, null,
                new DeviceLockVerifyCallback(this),
                disposables);
    }

    public void resendCode() {
        // Ignores taps while the button is disabled, as startResendCountdown leaves it, and when
        // no number was found.
        if (!view.btnResend.isEnabled() || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        sendVerifyCode(phoneNumber);
    }

    public void confirmCode() {
        // A null editor text counts as empty, which then fails the length check.
        String code = view.codeEditText.getText() != null
                ? view.codeEditText.getText().toString().trim() : "";
        // The code must be exactly four characters after trimming: " 1234 " passes, while "123" or
        // "12345" shows the code tip.
        if (code.length() != 4) {
            Toast.makeText(this, R.string.device_lock_verify_code, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, R.string.device_lock_phone_empty_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        submitCloseRequest(code);
    }

    public final void submitCloseRequest(String code) {
        // Subscribes on the io scheduler and observes on the main thread, so the result handlers
        // run where views can be touched; the observer is added to disposables for onDestroy.
        LambdaObserver observer = new LambdaObserver<>(new ActionDispatcher(this, 15), new ResultDispatcher(this, 17), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppApiClient.getInstance()
                .getProfileApi()
                .closeDeviceLock("0", code, getPhoneCountryCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Static, so it reads only app-wide state: the live certificate, then the cache, then "+86"
     * when neither has a country code.
     */
    public static String getPhoneCountryCode() {
        if (BaseApp.inst().loginCertificate != null
                && !TextUtils.isEmpty(BaseApp.inst().loginCertificate.phoneCountryCode)) {
            return BaseApp.inst().loginCertificate.phoneCountryCode;
        }
        LoginCertificate cert = LoginCertificate.getCache(BaseApp.inst());
        if (cert != null && !TextUtils.isEmpty(cert.phoneCountryCode)) {
            return cert.phoneCountryCode;
        }
        return "+86";
    }

    @Override
    public final void onDestroy() {
        // The timer is cancelled on its own because it is not in the composite; the null check
        // covers a screen where no countdown was started.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        disposables.dispose();
        super.onDestroy();
    }
}
