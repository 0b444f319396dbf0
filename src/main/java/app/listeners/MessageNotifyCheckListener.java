/*
 * Saves one of two toggles of the notification settings screen to the activity's shared
 * preferences when it changes. RESOURCE_ID 0 stores message_notify and also switches push
 * delivery; any other value stores read_receipt only.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.lorvovo.chat.push.GeTuiPushHelper;
import com.lorvovo.chat.ui.user.MessageNotificationActivity;

/**
 * 消息通知页的开关监听：RESOURCE_ID=0 保存消息通知开关并同步推送开关，其余保存已读回执开关。
 */
public final class MessageNotifyCheckListener implements CompoundButton.OnCheckedChangeListener{
    public final int RESOURCE_ID;
    public final MessageNotificationActivity TARGET;

    public MessageNotifyCheckListener(MessageNotificationActivity TARGET, int RESOURCE_ID) {
        this.RESOURCE_ID = RESOURCE_ID;
        this.TARGET = TARGET;
    }

    @Override
    public void onCheckedChanged(CompoundButton toggle, boolean isChecked) {
        switch (this.RESOURCE_ID){
            case 0:
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the handler does not block the UI thread.
                this.TARGET.prefs.edit().putBoolean("message_notify", isChecked).apply();
                // Passes the application context, which outlives the activity.
                GeTuiPushHelper.setPushEnabled(this.TARGET.getApplicationContext(), isChecked);
                break;
            default:
                this.TARGET.prefs.edit().putBoolean("read_receipt", isChecked).apply();
                break;
        }
    }
}
