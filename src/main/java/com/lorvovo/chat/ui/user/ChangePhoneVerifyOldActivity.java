/*
 * Verifies the user's current phone number by SMS before it is changed. onCreate reads the number
 * and an optional country code from the intent and shows a masked form of the number. It links
 * four one-character code boxes so that focus moves forward as each box is filled, and it sends a
 * code at once when a number is present. After each successful send, a countdown helper throttles
 * resend. The confirm button goes to a click listener, and getEnteredCode joins the boxes.
 * onDestroy disposes pending requests and cancels the countdown.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.databinding.ActivityChangePhoneVerifyOldBinding;
import com.jieqiunvshen.app.R;

import app.ui.callbacks.ActivityClickListener;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;

import app.listeners.ResendCountdownHelper;

import app.chat.export.SmsCodeSender;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 发起换绑后的「向原手机号」验证码页与输入逻辑。
 */
public class ChangePhoneVerifyOldActivity extends BaseActivity<BaseViewModel, ActivityChangePhoneVerifyOldBinding> {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_CODE_INDEX = 0;
    public static final int REQUEST_CODE_UNUSED = 0;

    /**
     * Receives the SMS request subscriptions handed to SmsCodeSender, so onDestroy can dispose
     * them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final EditText[] codeInputs = new EditText[4];
    public ResendCountdownHelper resendTimer;
    public String currentPhone;
    public String maskedPhone;
    /**
     * Replaced only when the intent carries a non-empty "old_phone_country_code" extra.
     */
    public String countryCode = "+86";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityChangePhoneVerifyOldBinding.inflate(getLayoutInflater()));
        sink();
        // May stay null. maskPhone then shows the star placeholder, and no code is sent
        // automatically.
        currentPhone = getIntent() != null ? getIntent().getStringExtra("current_phone") : null;

        if (getIntent() != null) {
            String oldCountryCode = getIntent().getStringExtra("old_phone_country_code");
            if (!TextUtils.isEmpty(oldCountryCode)) {
                countryCode = oldCountryCode;
            }
        }

        maskedPhone = maskPhone(currentPhone);

        view.back.getRoot().setOnClickListener(v -> finish());
        view.sentTo.setText(getString(R.string.change_phone_sent_to, maskedPhone));

        codeInputs[0] = view.code1;
        codeInputs[1] = view.code2;
        codeInputs[2] = view.code3;
        codeInputs[3] = view.code4;
        // Each watcher captures its own index. When a box holds exactly one character, focus moves
        // to the next box. The last box (index 3) has no next box, so focus stays there. Clearing
        // a box never moves focus back.
        for (int i = 0; i < codeInputs.length; i++) {
            final int index = i;
            codeInputs[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 1 && index < codeInputs.length - 1) {
                        codeInputs[index + 1].requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        // The helper drives btnResend. It is started only from a successful send.
        resendTimer = new ResendCountdownHelper(view.btnResend);
        view.btnResend.setOnClickListener(v -> {
            // Ignores taps while the countdown has the button disabled.
            if (!view.btnResend.isEnabled()) {
                return;
            }
            sendVerificationCode();
        });

        view.btnConfirm.setOnClickListener(new ActivityClickListener(this, 19));

        if (!TextUtils.isEmpty(currentPhone)) {
            sendVerificationCode();
        }
    }

    /**
     * Keeps the first three and last four characters, for example "12345678901" becomes
     * "123****8901". Null or shorter than seven characters gives the fixed placeholder, because
     * the kept head and tail would overlap.
     */
    private static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return "***********";
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public final void sendVerificationCode() {
        if (TextUtils.isEmpty(currentPhone)) {
            return;
        }
        // showWaiting and cancelWaiting bracket the request. disposables lets onDestroy cut off a
        // reply that arrives late.
        SmsCodeSender.send(this, currentPhone, countryCode, SmsCodeSender.VerifyCodeType.NORMAL,
                this::showWaiting,
                this::cancelWaiting,
                new SmsCodeSender.SmsRequestCallback() {
                    @Override
                    public void onSuccess(SendSmsResponse data) {
                        // Only success starts the countdown, so a failed send leaves the resend
                        // throttle untouched.
                        resendTimer.startCountdown();
                        toast(getString(R.string.vc_sent_success));
                    }

                    @Override
                    public void onError(String message) {
                        // A null error message falls back to the generic send-failure text.
                        String errorMsg = message != null ? message : getString(R.string.send_fail);
                        toast(errorMsg);
                    }
                }, disposables);
    }

    /**
     * Concatenates the boxes in order, and empty boxes add nothing. For example "1", "", "3", "4"
     * gives "134", so callers must check the length themselves.
     */
    public final String getEnteredCode() {
        StringBuilder codeBuilder = new StringBuilder();
        for (EditText codeInput : codeInputs) {
            Editable text = codeInput.getText();
            if (text != null) {
                codeBuilder.append(text.toString());
            }
        }
        return codeBuilder.toString();
    }

    /** Same as the back arrow. */
    public static void handleClick(ChangePhoneVerifyOldActivity activity) {
        activity.finish();
    }

    @Override
    public final void onDestroy() {
        // Disposed first, so a pending SMS reply cannot reach this activity after it is destroyed.
        disposables.dispose();
        if (resendTimer != null) {
            // Cancels the timer and drops the reference so it stops ticking onto the destroyed
            // button.
            CountDownTimer timer = resendTimer.timer;
            if (timer != null) {
                timer.cancel();
            }
            resendTimer.timer = null;
        }
        super.onDestroy();
    }
}
