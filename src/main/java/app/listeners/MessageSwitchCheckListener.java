/*
 * Saves one of two toggles of the notification settings screen to the activity's shared
 * preferences on change: RESOURCE_ID 0 writes notify_detail, any other value writes
 * group_invite_confirm.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.lorvovo.chat.ui.user.MessageNotificationActivity;

/**
 * 消息通知页的开关监听：RESOURCE_ID=0 保存通知详情开关，其余保存入群邀请确认开关。
 */
public final class MessageSwitchCheckListener implements CompoundButton.OnCheckedChangeListener{
    public final int RESOURCE_ID;
    public final MessageNotificationActivity TARGET;

    public MessageSwitchCheckListener(MessageNotificationActivity TARGET, int RESOURCE_ID) {
        this.RESOURCE_ID = RESOURCE_ID;
        this.TARGET = TARGET;
    }

    @Override
    public void onCheckedChanged(CompoundButton toggle, boolean isChecked) {
        // Only the key differs between branches; both store the new checked state with an
        // asynchronous apply().
        switch (this.RESOURCE_ID){
            case 0:
                this.TARGET.prefs.edit().putBoolean("notify_detail", isChecked).apply();
                break;
            default:
                this.TARGET.prefs.edit().putBoolean("group_invite_confirm", isChecked).apply();
                break;
        }
    }
}
