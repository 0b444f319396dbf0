/*
 * Verifies a locked device by SMS: it reads phone, password and country code from the launching
 * intent, closes with a failure toast if phone or password is empty, sends a code at once and lets
 * the user log in again with the entered code and the device id. The static helpers take the
 * activity as an argument so code outside the class can reach its binding, its fields and its
 * resend countdown. Every SMS send and the login request join one CompositeDisposable, which
 * onDestroy disposes after cancelling the timer.
 */
package com.lorvovo.chat.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.view.y0_2;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.databinding.ActivityDeviceLockVerifyCodeBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;

import app.chat.export.DeviceIdHelper;
import app.chat.export.SmsCodeSender;

import app.ui.callbacks.ViewClickHandler;
import app.ui.listeners2.AppClickDispatcher;
import app.ui.listeners2.AppClickHandler;
import app.ui.listeners2.DeviceLockResendTimer;
import app.ui.listeners2.DeviceLockSendSmsCallback;

import app.callback.ResultDispatcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/** 设备锁定后的短信验证码验证页。 */
public class DeviceLockSmsVerifyActivity
        extends BaseActivity<BaseViewModel, ActivityDeviceLockVerifyCodeBinding> {
    public static final int DEFAULT_FLAG = 0;
    public static final int REQUEST_CODE = 0;

    public String phone;
    public String password;
    public String countryCode;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public DeviceLockResendTimer countdownTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityDeviceLockVerifyCodeBinding.inflate(getLayoutInflater()));
        sink();

        // Each extra falls back to null when there is no intent; countryCode may stay null and is
        // passed as is to the SMS sender and the login call.
        phone = getIntent() != null ? getIntent().getStringExtra("phone") : null;
        password = getIntent() != null ? getIntent().getStringExtra("password") : null;
        countryCode = getIntent() != null ? getIntent().getStringExtra("phone_country_code") : null;
        // Phone and password are both required because submitLogin sends them again; without them
        // the page closes before any listener is set or any SMS is sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            toast(getString(R.string.login_failed_tip));
            finish();
            return;
        }

        view.back.getRoot().setOnClickListener(new ViewClickHandler(this, 3));
        // 手机号中间四位脱敏显示
        String maskedPhone = phone.length() >= 11
                ? phone.substring(0, 3) + "****" + phone.substring(7)
                : "****";
        // Example: 13812345678 is shown as 138****5678, while any phone shorter than 11 characters
        // is shown only as four stars.
        view.sentTo.setText(getString(R.string.device_lock_sent_to, maskedPhone));
        view.codeEditText.setOnTextFinishListener(new c0.b_2(this, 4));
        // Resend starts disabled, and resendCode returns early while the button is disabled, so no
        // second send happens until something enables it.
        view.btnResend.setEnabled(false);
        // The first code goes out as soon as the page opens; passing disposables lets onDestroy
        // cut the send off if the page closes first.
        SmsCodeSender.send(this, phone, countryCode, SmsCodeSender.VerifyCodeType.NORMAL, null, null,
                new DeviceLockSendSmsCallback(
                        DeviceLockSmsVerifyActivity.this),
                disposables);
        view.btnResend.setOnClickListener(new AppClickDispatcher(this, 0));
        view.btnConfirm.setOnClickListener(new AppClickHandler(this, 0));
    }

    /**
     * Sends another code to the same phone and country code, but only while the resend button is
     * enabled, so taps during a countdown do nothing.
     */
    public static void resendCode(DeviceLockSmsVerifyActivity activity) {
        if (!activity.view.btnResend.isEnabled()) {
            return;
        }
        SmsCodeSender.send(activity, activity.phone, activity.countryCode, SmsCodeSender.VerifyCodeType.NORMAL,
                null, null,
                new DeviceLockSendSmsCallback(
                        activity),
                activity.disposables);
    }

    /**
     * Restarts the countdown: any running timer is cancelled first so two timers never drive the
     * same button, then the button is disabled and labelled with the resend string formatted with
     * 48, and the new timer is kept in countdownTimer so onDestroy can cancel it.
     */
    public static void startCountdown(DeviceLockSmsVerifyActivity activity) {
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
        activity.view.btnResend.setEnabled(false);
        activity.view.btnResend.setText(activity.getString(R.string.device_lock_resend, 48));
        activity.countdownTimer = new DeviceLockResendTimer(
                activity);
        activity.countdownTimer.start();
    }

    /**
     * This and the next three accessors all return the same binding, giving outside code access to
     * the page's views.
     */
    public static ActivityDeviceLockVerifyCodeBinding getCodeBinding(DeviceLockSmsVerifyActivity activity) {
        return activity.view;
    }

    public static ActivityDeviceLockVerifyCodeBinding getTickBinding(DeviceLockSmsVerifyActivity activity) {
        return activity.view;
    }

    public static ActivityDeviceLockVerifyCodeBinding getResendEnableBinding(DeviceLockSmsVerifyActivity activity) {
        return activity.view;
    }

    public static ActivityDeviceLockVerifyCodeBinding getResendTextBinding(DeviceLockSmsVerifyActivity activity) {
        return activity.view;
    }

    /**
     * The trimmed code must be exactly four characters; anything else, including an empty field,
     * only shows a toast. Example: " 1234 " is sent as 1234, while 123 or 12345 is rejected.
     */
    public final void submitLogin() {
        String code = view.codeEditText.getText() != null
                ? view.codeEditText.getText().toString().trim()
                : "";
        if (code.length() != 4) {
            Toast.makeText(this, R.string.device_lock_verify_code, Toast.LENGTH_SHORT).show();
            return;
        }
        String deviceId = DeviceIdHelper.getDeviceId(this);
        // Login is sent with type 2 and an empty string in the slot before the country code; it
        // runs on the io scheduler and its results arrive on the main thread.
        Observable request = AppApiClient.getInstance().getAuthApi()
                .login(2, phone, password, code, deviceId, "", countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ResultDispatcher consumer = new ResultDispatcher(this,
                3);
        y0_2 errConsumer = new y0_2(this, 4);
        // The observer is built by hand with success and error handlers and empty completion and
        // subscribe actions, so it can be added to disposables and cut off in onDestroy.
        LambdaObserver observer = new LambdaObserver<>(consumer,
                errConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void onDestroy() {
        // The timer is cancelled and requests disposed before super.onDestroy, so no tick or
        // pending result touches the views of a destroyed page.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        disposables.dispose();
        super.onDestroy();
    }

}
