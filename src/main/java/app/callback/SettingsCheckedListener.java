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

import io.openim.android.ouiconversation.ui.ChatInfoActivity;
import io.openim.android.ouicore.base.BaseActivity;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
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
        switch (i) {
            case 0:
                ForgotPasswordActivity.handleCheckedChange((ForgotPasswordActivity) baseActivity, isChecked);
                return;
            case 1:
                LoginPasswordActivity.togglePasswordVisibility((LoginPasswordActivity) baseActivity, isChecked);
                return;
            case 2:
                ((RegisterActivity) baseActivity).onCheckboxToggled();
                return;
            case 3:
                ResetPasswordActivity.handleCheckedChange((ResetPasswordActivity) baseActivity, isChecked);
                return;
            case 4:
                SetPasswordActivity.handleCheckedChange((SetPasswordActivity) baseActivity, isChecked);
                return;
            case 5:
                FriendMomentsPermissionActivity friendMomentsPermissionActivity = (FriendMomentsPermissionActivity) baseActivity;
                if (!friendMomentsPermissionActivity.updatingSwitches) {
                    if (friendMomentsPermissionActivity.saving) {
                        friendMomentsPermissionActivity.markPendingSave();
                        return;
                    } else {
                        friendMomentsPermissionActivity.savePermissions();
                        return;
                    }
                }
                return;
            case 6:
                ChangePasswordActivity.handleCheckedChange((ChangePasswordActivity) baseActivity, isChecked);
                return;
            case 7:
                DarkModeSettingsActivity darkModeSettingsActivity = (DarkModeSettingsActivity) baseActivity;
                if (!darkModeSettingsActivity.suppressSwitchListener) {
                    darkModeSettingsActivity.getApplicationContext().getSharedPreferences("lorvovo_dark_mode", 0).edit().putBoolean("follow_system", isChecked).apply();
                    darkModeSettingsActivity.applyDarkMode();
                    return;
                }
                return;
            case 8:
                OneClickVerifyActivity.handleCheckedChange((OneClickVerifyActivity) baseActivity, isChecked);
                return;
            case 9:
                PersonDataActivity.handleCheckedChange((PersonDataActivity) baseActivity, isChecked);
                return;
            case 10:
                ((PrivacyProtectionActivity) baseActivity).onPrivacySwitchChanged();
                return;
            default:
                ChatInfoActivity.i((ChatInfoActivity) baseActivity, buttonView, isChecked);
                return;
        }
    }
}
