/*
 * Switch listener for General Settings. Mode 0 calls applySettings on every toggle, and other
 * modes store the switch's new state under friend_add_no_verify.
 */
package app.listeners2;

import android.widget.CompoundButton;

import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

public final class GeneralSettingsFriendVerifySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final GeneralSettingsActivity activity;

    public GeneralSettingsFriendVerifySwitchListener(GeneralSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int key = this.mode;
        GeneralSettingsActivity key1 = this.activity;
        switch (key) {
            case 0:
                key1.applySettings();
                return;

            default:
                // apply() writes the preference in the background, so the switch does not wait for
                // the disk write.
                key1.prefs.edit().putBoolean("friend_add_no_verify", isChecked).apply();
        }

    }
}
