/*
 * Click listener bound to one OneClickLoginActivity: action 0 calls switchLoginTab(true), and any
 * other value opens ForgotPasswordActivity carrying what the user has entered.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;

/**
 * View.OnClickListener for OneClickLoginActivity.
 */
public final class OneClickLoginLinkListener implements View.OnClickListener {
    public final int action;
    public final OneClickLoginActivity activity;

    public OneClickLoginLinkListener(OneClickLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.switchLoginTab(true);
                break;
            default:
                String phone = activity.getPhoneText();
                Intent intent = new Intent(activity, ForgotPasswordActivity.class);
                // The phone extra is added only when the field is non-empty, so a blank field
                // leaves no phone key for the next screen.
                if (!TextUtils.isEmpty(phone)) {
                    intent.putExtra("phone", phone);
                }
                // area_code is put in every case, even when getCountryCodeParam returns null or an
                // empty string.
                String ac = activity.getCountryCodeParam();
                intent.putExtra("area_code", ac);
                activity.startActivity(intent);
                break;
        }
    }
}
