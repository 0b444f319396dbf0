/*
 * Confirms the new phone number with an SMS code before the change is submitted. onCreate reads
 * the old SMS code, the new number and both area codes from the intent, each code defaulting to
 * "+86". It shows the masked number and sends a code to it at once when a number is present. Four
 * one-digit boxes advance focus as they fill, and getCode joins them. Resend goes through
 * sendSmsCode, with a countdown from ResendCountdownHelper. Confirm is handled by
 * AppClickDispatcher, and onDestroy cancels pending requests and the timer.
 */
package com.lorvovo.chat.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.databinding.ActivityChangePhoneVerifyNewBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;

import app.chat.export.SmsCodeSender;
import io.reactivex.disposables.CompositeDisposable;
import app.listeners.ResendCountdownHelper;
import app.ui.listeners2.AppClickDispatcher;

public class ChangePhoneVerifyNewActivity extends BaseActivity<BaseViewModel, ActivityChangePhoneVerifyNewBinding> {
    public static final int DEFAULT_FLAG = 0;

    public static final int requestCode = 0;
    /**
     * Holds the SMS request subscriptions so onDestroy can drop them once the screen is gone.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Filled in box order, code1 to code4; getCode reads them in this same order.
     */
    public final EditText[] codeInputs = new EditText[4];
    public String oldSmsCode;
    public String newPhone;
    public String maskedNewPhone;
    public String oldPhoneCountryCode = "+86";
    public String newPhoneCountryCode = "+86";
    public ResendCountdownHelper resendTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityChangePhoneVerifyNewBinding.inflate(getLayoutInflater()));
        sink();

        Intent intent = getIntent();
        oldSmsCode = intent != null ? intent.getStringExtra("old_sms_code") : null;
        newPhone = intent != null ? intent.getStringExtra("new_phone") : null;
        if (intent != null) {
            String oldCode = intent.getStringExtra("old_phone_country_code");
            if (!TextUtils.isEmpty(oldCode)) {
                oldPhoneCountryCode = oldCode;
            }
            String newCode = intent.getStringExtra("new_phone_country_code");
            if (!TextUtils.isEmpty(newCode)) {
                newPhoneCountryCode = newCode;
            }
        }
        // For example, "13812345678" masks to "138****5678"; shorter or null numbers show eleven
        // stars.
        maskedNewPhone = newPhone != null && newPhone.length() >= 7
                ? newPhone.substring(0, 3) + "****" + newPhone.substring(newPhone.length() - 4)
                : "***********";

        view.back.getRoot().setOnClickListener(v -> finish());
        view.sentTo.setText(getString(R.string.change_phone_sent_to, maskedNewPhone));

        codeInputs[0] = view.code1;
        codeInputs[1] = view.code2;
        codeInputs[2] = view.code3;
        codeInputs[3] = view.code4;

        // Move focus to the next box once a digit is entered
        for (int i = 0; i < codeInputs.length; i++) {
            // A per-iteration copy, because the anonymous watcher needs a fixed index.
            int position = i;
            codeInputs[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Focus advances only when a box holds exactly one character and is not the
                    // last box; clearing a box never moves focus back.
                    if (s.length() == 1 && position < codeInputs.length - 1) {
                        codeInputs[position + 1].requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        resendTimer = new ResendCountdownHelper(view.btnResend);

        view.btnResend.setOnClickListener(v -> {
            // Taps are ignored while the countdown keeps the button disabled, which also covers
            // calls through onResendClick.
            if (!view.btnResend.isEnabled()) {
                return;
            }
            sendSmsCode();
        });

        // Checks the code, sends the change to the server and opens the success screen.
        view.btnConfirm.setOnClickListener(new AppClickDispatcher(this, 22));

        // A code is requested automatically on open, but only when the intent supplied a number.
        if (!TextUtils.isEmpty(newPhone)) {
            sendSmsCode();
        }
    }

    public void sendSmsCode() {
        if (TextUtils.isEmpty(newPhone)) {
            return;
        }
        // The sender receives the countdown start and button-disable actions as well as a result
        // callback, and disposables collects the request so it can be cleared on exit.
        SmsCodeSender.send(this, newPhone, newPhoneCountryCode, SmsCodeSender.VerifyCodeType.NORMAL, this::startCountdown, this::disableResendButton, new SmsCodeSender.SmsRequestCallback() {
            @Override
            public void onSuccess(SendSmsResponse resp) {
                resendTimer.startCountdown();
                toast(getString(R.string.vc_sent_success));
            }

            @Override
            public void onError(String message) {
                // A server message is shown as is; the generic send failure text is used only when
                // the message is null.
                toast(message == null ? getString(R.string.send_fail) : message);
            }
        }, disposables);
    }

    private void startCountdown() {
        if (resendTimer != null) {
            resendTimer.startCountdown();
        }
    }

    private void disableResendButton() {
        view.btnResend.setEnabled(false);
    }

    /**
     * Boxes with null text are skipped, so "1", "2", "", "4" yields "124", and callers must check
     * the length themselves.
     */
    public String getCode() {
        StringBuilder sb = new StringBuilder();
        for (EditText editText : codeInputs) {
            Editable editable = editText.getText();
            if (editable != null) {
                sb.append(editable.toString());
            }
        }
        return sb.toString();
    }

    /** Same as the resend button. */
    public static void onResendClick(ChangePhoneVerifyNewActivity activity) {
        activity.view.btnResend.performClick();
    }

    /** Same as the confirm button. */
    public static void onSubmitClick(ChangePhoneVerifyNewActivity activity) {
        activity.view.btnConfirm.performClick();
    }

    @Override
    public void onDestroy() {
        // Clearing before super.onDestroy stops SMS callbacks from touching views after the screen
        // closes.
        disposables.clear();
        if (resendTimer != null) {
            CountDownTimer timer = resendTimer.timer;
            if (timer != null) {
                timer.cancel();
            }
            // Dropping the reference after cancelling leaves no stopped timer attached to the
            // helper.
            resendTimer.timer = null;
        }
        super.onDestroy();
    }
}
