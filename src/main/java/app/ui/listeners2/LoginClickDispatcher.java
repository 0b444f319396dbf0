/*
 * Sends a login-screen click to one of two static LoginActivity handlers, chosen by the kind fixed
 * at construction: kind 0 runs the primary action and every other kind runs the secondary one.
 */
package app.ui.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.login.LoginActivity;

public final class LoginClickDispatcher implements View.OnClickListener {
    private final int kind;
    private final LoginActivity activity;

    public LoginClickDispatcher(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                LoginActivity.onPrimaryActionClick(activity);
                break;
            default:
                LoginActivity.onSecondaryActionClick(activity);
                break;
        }
    }
}
