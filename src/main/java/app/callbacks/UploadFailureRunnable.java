/*
 * UI-thread action for a failed operation on the moments screen. It clears the waiting state and
 * shows a short toast with the throwable's message. When there is no throwable, the toast text is
 * chosen by mode.
 */
package app.callbacks;

import android.widget.Toast;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.jieqiunvshen.app.R;

public final class UploadFailureRunnable implements Runnable {
    public final int mode;
    public final MomentsActivity activity;
    public final Throwable throwable;

    public UploadFailureRunnable(int mode, MomentsActivity activity, Throwable throwable) {
        this.mode = mode;
        this.activity = activity;
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 fall back to two different fixed strings; any other mode falls back to the
        // network_unavailable_tips resource.
        switch (mode) {
            case 0: {
                activity.cancelWaiting();
                Toast.makeText(activity, throwable != null ? throwable.getMessage() : "\u4e0a\u4f20\u5931\u8d25", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            case 1: {
                activity.cancelWaiting();
                Toast.makeText(activity, throwable != null ? throwable.getMessage() : "\u66f4\u65b0\u5931\u8d25", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            default: {
                activity.cancelWaiting();
                Toast.makeText(activity, throwable != null ? throwable.getMessage()
                        : activity.getString(R.string.network_unavailable_tips), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
