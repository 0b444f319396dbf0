/*
 * Opens a settings sub-screen on tap: mode 0 goes to DarkModeSettingsActivity and any other mode
 * goes to ChatOnlyFriendsActivity. Neither screen gets extras, and this screen stays open beneath
 * the new one.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

public final class GeneralSettingsNavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final GeneralSettingsActivity activity;

    public GeneralSettingsNavigationClickListener(GeneralSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int key = this.mode;
        GeneralSettingsActivity key1 = this.activity;
        switch(key) {
        case 0:
            key1.startActivity(new Intent(key1, DarkModeSettingsActivity.class));
            return;

        default:
            key1.startActivity(new Intent(key1, ChatOnlyFriendsActivity.class));
        }

    }
}
