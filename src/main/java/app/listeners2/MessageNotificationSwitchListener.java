/*
 * Stores message-notification toggles in the activity's prefs. Mode 0 writes the vibration flag
 * and any other mode writes group_invite_confirm, each set to the switch's new checked state.
 */
package app.listeners2;

import android.widget.CompoundButton;

import com.lorvovo.chat.ui.user.MessageNotificationActivity;

public final class MessageNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final MessageNotificationActivity activity;

    public MessageNotificationSwitchListener(MessageNotificationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int key = this.mode;
        MessageNotificationActivity key1 = this.activity;
        switch(key) {
        case 0:
            // Only the preference is written here; nothing in this listener applies the setting
            // right away.
            key1.prefs.edit().putBoolean("vibration", isChecked).apply();
            return;
        default:
            key1.prefs.edit().putBoolean("group_invite_confirm", isChecked).apply();
            return;
        }
    }
}
