/*
 * Code-entry step of the register flow. The view model is looked up in the cache before
 * super.onCreate, and a new one is bound only if none is cached, so the instance holding the
 * account, area code and register mode is reused. A filled code field passes its text to
 * vm.verifyCode. jump(), the ViewCallback method, decides where the flow continues. countdown
 * mirrors the seconds that onCountChanged reports.
 */
package com.lorvovo.chat.ui.login;

import android.content.Intent;
import android.os.Bundle;

import com.lorvovo.chat.databinding.ActivityVerificationCodeBinding;

import io.openim.android.ouicore.base.BaseActivity;

import presenter.CodeLoginPresenter;

/**
 * Code entry of the register flow (opened by RegisterActivity): the code typed goes to the shared
 * view model, which keeps it and hands back to the flow.
 */
public class VerificationCodeActivity extends BaseActivity<CodeLoginPresenter, ActivityVerificationCodeBinding>
        implements CodeLoginPresenter.ViewCallback {
    /** Seconds left before another code may be requested, as the view model reports them. */
    public int countdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Trying the cache first reuses the instance that already holds the flow's state; both
        // bindings happen before super.onCreate.
        bindVMByCache(CodeLoginPresenter.class);
        if (vm == null) {
            bindVM(CodeLoginPresenter.class);
        }
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityVerificationCodeBinding.inflate(getLayoutInflater()));
        sink();
        view.codeEditText.setOnTextFinishListener((text, length) -> onCodeFinish(this, text, length));
    }

    public static void onCodeFinish(VerificationCodeActivity activity, CharSequence text, int length) {
        // The full text goes to verifyCode as typed, with no trimming or length check here.
        activity.vm.verifyCode(text.toString());
    }

    /**
     * Same as onCodeFinish.
     */
    public static void onCodeInputFinished(VerificationCodeActivity activity, CharSequence text, int length) {
        onCodeFinish(activity, text, length);
    }

    public static void onCountChanged(VerificationCodeActivity activity, Integer seconds) {
        // A null count is stored as 0.
        activity.countdown = seconds == null ? 0 : seconds;
    }

    public static CodeLoginPresenter accessViewModel(VerificationCodeActivity activity) {
        return activity.vm;
    }

    public static CodeLoginPresenter accessVm(VerificationCodeActivity activity) {
        return activity.vm;
    }

    public static CodeLoginPresenter getPresenter(VerificationCodeActivity activity) {
        return activity.vm;
    }

    public static ActivityVerificationCodeBinding accessBinding(VerificationCodeActivity activity) {
        return activity.view;
    }

    public static ActivityVerificationCodeBinding getBinding(VerificationCodeActivity activity) {
        return activity.view;
    }

    /**
     * The code is kept by the view model: a new account goes on to the invitation code, which
     * signs in with the code and creates the account; otherwise back to the screen that asked.
     */
    @Override
    public void jump() {
        // Boolean.TRUE.equals treats a null register mode as false, so only an explicit true opens
        // the invitation step. The phone, area code and the code kept in vm.verificationCode
        // travel as extras.
        if (Boolean.TRUE.equals(vm.registerMode.val())) {
            startActivity(new Intent(this, InvitationCodeActivity.class).putExtra("extra_phone", vm.account.val())
                    .putExtra("extra_area_code", vm.areaCode.val()).putExtra("extra_sms_code", vm.verificationCode));
        }
        // RESULT_OK is set on both paths, so the caller sees success whether or not the invitation
        // screen opened, and this screen always closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void initDate() {
    }

    @Override
    public void succ(Object o) {
    }
}
