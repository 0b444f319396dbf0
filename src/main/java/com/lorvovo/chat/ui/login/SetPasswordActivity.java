/*
 * Lets the user choose a first password or skip the step. Two click dispatchers route the skip and
 * confirm buttons, and the eye toggles switch each field between masked and plain text.
 * onSubmitClick checks the input before calling the server, and on success onPasswordSaved opens
 * the home screen and closes this one. Each request observer goes into disposables, which
 * onDestroy disposes.
 */
package com.lorvovo.chat.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.databinding.ActivitySetPasswordBinding;
import com.lorvovo.chat.ui.main.MainActivity;
import com.jieqiunvshen.app.R;

import app.ui.listeners2.SetPasswordClickDispatcher;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.RegexValid;
import io.openim.android.ouicore.widget.WaitDialog;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * Sets the first password of an account that signed in with an SMS code. It may be skipped;
 * either way the home screen follows.
 */
public class SetPasswordActivity extends BaseActivity<BaseViewModel, ActivitySetPasswordBinding> {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAG = 0;

    public WaitDialog waitDialog;
    /** Same dialog as waitDialog; the upload and posted callbacks use these names. */
    public WaitDialog loadingDialog;
    public WaitDialog dialog;
    /**
     * This holds the submit observers so onDestroy can stop them. A response that arrives after
     * disposal is not delivered to the callbacks.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before the listeners below, because they are attached to its
        // fields.
        bindViewDataBinding(ActivitySetPasswordBinding.inflate(getLayoutInflater()));
        sink();
        // The dialog is created after the layout, and then all three dialog fields are pointed at
        // it.
        waitDialog = new WaitDialog(this);
        loadingDialog = waitDialog;
        dialog = waitDialog;

        // The dispatcher gets a different int per button, 0 for skip and 1 for confirm, to tell
        // the two clicks apart.
        view.skip.setOnClickListener(new SetPasswordClickDispatcher(this, 0));
        view.btnConfirm.setOnClickListener(new SetPasswordClickDispatcher(this, 1));
        // eyes controls the password field and eyes2 controls the confirmation field, each through
        // its own static handler.
        view.eyes.setOnCheckedChangeListener((button, checked) -> onShowPasswordChanged(this, checked));
        view.eyes2.setOnCheckedChangeListener((button, checked) -> onToggleChanged(this, checked));
    }

    public static void onShowPasswordChanged(SetPasswordActivity activity, boolean visible) {
        // Checked shows the text through HideReturnsTransformationMethod. Unchecked masks it
        // through PasswordTransformationMethod.
        activity.view.passwordInput.setTransformationMethod(visible
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }

    public static void onToggleChanged(SetPasswordActivity activity, boolean visible) {
        activity.view.confirmPasswordInput.setTransformationMethod(visible
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }

    /** Checks both fields, then saves the password (PUT app/profile/password). */
    public static void onSubmitClick(SetPasswordActivity activity) {
        // Both values are trimmed, so leading or trailing spaces are neither checked nor sent.
        String password = activity.view.passwordInput.getText().toString().trim();
        String confirm = activity.view.confirmPasswordInput.getText().toString().trim();
        // The checks run in order: empty, then RegexValid's rule, then the match. The first
        // failure shows its toast and nothing is sent. For example, " Pass1234" and "Pass1234"
        // count as equal after trimming, provided the rule accepts them.
        if (TextUtils.isEmpty(password)) {
            activity.toast(activity.getString(R.string.set_password_hint));
            return;
        }
        if (!RegexValid.isValidPassword(password)) {
            activity.toast(BaseApp.inst().getString(R.string.password_valid_tips3));
            return;
        }
        if (!password.equals(confirm)) {
            activity.toast(BaseApp.inst().getString(R.string.password_valid_tips2));
            return;
        }
        // The dialog is shown before subscribing, and both the success and error paths dismiss it.
        activity.waitDialog.show();
        LambdaObserver observer = new LambdaObserver<>(value -> {
            AppApiResult result = (AppApiResult) value;
            activity.waitDialog.dismiss();
            // A null result or one whose isSuccess is false keeps the user on this screen to
            // retry. The toast shows the server message, or a fixed fallback text when there is no
            // result.
            if (result == null || !result.isSuccess()) {
                activity.toast(result != null ? result.getMsg() : "设置失败");
                return;
            }
            activity.onPasswordSaved(password);
        }, error -> {
            activity.waitDialog.dismiss();
            activity.toast(error != null ? error.getMessage() : "设置失败");
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Both the password and the confirmation are sent, and by this point they are known to be
        // equal.
        AppApiClient.getInstance().getProfileApi().setPassword(password, confirm)
                .compose(N.IOMain())
                .subscribe(observer);
        // The observer is added right after subscribing, so onDestroy disposes it even while the
        // request is still running.
        activity.disposables.add(observer);
    }

    /** The password is saved: on to the home screen. */
    public void onPasswordSaved(String password) {
        toast(getString(R.string.set_succ));
        // The home screen is started before finish, so this screen does not stay beneath it.
        MainActivity.startHomeClearingAuthStack(this, true);
        finish();
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy means no pending callback touches the dialog or views
        // of a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }
}
