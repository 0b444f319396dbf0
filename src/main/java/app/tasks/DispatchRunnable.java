package app.tasks;

import com.lorvovo.chat.ui.user.ChatRestoreActivity;
import com.jieqiunvshen.app.R;

/**
 * UI-thread follow-ups selected by {@code kind}; only kind 11 (a chat backup that could not be
 * downloaded or unpacked) is posted.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11: {
                ChatRestoreActivity activity = (ChatRestoreActivity) this.target;
                // The progress dialog may be missing or already closed, but the failure toast is
                // shown either way.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.toast(activity.getString(R.string.chat_restore_download_fail));
                return;
            }
        }
    }
}
