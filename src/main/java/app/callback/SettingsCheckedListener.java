/*
 * One checked-change listener shared by switches and checkboxes on many screens. The id passed to
 * the constructor picks which screen's handler runs, and the BaseActivity is cast to that screen's
 * type. Each id must be paired with its matching activity, or the first toggle throws
 * ClassCastException. Ids outside 0 to 10 do nothing.
 */
package app.callback;

import android.widget.CompoundButton;

import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.RegisterActivity;
import com.lorvovo.chat.ui.login.ResetPasswordActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.search.FriendMomentsPermissionActivity;
import com.lorvovo.chat.ui.user.ChangePasswordActivity;
import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.lorvovo.chat.ui.user.PersonDataActivity;
import com.lorvovo.chat.ui.user.PrivacyProtectionActivity;

import io.openim.android.ouicore.base.BaseActivity;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the case below; it has to match the concrete type of the activity field.
     */
    public final int id;
    public final BaseActivity activity;

    public SettingsCheckedListener(BaseActivity baseActivity, int i) {
        this.id = i;
        this.activity = baseActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = this.id;
        BaseActivity baseActivity = this.activity;
        // Most cases pass isChecked on to the activity, but ids 2 and 10 ignore it and only ask
        // the activity to re-check its own state.
        switch (i) {
            case 0:
                ForgotPasswordActivity.setPasswordVisible((ForgotPasswordActivity) baseActivity, isChecked);
                return;
            case 1:
                LoginPasswordActivity.togglePasswordVisibility((LoginPasswordActivity) baseActivity, isChecked);
                return;
            case 2:
                ((RegisterActivity) baseActivity).updateSubmitEnabled();
                return;
            case 3:
                ResetPasswordActivity.setNewPasswordVisible((ResetPasswordActivity) baseActivity, isChecked);
                return;
            case 4:
                SetPasswordActivity.onToggleChanged((SetPasswordActivity) baseActivity, isChecked);
                return;
            case 5:
                FriendMomentsPermissionActivity friendMomentsPermissionActivity = (FriendMomentsPermissionActivity) baseActivity;
                // The button itself is passed along as well, unlike the other cases.
                friendMomentsPermissionActivity.onSwitchChanged(buttonView, isChecked);
                return;
            case 6:
                ((ChangePasswordActivity) baseActivity).view.edtConfirmPwd.setTransformationMethod(isChecked ? android.text.method.HideReturnsTransformationMethod.getInstance() : android.text.method.PasswordTransformationMethod.getInstance());
                return;
            case 7:
                DarkModeSettingsActivity darkModeSettingsActivity = (DarkModeSettingsActivity) baseActivity;
                // While suppressSwitchListener is true, a change is neither stored nor applied, so
                // the activity can set the switch from code without writing preferences.
                if (!darkModeSettingsActivity.suppressSwitchListener) {
                    // The follow_system flag is written to the dark-mode preferences in private
                    // mode (0) with apply(), which writes asynchronously. applyDarkMode runs right
                    // after, without waiting for the write.
                    darkModeSettingsActivity.getApplicationContext().getSharedPreferences("lorvovo_dark_mode", 0).edit().putBoolean("follow_system", isChecked).apply();
                    darkModeSettingsActivity.applyDarkMode();
                    return;
                }
                return;
            case 8:
                ((OneClickVerifyActivity) baseActivity).togglePasswordVisibility(isChecked);
                return;
            case 9:
                ((PersonDataActivity) baseActivity).setBlacklisted(isChecked);
                return;
            case 10:
                ((PrivacyProtectionActivity) baseActivity).settingsPresenter.syncCheckboxes();
                return;
        }
    }
}
