/*
 * Resets a forgotten password from a phone, a country code, an SMS code and a new password typed
 * twice. The country code starts as +86 and is normalized through CountryCodeHelper, then may be
 * replaced by the intent's area code or by a picked item; the phone can be prefilled from the
 * intent. submitReset checks the fields in a fixed order, shows the wait dialog and sends the
 * reset, its subscription joining a CompositeDisposable. A main-looper Handler reposts
 * CountdownRunnable every second to count countdownSeconds down on the get-code button, and
 * onDestroy removes those posts and disposes the requests.
 */
package com.lorvovo.chat.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.z0_2;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.databinding.ActivityForgotPasswordBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.RegexValid;
import io.openim.android.ouicore.widget.WaitDialog;

import app.ui.listeners.ButtonClickListener;
import app.ui.listeners2.AppClickDispatcher;
import app.ui.listeners2.AppClickHandler;
import app.ui.listeners2.PrivacySwitchListener;
import app.ui.listeners2.SettingsSwitchListener;
import app.ui.listeners2.StatusBarHelper;
import app.ui.callbacks.ViewClickHandler;

import app.chat.export.CountryCodeHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

public class ForgotPasswordActivity extends BaseActivity<BaseViewModel, ActivityForgotPasswordBinding> {
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Bound to the main looper, so CountdownRunnable always runs on the UI thread and may change
     * views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WaitDialog waitDialog;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Seconds left before the get-code button is enabled again; CountdownRunnable lowers it by one
     * per run and stops reposting at zero.
     */
    public int countdownSeconds;
    /**
     * Default code, normalized in onCreate before any intent value or picked country replaces it.
     */
    public String countryCode = "+86";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.setTransparent(this);

