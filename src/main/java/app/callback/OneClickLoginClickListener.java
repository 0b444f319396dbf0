/*
 * Routes clicks on the one-click login screen to one of three actions by the id given at
 * construction: picking a country code, switching the login tab, or logging in with a verification
 * code.
 */
package app.callback;

import android.view.View;

import com.lorvovo.chat.ui.login.PhoneBindHelper;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;

import app.ui.callback.CallbackDispatcher;

public final class OneClickLoginClickListener implements View.OnClickListener {
    public final int id;
    public final OneClickLoginActivity activity;

    public OneClickLoginClickListener(OneClickLoginActivity oneClickLoginActivity, int i) {
        this.id = i;
        this.activity = oneClickLoginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        OneClickLoginActivity oneClickLoginActivity = this.activity;
        switch (i) {
            case 0:
                // The current country code is passed as the starting value, and the pick is
                // reported back through a CallbackDispatcher built with id 10 on the same
                // activity.
                PhoneBindHelper.pickCountryCode(oneClickLoginActivity, oneClickLoginActivity.countryCode, new CallbackDispatcher(oneClickLoginActivity, 10));
                return;
            case 1:
                oneClickLoginActivity.switchLoginTab(true);
                return;
            // Any id other than 0 or 1 lands here.
            default:
                OneClickLoginActivity.loginWithVerificationCode(oneClickLoginActivity);
                return;
        }
    }
}
