/*
 * Reads the phone and area code from the launching intent, normalises the area code, shows a
 * masked number and requests an SMS code at once. The typed code is posted to the login API off
 * the main thread, and VcLoginNetObserver handles the answer. waitDialog is shown around both the
 * SMS request and the login call. disposables is passed to SmsCodeSender.send and disposed in
 * onDestroy along with any pending countdown tick. The resend button is gated by countdown, which
 * countdownRunnable lowers once a second.
 */
package com.lorvovo.chat.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.databinding.ActivityVcLoginBinding;
import com.jieqiunvshen.app.R;

import app.chat.export.CountryCodeHelper;
import app.chat.export.SmsCodeSender;
import app.ui.listeners2.VcLoginNetObserver;
import app.ui.listeners2.VcSendSmsCallback;
import app.ui.listeners2.WaitDialogDismissRunnable;
import app.ui.listeners2.WaitDialogShowRunnable;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.widget.WaitDialog;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Sign-in with an SMS code for a phone handed over in the intent ("phone", and the area code as
 * "phone_country_code" or "area_code"). The first code is sent on entry.
 */
public class VcLoginActivity extends BaseActivity<BaseViewModel, ActivityVcLoginBinding> {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int LOG_TAG = 0;

    public String phone;
    /**
     * The default is always overwritten in onCreate by the normalised extra, even when both extras
     * are missing and normalizeCountryCode receives null.
     */
    public String areaCode = "+86";
    public WaitDialog waitDialog;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Seconds left before another code may be requested. */
    public int countdown;

    /**
     * Each run lowers countdown by one, shows the seconds left and reposts itself a second later.
     * Once countdown is 0, the button label is restored and the button re-enabled. Starting from
     * 60, the label reads 59s down to 0s, and the 61st run restores it.
     */
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                countdown--;
                view.resend.setText(countdown + "s");
                view.resend.setEnabled(false);
                // Reposting on the main-looper handler keeps the label updates on the UI thread;
                // onDestroy removes this callback.
                handler.postDelayed(this, 1000);
            } else {
                view.resend.setText(getString(R.string.get_vc_code));
                view.resend.setEnabled(true);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to be in place before any use of view below.
        bindViewDataBinding(ActivityVcLoginBinding.inflate(getLayoutInflater()));
        sink();
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        // phone_country_code wins; area_code is read only when the first extra is null or empty.
        String code = intent.getStringExtra("phone_country_code");
        if (TextUtils.isEmpty(code)) {
            code = intent.getStringExtra("area_code");
        }
        areaCode = CountryCodeHelper.normalizeCountryCode(code);
        // finish() plus return stops before the dialog and the listeners are created, so no code
        // is requested for a missing number.
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.input_phone_hint));
            finish();
            return;
        }
        waitDialog = new WaitDialog(this);
        // Numbers of 11 or more characters keep their first three and everything from index 7:
        // 13812345678 becomes 138****5678. Shorter numbers are shown unchanged, which also keeps
        // substring(7) in range.
        String masked = phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        view.sentTo.setText(getString(R.string.device_lock_sent_to, areaCode + " " + masked));

        view.back.setOnClickListener(v -> finish());
        view.resend.setOnClickListener(v -> {
            // Clicks during the countdown are ignored, so another code can be requested only once
            // countdown has reached 0.
            if (countdown <= 0) {
                requestVerifyCode();
            }
        });
        view.btnConfirm.setOnClickListener(v -> submitLogin());
        // Filling the code field submits without the confirm button; both paths go through the
        // same length check in submitLogin.
        view.codeEditText.setOnTextFinishListener((text, length) -> submitLogin());
        view.passwordLogin.setOnClickListener(v -> {
            // The phone and the normalised area code are forwarded under the same extra names this
            // screen reads, and this screen closes.
            startActivity(new Intent(this, LoginPasswordActivity.class)
                    .putExtra("phone", phone).putExtra("phone_country_code", areaCode));
            finish();
        });
        requestVerifyCode();
    }

    /**
     * The wait dialog is shown and dismissed through the two runnables, and the send result goes
     * to VcSendSmsCallback with this activity.
     */
    public final void requestVerifyCode() {
        SmsCodeSender.send(this, phone, areaCode, SmsCodeSender.VerifyCodeType.NORMAL,
                new WaitDialogShowRunnable(waitDialog, 0), new WaitDialogDismissRunnable(waitDialog, 0),
                new VcSendSmsCallback(this), disposables);
    }

    /** Signs in with the 4-digit code typed (POST app/login, login_type 3). */
    public final void submitLogin() {
        // A null text counts as empty, and surrounding spaces are trimmed: "1234 " passes, while
        // "123" only shows a toast and sends nothing.
        String code = view.codeEditText.getText() != null ? view.codeEditText.getText().toString().trim() : "";
        if (code.length() != 4) {
            toast(getString(R.string.input_verification_code));
            return;
        }
        waitDialog.show();
        // The code travels as the fourth argument and the normalised area code as the last.
        // N.IOMain() moves the request off the main thread, and the observer also receives the
        // code.
        AppApiClient.getInstance().getAuthApi()
                .login(3, phone, null, code, null, "", areaCode)
                .compose(N.IOMain())
                .subscribe(new VcLoginNetObserver(this, this, code));
    }

    /**
     * Both static accessors return the same binding field.
     */
    public static ActivityVcLoginBinding getBinding(VcLoginActivity activity) {
        return activity.view;
    }

    public static ActivityVcLoginBinding getViewBinding(VcLoginActivity activity) {
        return activity.view;
    }

    @Override
    public void onDestroy() {
        // Removing the callback first stops a pending tick from touching views after destroy;
        // disposing ends what was added to disposables.
        handler.removeCallbacks(countdownRunnable);
        disposables.dispose();
        super.onDestroy();
    }
}
