/*
 * Handles clicks for two buttons of the password login screen, choosing the action by the id
 * passed to the constructor.
 */
package app.callback;

import android.view.View;

import com.lorvovo.chat.ui.login.LoginPasswordActivity;

public final class LoginPasswordClickListener implements View.OnClickListener {
    /**
     * 0 closes the screen; every other value submits the login.
     */
    public final int id;
    public final LoginPasswordActivity activity;

    public LoginPasswordClickListener(LoginPasswordActivity loginPasswordActivity, int i) {
        this.id = i;
        this.activity = loginPasswordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        LoginPasswordActivity loginPasswordActivity = this.activity;
        switch (i) {
            case 0:
                loginPasswordActivity.finish();
                return;
            // Any id except 0 lands here, so an unexpected id submits the login rather than doing
            // nothing.
            default:
                LoginPasswordActivity.submitLogin(loginPasswordActivity);
                return;
        }
    }
}
