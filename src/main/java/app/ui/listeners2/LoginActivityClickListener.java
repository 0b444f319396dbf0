/*
 * Routes a click to a static LoginActivity handler, passing the stored activity. which 0 calls
 * onLoginClick, and every other value calls onPrivacyClick. The clicked view itself is not used.
 */
package app.ui.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.login.LoginActivity;

/**
 * LoginActivity 的点击监听，按 which 分派到对应的处理方法
 */
public final class LoginActivityClickListener implements View.OnClickListener {
    public final com.lorvovo.chat.ui.login.LoginActivity activity;
    public final int which;

    public LoginActivityClickListener(com.lorvovo.chat.ui.login.LoginActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        com.lorvovo.chat.ui.login.LoginActivity activity = this.activity;
        switch (which) {
            case 0:
                LoginActivity.onLoginClick(activity);
                break;
            default:
                LoginActivity.onPrivacyClick(activity);
                break;
        }
    }
}
