/*
 * Stores either the message-notification switch or the banner switch in the activity's shared
 * preferences, chosen by kind. The notification switch also turns push on or off through
 * GeTuiPushHelper.
 */
package app.listeners2;

import android.widget.CompoundButton;

import com.lorvovo.chat.push.GeTuiPushHelper;
import com.lorvovo.chat.ui.user.MessageNotificationActivity;

public final class MessageNotifySwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final MessageNotificationActivity activity;
    private final int kind;

    public MessageNotifySwitchListener(MessageNotificationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                activity.prefs.edit().putBoolean("message_notify", isChecked).apply();
                // The preference is written first and push is then updated with the application
                // context, not the activity.
                GeTuiPushHelper.setPushEnabled(activity.getApplicationContext(), isChecked);
                break;
            // Any kind other than 0 writes banner and leaves the push state untouched.
            default: activity.prefs.edit().putBoolean("banner", isChecked).apply(); break;
        }
    }
}
