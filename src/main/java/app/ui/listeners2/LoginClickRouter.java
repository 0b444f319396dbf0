/*
 * Handles two login-screen clicks chosen by the kind given at construction. Kind 0 opens the
 * one-click login screen, and any other kind goes to the forgot-password flow.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;

public final class LoginClickRouter implements View.OnClickListener {
    private final int kind;
    private final LoginActivity activity;

    public LoginClickRouter(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.getClass();
                // Sets the "show_back" extra to true on the intent for OneClickLoginActivity.
                activity.startActivity(new Intent(activity, OneClickLoginActivity.class).putExtra("show_back", true));
                break;
            default:
                LoginActivity.openForgotPassword(activity);
                break;
        }
    }
}
