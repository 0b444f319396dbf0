/*
 * Click listener for two login-screen buttons: selector 0 switches the login type, and any other
 * selector requests a verification code.
 */
package app.callback;

import android.view.View;

import com.lorvovo.chat.ui.login.LoginActivity;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginButtonClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) LoginActivity.toggleLoginType(activity);
        else LoginActivity.requestVerificationCode(activity);
    }
}
