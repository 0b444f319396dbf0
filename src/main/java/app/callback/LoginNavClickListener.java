/*
 * Login-screen navigation clicks: selector 0 opens one-click login, and any other value opens
 * forgot-password.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;

public final class LoginNavClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginNavClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // The login activity is not finished here, so it stays on the back stack under the
            // one-click screen, which receives show_back as true.
            activity.startActivity(new Intent(activity, OneClickLoginActivity.class).putExtra("show_back", true));
        } else {
            LoginActivity.openForgotPassword(activity);
        }
    }
}
