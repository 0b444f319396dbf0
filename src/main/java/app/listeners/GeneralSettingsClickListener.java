/*
 * Handles two buttons of the general settings screen: kind 0 closes the screen, and any other kind
 * opens the chat background screen on top of it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

/**
 * 通用设置页的点击监听：kind=0 关闭页面，其余打开聊天背景设置页。
 */
public final class GeneralSettingsClickListener implements View.OnClickListener {

    public final int kind;
    public final GeneralSettingsActivity TARGET;

    public GeneralSettingsClickListener(GeneralSettingsActivity target, int kind) {
        this.kind = kind;
        TARGET = target;
    }

    @SuppressWarnings("EnhancedSwitchMigration")
    @Override
    public void onClick(View v) {
        // Any kind other than 0, including negatives, takes the default branch.
        switch (kind) {
            case 0:
                TARGET.finish();
                break;
            default:
                TARGET.startActivity(new Intent(TARGET, ChatBackgroundActivity.class));
                break;
        }
    }
}