        bindViewDataBinding(ActivityForgotPasswordBinding.inflate(getLayoutInflater()));
        sink();
        Window window = getWindow();
        // setLightStatus sets this same color after its super call, so the login background color
        // stays on the status bar whenever that method runs.
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.login_page_bg));
        waitDialog = new WaitDialog(this);
        countryCode = CountryCodeHelper.normalizeCountryCode(countryCode);
        view.countryCodeSelect.setText(countryCode);
        view.countryCodeSelect.setOnClickListener(new ViewClickHandler(this, 4));
        String phone = getIntent() != null ? getIntent().getStringExtra("phone") : null;
        if (!TextUtils.isEmpty(phone)) {
            view.phoneInput.setText(phone);
        }
        // An area code from the intent replaces the default only when it is non-empty, and it is
        // normalized the same way.
        if (getIntent() != null && getIntent().hasExtra("area_code")) {
            String areaCode = getIntent().getStringExtra("area_code");
            if (!TextUtils.isEmpty(areaCode)) {
                countryCode = CountryCodeHelper.normalizeCountryCode(areaCode);
                view.countryCodeSelect.setText(countryCode);
            }
        }
        view.back.setOnClickListener(new ButtonClickListener(this, 1));
        view.btnGetCode.setOnClickListener(new AppClickDispatcher(this, 1));
        view.btnConfirm.setOnClickListener(new AppClickHandler(this, 1));
        view.eyes1.setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));
        view.eyes2.setOnCheckedChangeListener(new PrivacySwitchListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        // Removing pending posts stops the countdown from changing the views of a destroyed page.
        handler.removeCallbacks(countdownRunnable);
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public final void setLightStatus() {
        super.setLightStatus();
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.login_page_bg));
    }

    /**
     * Trimmed phone text, or an empty string when the field has no text.
     */
    public final String getPhone() {
        return view.phoneInput.getText() != null ? view.phoneInput.getText().toString().trim() : "";
    }

    /**
     * Both accessors return the same binding for code outside the class.
     */
    public static ActivityForgotPasswordBinding getBindingForConfirm(ForgotPasswordActivity activity) {
        return activity.view;
    }

    public static ActivityForgotPasswordBinding getBindingForEyes(ForgotPasswordActivity activity) {
        return activity.view;
    }

    /**
     * A single instance is kept so removeCallbacks in onDestroy matches the exact runnable that
     * was posted.
     */
    public final CountdownRunnable countdownRunnable =

            new CountdownRunnable();

    /**
     * True shows the confirm field as plain text and false masks it; setPasswordVisible does the
     * same for the first password field.
     */
    public static void setConfirmPasswordVisible(ForgotPasswordActivity activity, boolean visible) {
        activity.view.confirmPasswordInput.setTransformationMethod(visible
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }

    public static void setPasswordVisible(ForgotPasswordActivity activity, boolean visible) {
        activity.view.passwordInput.setTransformationMethod(visible
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }

    /**
     * A picked code is normalized before it is stored and shown, matching how the default and the
     * intent value are handled.
     */
    public static void onCountryCodeSelected(ForgotPasswordActivity activity, CountryCodeItemVo item) {
        activity.countryCode = CountryCodeHelper.normalizeCountryCode(item.getCountryCode());
        activity.view.countryCodeSelect.setText(activity.countryCode);
    }

    /**
     * All four fields are trimmed, so leading or trailing spaces in a password are dropped before
     * both the checks and the request.
     */
    public static void submitReset(ForgotPasswordActivity activity) {
        String phone = activity.getPhone();
        String code = activity.view.codeInput.getText() != null
                ? activity.view.codeInput.getText().toString().trim()
                : "";
        String password = activity.view.passwordInput.getText() != null
                ? activity.view.passwordInput.getText().toString().trim()
                : "";
        String confirmPassword = activity.view.confirmPasswordInput.getText() != null
                ? activity.view.confirmPasswordInput.getText().toString().trim()
                : "";

        // Checks stop at the first failure with a single toast, in this order: empty phone, phone
        // format, empty code, empty password, under 8 characters, password pattern, then mismatch.
        // Example: a 7-character password gets the same set-password hint as an empty one.
        if (TextUtils.isEmpty(phone)) {
            activity.toast(activity.getString(R.string.input_phone_hint));
            return;
        }
        if (!RegexValid.isValidPhoneNumber(phone)) {
            activity.toast(activity.getString(R.string.phone_format_error));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            activity.toast(activity.getString(R.string.input_vc_hint));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            activity.toast(activity.getString(R.string.set_password_hint));
            return;
        }
        if (password.length() < 8) {
            activity.toast(activity.getString(R.string.set_password_hint));
            return;
        }
        if (!RegexValid.isValidPassword(password)) {
            activity.toast(BaseApp.inst().getString(R.string.password_valid_tips));
            return;
        }
        // The match is exact and case-sensitive, made on the trimmed values.
        if (!password.equals(confirmPassword)) {
            activity.toast(BaseApp.inst().getString(R.string.password_valid_tips2));
            return;
        }

        // The wait dialog opens only after every check has passed.
        activity.waitDialog.show();
        // The country code is normalized once more right before sending, and both the password and
        // its confirmation are sent.
        Observable request = AppApiClient.getInstance().getAuthApi()
                .forgotPasswordReset(phone, CountryCodeHelper.normalizeCountryCode(activity.countryCode), code,
                        password, confirmPassword)
                .compose(ApiResultMapper.unwrapVoid())
                .compose(N.IOMain());
        z0_2 consumer = new z0_2(activity,
                6);
        c0.b_2 errorConsumer = new c0.b_2(activity,
                5);
        // The observer is created explicitly so it can be added to disposables and disposed in
        // onDestroy.
        LambdaObserver observer = new LambdaObserver<>(consumer, errorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        activity.disposables.add(observer);
    }

    /** 获取验证码按钮的倒计时，每秒刷新一次。 */
    public final class CountdownRunnable implements Runnable {
        CountdownRunnable() {
        }

        @Override
        public final void run() {
            // Each run with seconds left decrements, shows the new count on the disabled button
            // and reposts itself after 1000 ms. Example: from 3 the button reads 2, 1 and 0 on
            // three runs, and the fourth run restores the get-code text and enables it.
            if (countdownSeconds > 0) {
                countdownSeconds--;
                view.btnGetCode.setText(countdownSeconds + "秒后重新获取");
                view.btnGetCode.setEnabled(false);
                handler.postDelayed(this, 1000);
            } else {
                view.btnGetCode.setText(getString(R.string.get_vc_code));
                view.btnGetCode.setEnabled(true);
            }
        }
    }

}
