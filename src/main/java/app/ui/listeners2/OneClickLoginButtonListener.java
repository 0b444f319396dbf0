/*
 * Click listener bound to one OneClickLoginActivity: action 0 finishes the activity, and any other
 * action value passes it to the static loginWithPassword.
 */
package app.ui.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.login.OneClickLoginActivity;

/**
 * View.OnClickListener for OneClickLoginActivity.
 */
public final class OneClickLoginButtonListener implements View.OnClickListener {
    public final int action;
    public final OneClickLoginActivity activity;

    public OneClickLoginButtonListener(OneClickLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is special-cased; every other value, negatives included, goes to
        // loginWithPassword.
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                OneClickLoginActivity.loginWithPassword(activity);
                break;
        }
    }
}
