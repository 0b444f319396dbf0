/*
 * Handles the teen-mode switch in General Settings. Mode 0 turns a toggle into a PIN request, and
 * other modes just call applySettings. A PIN is asked for only when the switch disagrees with the
 * state stored in TeenModeHelper.
 */
package app.listeners2;

import android.widget.CompoundButton;

import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.utils.TeenModeHelper;

public final class GeneralSettingsTeenModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final GeneralSettingsActivity activity;

    public GeneralSettingsTeenModeSwitchListener(GeneralSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int key = this.mode;
        GeneralSettingsActivity key1 = this.activity;
        switch(key) {
        case 0:
            // While suppressListener is set, toggles are ignored, which lets the activity set the
            // switch without starting a PIN prompt.
            if(key1.suppressListener) {
                return;
            }

            // Turning the switch on while teen mode is already enabled, or off while it is already
            // disabled, does nothing.
            if(isChecked) {
                if(!TeenModeHelper.isEnabled(key1)) {
                    key1.requestPin(key1.getString(R.string.teen_mode_pin_title), new GeneralSettingsPinHandler(key1), new androidx.activity.l_2(key1, 12));
                }
            } else if(TeenModeHelper.isEnabled(key1)) {
                key1.requestPin(key1.getString(R.string.teen_mode_pin_verify_title), new GeneralSettingsPinVerifyHandler(key1), new GeneralSettingsCacheTask(key1, 2));
            }
            break;

        default:
            key1.applySettings();
        }

    }
}
