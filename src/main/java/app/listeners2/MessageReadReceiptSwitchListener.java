/*
 * Stores either the sound switch (kind 0) or the read-receipt switch (any other kind) in the
 * activity's shared preferences.
 */
package app.listeners2;

import android.widget.CompoundButton;

import com.lorvovo.chat.ui.user.MessageNotificationActivity;

public final class MessageReadReceiptSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final MessageNotificationActivity activity;
    private final int kind;

    public MessageReadReceiptSwitchListener(MessageNotificationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            // Only the preference changes here, and no other state is updated. Code that reads
            // these keys sees the new value on its next lookup.
            case 0: activity.prefs.edit().putBoolean("sound", isChecked).apply(); break;
            default: activity.prefs.edit().putBoolean("read_receipt", isChecked).apply(); break;
        }
    }
}
