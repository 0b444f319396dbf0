/*
 * Stores one of two notification-detail switches in the activity's shared preferences, choosing
 * the key by kind.
 */
package app.listeners2;

import android.widget.CompoundButton;

import com.lorvovo.chat.ui.user.MessageNotificationActivity;

public final class MessageDetailSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final MessageNotificationActivity activity;
    private final int kind;

    public MessageDetailSwitchListener(MessageNotificationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Kind 0 writes notify_detail, and any other value, not only 1, writes banner_detail.
        switch (kind) {
            // apply() commits asynchronously, so the toggle handler does not wait for the disk
            // write.
            case 0: activity.prefs.edit().putBoolean("notify_detail", isChecked).apply(); break;
            default: activity.prefs.edit().putBoolean("banner_detail", isChecked).apply(); break;
        }
    }
}
