/*
 * Holds a login activity and a selector, and on each click calls one static LoginActivity method;
 * the clicked view is not used.
 */
package app.callback;

import android.view.View;

import com.lorvovo.chat.ui.login.LoginActivity;

/**
 * {@link android.view.View.OnClickListener} for the login screen; {@code kind}
 * selects the action to run.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 picks the country code, 1 clears the password, and every other value toggles
        // verification-code login.
        switch (kind) {
            case 0: LoginActivity.selectCountryCode(activity); return;
            case 1: LoginActivity.clearPassword(activity); return;
            default: LoginActivity.toggleVerificationCodeLogin(activity); return;
        }
    }
}
