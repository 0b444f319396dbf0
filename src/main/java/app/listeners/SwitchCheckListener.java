/*
 * Dispatches a toggle change from several screens by kind, casting TARGET to the type that kind
 * expects. Kind 0 requests a presence-privacy update from the general settings screen, kind 1
 * stores banner_detail in the notification screen's preferences, kind 2 forwards to the call
 * dialog's static handler, and every other kind, negatives included, goes to the group material
 * screen.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.MessageNotificationActivity;

import io.openim.android.ouicalling.CallDialog;
import io.openim.android.ouigroup.ui.GroupMaterialActivity;

/**
 * 多个界面共用的开关监听：按 kind 分派，TARGET 为开关所属的界面。
 * 0=通用设置的在线状态开关，1=消息通知页的横幅详情开关，2=通话对话框，其余=群资料页。
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object TARGET;

    public SwitchCheckListener(Object target, int kind) {
        this.kind = kind;
        this.TARGET = target;
    }

    @SuppressWarnings("EnhancedSwitchMigration")
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                GeneralSettingsActivity s = (GeneralSettingsActivity) TARGET;
                // The change is ignored while an update is already in progress or before
                // presenceShared has a value, so no second request starts.
                if (s.updatingPresence || s.presenceShared == null) return;
                s.fetchPresencePrivacy(isChecked);
                break;
            case 1:
                ((MessageNotificationActivity) TARGET).prefs.edit().putBoolean("banner_detail", isChecked).apply();
                break;
            case 2:
                // Passes both the button and its new state to the call dialog class's static
                // handler.
                CallDialog.onSwitchChanged((CallDialog) TARGET, buttonView, isChecked);
                break;
            default:
                // Only the button is passed here; the handler does not receive isChecked.
                GroupMaterialActivity.onSwitchItemClick((GroupMaterialActivity) TARGET, buttonView);
                break;
        }
    }
}
