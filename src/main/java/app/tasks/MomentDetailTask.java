/*
 * Carries one deferred UI action as a Runnable. The constructor stores a kind, a target and a
 * value, and run casts the target and the value to the types that kind expects before acting on
 * them. A kind that is not in the switch makes run do nothing.
 */
package app.tasks;

import com.lorvovo.chat.ui.user.ChatBackupActivity;
import com.jieqiunvshen.app.R;
import app.listeners2.ChatBackupCallback;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

/**
 * Posted action on a target with a value; kind selects it. Only the kinds the app posts are here:
 * 12, the general settings' cache size is shown; 13, the chat export failed (the progress closes,
 * the confirm button is enabled again and the error is shown).
 */
public final class MomentDetailTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public MomentDetailTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 12:
                GeneralSettingsActivity.showCacheSize((GeneralSettingsActivity) target, (String) value);
                return;
            case 13: {
                ChatBackupActivity activity = ((ChatBackupCallback) target).activity;
                activity.dismissProgress();
                activity.view.btnConfirm.setEnabled(true);
                // A null value falls back to the screen's generic backup error text; any other
                // value must be a String, or the cast throws.
                activity.toast(value == null ? activity.getString(R.string.chat_backup_error) : (String) value);
                return;
            }
        }
    }
}
