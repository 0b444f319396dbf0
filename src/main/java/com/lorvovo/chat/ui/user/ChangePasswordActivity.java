/*
 * Lets the user either change an existing password or set a first one, depending on the
 * "hasPassword" intent extra, which defaults to true. onCreate binds the presenter, switches the
 * title and old-password row to match the mode, and wires the eye toggles and back button. The
 * confirm handler validates the fields and then calls changePassword or setPassword on the profile
 * API. Each call passes the presenter and a wait dialog to its observer. succ, from the
 * presenter's ViewCallback interface, shows the success toast and closes the screen.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.databinding.ActivityChangePasswordBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.RegexValid;
import io.openim.android.ouicore.widget.WaitDialog;

import viewmodel.ChangePasswordObserver;
import presenter.CodeLoginPresenter;
import viewmodel.SetPasswordObserver;

public class ChangePasswordActivity extends BaseActivity<CodeLoginPresenter, ActivityChangePasswordBinding>
        implements CodeLoginPresenter.ViewCallback {
    public static final int DEFAULT_FLAG = 0;

    public static final int requestCode = 0;
    public boolean hasPassword = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A cached presenter is preferred; a fresh one is bound only when the cache left vm null,
        // so vm is set before any click handler reads it.
        bindVMByCache(CodeLoginPresenter.class);
        if (vm == null) {
            bindVM(CodeLoginPresenter.class);
        }
        bindViewDataBinding(ActivityChangePasswordBinding.inflate(getLayoutInflater()));
        sink();

        // Without an existing password the old-password row is hidden and a new one is set instead
        hasPassword = getIntent().getBooleanExtra("hasPassword", true);
        if (hasPassword) {
            view.titleChangePwd.setText(R.string.change_password);
            view.oldPwdRow.setVisibility(android.view.View.VISIBLE);
        } else {
            view.titleChangePwd.setText(R.string.set_password_title);
            view.oldPwdRow.setVisibility(android.view.View.GONE);
        }

        view.back.getRoot().setOnClickListener(v -> finish());
        // Checked shows the password as plain text through HideReturnsTransformationMethod, and
        // unchecked masks it again; the two fields below follow the same rule.
        view.eyesOld.setOnCheckedChangeListener((buttonView, isChecked) ->
                view.edtOldPwd.setTransformationMethod(isChecked
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance()));
        view.eyesNew.setOnCheckedChangeListener((buttonView, isChecked) ->
                view.edtNewPwd.setTransformationMethod(isChecked
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance()));
        view.eyesConfirm.setOnCheckedChangeListener((buttonView, isChecked) ->
                view.edtConfirmPwd.setTransformationMethod(isChecked
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance()));
        view.btnConfirm.setOnClickListener(v -> {
            // Null text becomes an empty string and every value is trimmed, so "abc123 " and
            // "abc123" count as equal in the checks below.
            String oldPwd = view.edtOldPwd.getText() != null ? view.edtOldPwd.getText().toString().trim() : "";
            String newPwd = view.edtNewPwd.getText() != null ? view.edtNewPwd.getText().toString().trim() : "";
            String confirmPwd = view.edtConfirmPwd.getText() != null ? view.edtConfirmPwd.getText().toString().trim() : "";

            // The old-password checks run only in change mode; in set mode the hidden old field is
            // ignored entirely.
            if (hasPassword) {
                if (TextUtils.isEmpty(oldPwd)) {
                    toast(getString(R.string.change_pwd_hint_old));
                    return;
                }
                // The new password must differ from the old one, compared after trimming.
                if (oldPwd.equals(newPwd)) {
                    toast(BaseApp.inst().getString(R.string.password_valid_tips3));
                    return;
                }
            }
            // The format rule applies in both modes and runs before the match check, so a weak
            // password is reported even when both fields agree.
            if (!RegexValid.isValidPassword(newPwd)) {
                toast(BaseApp.inst().getString(R.string.password_valid_tips));
                return;
            }
            if (!newPwd.equals(confirmPwd)) {
                toast(BaseApp.inst().getString(R.string.password_valid_tips2));
                return;
            }
            // Both branches unwrap the result with ApiResultMapper before applying N.IOMain() and
            // subscribing, and they differ only in the endpoint and the observer type.
            if (hasPassword) {
                CodeLoginPresenter presenter = vm;
                // The presenter creates the dialog here and hands it to the observer.
                WaitDialog dialog = presenter.createWaitDialog();
                AppApiClient.getInstance().getProfileApi().changePassword(oldPwd, newPwd, confirmPwd)
                        .compose(ApiResultMapper.unwrapVoid()).compose(N.IOMain())
                        .subscribe(new ChangePasswordObserver(presenter, presenter.getContext(), dialog));
            } else {
                CodeLoginPresenter presenter = vm;
                WaitDialog dialog = presenter.createWaitDialog();
                AppApiClient.getInstance().getProfileApi().setPassword(newPwd, confirmPwd)
                        .compose(ApiResultMapper.unwrapVoid()).compose(N.IOMain())
                        .subscribe(new SetPasswordObserver(presenter, presenter.getContext(), dialog));
            }
        });
    }

    /** Same as the confirm button. */
    public static void submitPasswordChange(ChangePasswordActivity activity) {
        // A programmatic click runs the full validation and request path, not a shortcut around
        // it.
        activity.view.btnConfirm.performClick();
    }

    @Override
    public void succ(Object value) {
        // Closing the screen after the toast returns the user to the screen that opened it.
        toast(BaseApp.inst().getString(R.string.edit_succ));
        finish();
    }

    @Override
    public void initDate() {
    }

    @Override
    public void jump() {
    }
}
