/*
 * Click handler for General Settings. Mode 0 closes the screen, mode 1 starts
 * GeneralSettingsCacheTask in its mode 1, and any other mode opens ChatBackgroundActivity.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

import java.util.concurrent.Executors;

public final class GeneralSettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final GeneralSettingsActivity activity;

    public GeneralSettingsClickListener(GeneralSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int key = this.mode;
        GeneralSettingsActivity key1 = this.activity;
        switch (key) {
        case 0:
            key1.finish();
            return;
        case 1:
            // The task runs on a new single-thread executor, off the UI thread, so this click
            // returns at once. Each click creates its own executor.
            Executors.newSingleThreadExecutor().execute(new GeneralSettingsCacheTask(key1, 1));
            return;
        default:
            Intent intent = new Intent(key1, ChatBackgroundActivity.class);
            key1.startActivity(intent);
        }

    }
}
