/*
 * Dispatches a checked change to one of several screens by the type chosen at construction. Type 0
 * toggles the one-click login password visibility and 1 masks or shows the change-password confirm
 * field. Type 2 saves the dark-mode follow-system choice and reapplies it, 3 refreshes the
 * deregister button and 4 saves the notification sound flag. Any other value saves the video
 * auto-load preference. The stored activity must be the screen its type expects, or the cast
 * fails.
 */
package app.ui.listeners2;

import android.widget.CompoundButton;

import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.user.ChangePasswordActivity;
import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.lorvovo.chat.ui.user.MessageNotificationActivity;
import com.lorvovo.chat.ui.user.PrivacyProtectionActivity;

import io.openim.android.ouicore.base.BaseActivity;

// type selects which screen handles the switch change
public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final BaseActivity activity;

    public SettingsCheckedListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int type = this.type;
        BaseActivity baseActivity = this.activity;
        switch (type) {
            case 0:
                OneClickLoginActivity.setPasswordVisible((OneClickLoginActivity) baseActivity, isChecked);
                return;
            case 1:
                ((ChangePasswordActivity) baseActivity).view.edtConfirmPwd.setTransformationMethod(isChecked ? android.text.method.HideReturnsTransformationMethod.getInstance() : android.text.method.PasswordTransformationMethod.getInstance());
                return;
            case 2:
                DarkModeSettingsActivity darkModeSettingsActivity = (DarkModeSettingsActivity) baseActivity;
                // While suppressSwitchListener is set, a change is neither saved nor applied.
                if (darkModeSettingsActivity.suppressSwitchListener) {
                    return;
                }
                // The preference is written before applyDarkMode runs; mode 0 is
                // Context.MODE_PRIVATE.
                darkModeSettingsActivity.getApplicationContext().getSharedPreferences("lorvovo_dark_mode", 0).edit().putBoolean("follow_system", isChecked).apply();
                darkModeSettingsActivity.applyDarkMode();
                return;
            case 3:
                DeregisterActivity deregisterActivity = (DeregisterActivity) baseActivity;
                // isChecked is not used here; the deregister screen only refreshes its button.
                deregisterActivity.refreshButtonState();
                return;
            case 4:
                ((MessageNotificationActivity) baseActivity).prefs.edit().putBoolean("sound", isChecked).apply();
                return;
            default:
                ((PrivacyProtectionActivity) baseActivity).privacyPrefs.edit().putBoolean("auto_load_video", isChecked).apply();
                return;
        }
    }
}
