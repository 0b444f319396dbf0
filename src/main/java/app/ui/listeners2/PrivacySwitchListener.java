/*
 * Dispatches a switch change to one of several screens chosen by the type given at construction,
 * casting the stored BaseActivity to that screen. Types 0, 2, 4 and 5 toggle password visibility
 * on the forgot-password, reset-password, change-password and one-click-verify screens. Type 1
 * refreshes the login submit button, 3 forwards to the moments-permission screen and 6 sets the
 * blacklist state. Any other value stores the image auto-load preference. The activity must match
 * the type, or the cast throws ClassCastException.
 */
package app.ui.listeners2;

import android.widget.CompoundButton;

import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.ResetPasswordActivity;
import com.lorvovo.chat.ui.search.FriendMomentsPermissionActivity;
import com.lorvovo.chat.ui.user.ChangePasswordActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.lorvovo.chat.ui.user.PersonDataActivity;
import com.lorvovo.chat.ui.user.PrivacyProtectionActivity;

import io.openim.android.ouicore.base.BaseActivity;

// type selects which screen handles the switch change
public final class PrivacySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final BaseActivity activity;

    public PrivacySwitchListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int type = this.type;
        BaseActivity baseActivity = this.activity;
        switch (type) {
            case 0:
                ForgotPasswordActivity.setConfirmPasswordVisible((ForgotPasswordActivity) baseActivity, isChecked);
                return;
            case 1:
                LoginActivity loginActivity = (LoginActivity) baseActivity;
                // isChecked is not passed on; only a refresh of the submit button is requested.
                loginActivity.updateSubmitEnabled();
                return;
            case 2:
                ResetPasswordActivity.setConfirmPasswordVisible((ResetPasswordActivity) baseActivity, isChecked);
                return;
            case 3:
                ((FriendMomentsPermissionActivity) baseActivity).onSwitchChanged(compoundButton, isChecked);
                return;
            // Checked shows plain text via HideReturnsTransformationMethod, and unchecked masks
            // the new-password field again.
            case 4:
                ((ChangePasswordActivity) baseActivity).view.edtNewPwd.setTransformationMethod(isChecked ? android.text.method.HideReturnsTransformationMethod.getInstance() : android.text.method.PasswordTransformationMethod.getInstance());
                return;
            case 5:
                ((OneClickVerifyActivity) baseActivity).togglePasswordVisibility(isChecked);
                return;
            case 6:
                ((PersonDataActivity) baseActivity).setBlacklisted(isChecked);
                return;
            // apply() writes asynchronously, so the preference is saved without blocking the
            // click.
            default:
                ((PrivacyProtectionActivity) baseActivity).privacyPrefs.edit().putBoolean("auto_load_image", isChecked).apply();
                return;
        }
    }
}
