/*
 * Privacy switch listener. Mode 0 calls updatePrivacySettings, and other modes save the
 * auto_load_image flag to privacyPrefs.
 */
package app.listeners2;

import android.widget.CompoundButton;

import com.lorvovo.chat.ui.user.PrivacyProtectionActivity;

public final class PrivacyProtectionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final PrivacyProtectionActivity activity;

    public PrivacyProtectionSwitchListener(PrivacyProtectionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int key = this.mode;
        PrivacyProtectionActivity key1 = this.activity;
        switch(key) {
        case 0:
            key1.updatePrivacySettings();
            return;
        default:
            // The flag holds the switch's new checked state, and apply() saves it asynchronously,
            // so the toggle does not block on disk.
            key1.privacyPrefs.edit().putBoolean("auto_load_image", b).apply();
        }
    }
}
