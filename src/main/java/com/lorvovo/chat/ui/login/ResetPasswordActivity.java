/*
 * Lets the user set a new password using the shared CodeLoginPresenter and its stored
 * verificationCode. Both password fields feed one ResetPasswordTextWatcher. updateSubmitState
 * enables submit only for matching, non-empty input and rebinds the click with the current
 * password. submitNewPassword validates the password and sends its MD5 with the presenter-built
 * parameters to AccountService.resetPassword. ResetPasswordObserver handles the result. succ
 * toasts, finishes and opens LoginActivity.
 */
package com.lorvovo.chat.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.lorvovo.chat.databinding.ActivityResetPasswordBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.net.RXRetrofit.Parameter;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.RegexValid;
import io.openim.android.ouicore.widget.WaitDialog;

import java.util.HashMap;

import app.ui.listeners2.PrivacySwitchListener;
import app.ui.listeners2.ResetPasswordTextWatcher;
import app.ui.listeners2.SettingsSwitchListener;

import presenter.CodeLoginPresenter;
import presenter.ResetPasswordObserver;

import service.AccountService;

import app.ui.click.ActionClickListener;

public class ResetPasswordActivity extends BaseActivity<CodeLoginPresenter, ActivityResetPasswordBinding> implements CodeLoginPresenter.ViewCallback {

    @Override
    public void jump() {
    }

    @Override
    public void succ(Object obj) {
        toast(getString(R.string.set_succ));
        finish();
        /** 重置完成后跳转登录页 */
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void initDate() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindVMByCache(CodeLoginPresenter.class);
        // bindVM runs only when no cached presenter exists, so vm is non-null below.
        if (vm == null) {
            bindVM(CodeLoginPresenter.class);
        }
        bindViewDataBinding(ActivityResetPasswordBinding.inflate(getLayoutInflater()));
        sink();

        // One watcher instance serves both fields, so a change in either one re-evaluates the
        // pair.
        ResetPasswordTextWatcher inputWatcher = new ResetPasswordTextWatcher(this);
        view.edt2.addTextChangedListener(inputWatcher);
        view.edt3.addTextChangedListener(inputWatcher);
        /** 密码眼睛切换 — 首个框 */
        view.eyes.setOnCheckedChangeListener(new SettingsSwitchListener(this, 3));
        /** 密码眼睛切换 — 确认密码框 */
        view.eyes2.setOnCheckedChangeListener(new PrivacySwitchListener(this, 2));
    }

    public static void submitNewPassword(ResetPasswordActivity activity, String pwd) {
        // An invalid password stops here with a toast, before any dialog is shown or any request
        // is made.
        if (!RegexValid.isValidPassword(pwd)) {
            activity.toast(BaseApp.inst().getString(R.string.invalid_password));
            return;
        }
        CodeLoginPresenter vm = activity.vm;
        // The parameter is built from the presenter's stored verificationCode, with 2 as the first
        // argument.
        Parameter parameter = vm.buildParameter(2, vm.verificationCode);
        // Only the MD5 digest of the password is added to the request body, never the plain text.
        parameter.add("password", Common.md5(pwd));
        // The dialog comes from the presenter and is handed to the observer together with vm and
        // its context.
        WaitDialog dialog = vm.showWaitDialog();
        N.API(AccountService.class).resetPassword(parameter.buildJsonBody())
                .map(AccountService.turn(HashMap.class))
                .compose(N.IOMain())
                .subscribe(new ResetPasswordObserver(vm, vm.getContext(), dialog));
    }

    public static void updateSubmitState(ResetPasswordActivity activity) {
        String pwd1 = activity.view.edt2.getText().toString();
        String pwd2 = activity.view.edt3.getText().toString();
        // Enabled only for equal, non-empty entries: abc and abc enables; abc and abd, or two
        // empty fields, disables.
        activity.view.submit.setEnabled(!pwd1.isEmpty() && pwd1.equals(pwd2));
        // The listener is replaced on every change, so a click always submits the latest text of
        // the first field.
        activity.view.submit.setOnClickListener(new ActionClickListener(2, activity, pwd1));
    }

    public static void setNewPasswordVisible(ResetPasswordActivity activity, boolean visible) {
        // HideReturnsTransformationMethod shows edt2 as plain text; PasswordTransformationMethod
        // masks it.
        activity.view.edt2.setTransformationMethod(
                visible ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
    }

    public static void setConfirmPasswordVisible(ResetPasswordActivity activity, boolean visible) {
        // Same switch for the confirmation field edt3, independent of edt2.
        activity.view.edt3.setTransformationMethod(
                visible ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
    }
}
