/*
 * On click, selector 0 calls clearAccount and any other value calls login, both static methods on
 * LoginActivity taking the stored activity.
 */
package app.callback;

import android.view.View;

import com.lorvovo.chat.ui.login.LoginActivity;

public final class LoginSwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginSwitchClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) LoginActivity.clearAccount(activity);
        else LoginActivity.login(activity);
    }
}
