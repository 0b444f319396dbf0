package handlers;

import com.lorvovo.chat.ui.user.ChatRestoreActivity;
import com.jieqiunvshen.app.R;

/**
 * UI-thread toast follow-ups selected by {@code kind}; only kind 7 (a chat backup downloaded and
 * unpacked) is posted.
 */
public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public ToastRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7: {
                ChatRestoreActivity activity = (ChatRestoreActivity) this.target;
                String path = (String) this.data;
                // The progress dialog shown when the download started is closed, then the folder
                // the backup was unpacked into is named.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.toast(activity.getString(R.string.chat_restore_done, path));
                return;
            }
        }
    }
}
