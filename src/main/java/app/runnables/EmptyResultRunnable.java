/*
 * Posted dispatcher for three screens. The kind decides how target is cast: 16 to
 * GeneralSettingsActivity, 15 to DarkModeSettingsActivity and 18 to DownloadProgressListener, so
 * each poster must pair a kind with the matching type. Any other kind does nothing.
 */
package app.runnables;

import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;
import com.jieqiunvshen.app.R;
import app.bootstrap.DownloadProgressListener;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

/**
 * Posted action on one target; kind selects it. Only the kinds the app posts are here: 15, the
 * dark-mode screen applies the status bar of the chosen mode; 16, the general settings measure the
 * cache again (after it was cleared); 18, the update download failed (the button is enabled again).
 */
public final class EmptyResultRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public EmptyResultRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16:
                ((GeneralSettingsActivity) target).computeCacheSize();
                return;
            case 15:
                ((DarkModeSettingsActivity) target).applyStatusBarAppearance();
                return;
            case 18: {
                DownloadProgressListener listener = (DownloadProgressListener) target;
                // The button is touched only while the activity is not finishing and the sheet
                // still shows, so a closed sheet is left alone; otherwise it becomes the update
                // button again.
                if (!listener.activity.isFinishing() && listener.sheet.isShowing()) {
                    listener.binding.actionButton.setEnabled(true);
                    listener.binding.actionButton.setText(R.string.version_update_btn);
                }
                return;
            }
        }
    }
}
