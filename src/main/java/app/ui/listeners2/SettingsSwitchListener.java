/*
 * Dispatches a switch change to the screen or dialog selected by type. The target is held as
 * Object because one case targets a CallDialog rather than an activity. Types 0 to 4 toggle
 * password visibility on the forgot-password, login, login-password, reset-password and
 * change-password screens. Type 5 drives the teen-mode switch in general settings, 6 saves the
 * offline screensaver preference and any other value forwards to CallDialog.onSwitchChanged. The
 * target must match its type or the cast throws.
 */
package app.ui.listeners2;

import android.widget.CompoundButton;

import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.ResetPasswordActivity;
import com.lorvovo.chat.ui.user.ChangePasswordActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.PrivacyProtectionActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicalling.CallDialog;
import io.openim.android.ouicore.utils.TeenModeHelper;

import app.listeners.TeenModePinCallback;
import app.tasks.AddPhotoAction;
import app.tasks.DispatchRunnable;

// type selects which screen handles the switch change
public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    public SettingsSwitchListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                ForgotPasswordActivity.setPasswordVisible((ForgotPasswordActivity) obj, isChecked);
                return;
            case 1:
                LoginActivity.togglePasswordVisibility((LoginActivity) obj, isChecked);
                return;
            case 2:
                LoginPasswordActivity.togglePasswordVisibility((LoginPasswordActivity) obj, isChecked);
                return;
            case 3:
                ResetPasswordActivity.setNewPasswordVisible((ResetPasswordActivity) obj, isChecked);
                return;
            case 4:
                ((ChangePasswordActivity) obj).view.edtOldPwd.setTransformationMethod(isChecked ? android.text.method.HideReturnsTransformationMethod.getInstance() : android.text.method.PasswordTransformationMethod.getInstance());
                return;
            case 5:
                GeneralSettingsActivity generalSettingsActivity = (GeneralSettingsActivity) obj;
                // While updatingTeenMode is set, changes are ignored and no PIN dialog opens.
                if (generalSettingsActivity.updatingTeenMode) {
                    return;
                }
                // turning teen mode on or off asks for the PIN first
                if (isChecked) {
                    // Switching on when teen mode is already enabled does nothing. Otherwise a PIN
                    // dialog titled teen_mode_pin_title opens with TeenModePinCallback and an
                    // AddPhotoAction built with 10.
                    if (TeenModeHelper.isEnabled(generalSettingsActivity)) {
                        return;
                    }
                    generalSettingsActivity.showPinDialog(generalSettingsActivity.getString(R.string.teen_mode_pin_title), new TeenModePinCallback(generalSettingsActivity), new AddPhotoAction(generalSettingsActivity, 10));
                    return;
                } else if (TeenModeHelper.isEnabled(generalSettingsActivity)) {
                    // Switching off asks for PIN verification only while teen mode is enabled; if
                    // it is already off, nothing happens.
                    generalSettingsActivity.showPinDialog(generalSettingsActivity.getString(R.string.teen_mode_pin_verify_title), new androidx.core.view.y0_2(generalSettingsActivity, 11), new DispatchRunnable(generalSettingsActivity, 12));
                    return;
                } else {
                    return;
                }
            // The choice is stored under offline_screensaver with apply(), which does not block
            // the UI thread.
            case 6:
                ((PrivacyProtectionActivity) obj).privacyPrefs.edit().putBoolean("offline_screensaver", isChecked).apply();
                return;
            default:
                CallDialog.onSwitchChanged((CallDialog) obj, compoundButton, isChecked);
                return;
        }
    }
}
