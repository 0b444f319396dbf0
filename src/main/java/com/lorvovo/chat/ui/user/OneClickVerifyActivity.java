/*
 * Runs the device-lock check in two panels, one for an SMS code and one for the login password,
 * plus a one-click button. onCreate finds the phone number in the in-memory login certificate or
 * else the cached one, shows it masked, and wires the tabs, eye toggle and buttons.
 * submitVerifyCode sends the code through closeDeviceLock, and submitPassword sends the password
 * through the auth login call. Both first check the phone, show waitDialog, run on the io
 * scheduler with results on the main thread, and keep their subscription in disposables.
 * countdownTask, posted on the main-thread handler, drives the resend-button label, and onDestroy
 * stops it and cancels pending calls.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;

import androidx.emoji2.text.h_2;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiException;
import com.lorvovo.chat.databinding.ActivityOneClickVerifyBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.widget.WaitDialog;

import app.listeners.VerifyButtonListener;
import app.listeners.DeviceLockResultConsumer;
import app.listeners.VerifyErrorConsumer;
import app.listeners.DeviceLockVerifyConsumer;

import app.chat.export.DeviceIdHelper;

import io.reactivex.Observable;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import app.callback.ActivityCallbackDispatcher;
import app.ui.callbacks.ViewClickHandler;

public class OneClickVerifyActivity extends BaseActivity<BaseViewModel, ActivityOneClickVerifyBinding> {
    public static final int DEFAULT_VALUE = 0;

    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Bound to the main looper so countdownTask runs on the UI thread and may update the button.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String phone;
    public WaitDialog waitDialog;
    /** The same dialog as waitDialog; the device-lock callbacks use this name. */
    public WaitDialog loadingDialog;
    /**
     * Seconds left before the get-code button is enabled again; countdownTask decrements it.
     */
    public int countdown;
    /**
     * Each run with countdown above 0 decrements it, shows the new value and reposts itself 1000
     * ms later. Starting from 3, the button reads 2s, 1s, 0s, and the next run restores the
     * get-code label and enables the button.
     */
    public final Runnable countdownTask = new Runnable() {
        @Override public void run() {
            if (countdown > 0) {
                countdown--;
                view.btnGetVc.setText(countdown + "s");
                view.btnGetVc.setEnabled(false);
                handler.postDelayed(this, 1000);
            } else {
                view.btnGetVc.setText(getString(R.string.get_vc_code));
                view.btnGetVc.setEnabled(true);
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityOneClickVerifyBinding.inflate(getLayoutInflater()));
        sink();

        waitDialog = new WaitDialog(this);
        loadingDialog = waitDialog;
        // The live certificate is preferred. The cached one is read only when the live one is
        // missing or has an empty phone, and phone stays null if neither has one.
        if (BaseApp.inst().loginCertificate != null && !TextUtils.isEmpty(BaseApp.inst().loginCertificate.phone)) {
            phone = BaseApp.inst().loginCertificate.phone;
        } else {
            LoginCertificate cache = LoginCertificate.getCache(BaseApp.inst());
            phone = cache != null && !TextUtils.isEmpty(cache.phone)
                    ? cache.phone
                    : null;
        }
        // Keeps the first 3 and last 4 characters, so 12345678901 becomes 123****8901; a null
        // phone or one shorter than 7 shows ***.
        String mask = phone != null && phone.length() >= 7
                ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4)
                : "***";
        view.phoneMask.setText(mask);
        view.sentTo.setText(getString(R.string.device_lock_sent_to, mask));

        view.back.getRoot().setOnClickListener(v -> onBackPressed());
        view.tabVc.setOnClickListener(v ->{showVcPanel();});
        view.tabPwd.setOnClickListener(v -> {showPasswordPanel();});
        // The code panel is the one shown first.
        showVcPanel();

        view.eyes.setOnCheckedChangeListener((buttonView, isChecked) -> togglePasswordVisibility(isChecked));
        view.btnGetVc.setOnClickListener(new ViewClickHandler(this, 29));
        view.btnVcSubmit.setOnClickListener(v -> submitVerifyCode());
        view.btnPwdSubmit.setOnClickListener(v -> submitPassword());
        view.btnOneClickVerify.setOnClickListener(new VerifyButtonListener(this, 1));
    }

    public final void showVcPanel() {
        view.panelVc.setVisibility(View.VISIBLE);
        view.panelPwd.setVisibility(View.GONE);
        selectTab(0);
        // Posted rather than called directly, so the underline update runs later on the UI thread,
        // after the panel and tab changes above.
        view.contentRoot.post(() -> updateTabUnderlines());
    }

    /**
     * Static entry that lets code holding the activity reach the private password-panel switch.
     */
    public static void showPasswordPanel(OneClickVerifyActivity activity) {
        activity.showPasswordPanel();
    }

    private void showPasswordPanel() {
        view.panelVc.setVisibility(View.GONE);
        view.panelPwd.setVisibility(View.VISIBLE);
        selectTab(1);
        view.contentRoot.post(() -> updateTabUnderlines());
    }

    /**
     * Index 0 selects the code tab and any other index the password tab. The selected label grows
     * to 20sp, the other drops to 16sp, and only the selected underline is visible.
     */
    public final void selectTab(int index) {
        boolean vc = index == 0;
        view.tabVcText.setSelected(vc);
        view.tabPwdText.setSelected(!vc);
        view.tabVcUnderline.setVisibility(vc ? View.VISIBLE : View.GONE);
        view.tabPwdUnderline.setVisibility(vc ? View.GONE : View.VISIBLE);
        view.tabVcText.setTextSize(TypedValue.COMPLEX_UNIT_SP, vc ? 20 : 16);
        view.tabPwdText.setTextSize(TypedValue.COMPLEX_UNIT_SP, vc ? 16 : 20);
    }

    private void updateTabUnderlines() {
        if (view.tabVcText != null && view.tabVcUnderline != null) {
            view.tabVcText.post(new h_2(this, view.tabVcText, 4, view.tabVcUnderline));
        }
        if (view.tabPwdText != null && view.tabPwdUnderline != null) {
            view.tabPwdText.post(new h_2(this, view.tabPwdText, 4, view.tabPwdUnderline));
        }
    }

    public static ActivityOneClickVerifyBinding getViewBinding(OneClickVerifyActivity activity) {
        return activity.view;
    }

    public static ActivityOneClickVerifyBinding requireViewBinding(OneClickVerifyActivity activity) {
        return activity.view;
    }

    /**
     * true shows the password as plain text; false masks it.
     */
    public void togglePasswordVisibility(boolean visible) {
        view.passwordInput.setTransformationMethod(visible
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }

    /**
     * Rejects a missing phone and any trimmed code that is not exactly 4 characters long, so "
     * 1234 " passes while "123" or "12345" shows the input tip.
     */
    public void submitVerifyCode() {
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.device_lock_phone_empty_tip));
            return;
        }
        String vc = view.vcInput.getText() != null ? view.vcInput.getText().toString().trim() : "";
        if (vc.length() != 4) {
            toast(getString(R.string.input_verification_code));
            return;
        }

        waitDialog.show();
        Observable ob = AppApiClient.getInstance().getProfileApi()
                .closeDeviceLock("0", vc, defaultCountryCode())
                .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        LambdaObserver o = new LambdaObserver<>(new DeviceLockResultConsumer(this, 1),
                new VerifyErrorConsumer(this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        ob.subscribe(o);

        disposables.add(o);
    }

    /**
     * Unlike the code, the password is not trimmed, so leading or trailing spaces are sent; only
     * an empty field is rejected.
     */
    public void submitPassword() {
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.device_lock_phone_empty_tip));
            return;
        }
        String pwd = view.passwordInput.getText() != null ? view.passwordInput.getText().toString() : "";
        if (TextUtils.isEmpty(pwd)) {
            toast(getString(R.string.input_login_password_hint));
            return;
        }

        String deviceId = DeviceIdHelper.getDeviceId(this);
        waitDialog.show();
        Observable ob = AppApiClient.getInstance().getAuthApi()
                .login(2, phone, pwd, null, deviceId, "", defaultCountryCode())
                .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        LambdaObserver o = new LambdaObserver<>(new ActivityCallbackDispatcher(this, 22),
                new DeviceLockVerifyConsumer(this, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        ob.subscribe(o);

        disposables.add(o);
    }

    /**
     * Uses the same lookup order as the phone (live certificate, then cached) and falls back to
     * "+86" when neither has a country code.
     */
    public static String defaultCountryCode() {
        if (BaseApp.inst().loginCertificate != null && !TextUtils.isEmpty(BaseApp.inst().loginCertificate.phoneCountryCode)) {
            return BaseApp.inst().loginCertificate.phoneCountryCode;
        }
        LoginCertificate cert = LoginCertificate.getCache(BaseApp.inst());
        return cert != null && !TextUtils.isEmpty(cert.phoneCountryCode) ? cert.phoneCountryCode : "+86";
    }

    /**
     * Returns the exception's message, or the fallbackRes string when there is no exception or its
     * message is null; an empty message is returned as is.
     */
    public final String errorMessage(int fallbackRes, Throwable e) {
        String msg = e != null ? e.getMessage() : null;
        if (e instanceof AppApiException) {
            AppApiException apiEx = (AppApiException) e;
            msg = apiEx.getMessage();
        }
        return msg != null ? msg : getString(fallbackRes);
    }

    @Override
    public final void onDestroy() {
        // Removing countdownTask stops its self-reposting, so no later run touches views after the
        // activity is gone; disposing cancels pending verify and login calls.
        handler.removeCallbacks(countdownTask);
        disposables.dispose();
        super.onDestroy();
    }
}
