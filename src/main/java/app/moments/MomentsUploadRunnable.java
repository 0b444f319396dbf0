/*
 * UI-thread runnable for MomentsActivity. Kind 0 ends the waiting state and shows an upload-failed
 * toast; any other kind reloads the moments list from the first page.
 */
package app.moments;

import android.widget.Toast;

import com.lorvovo.chat.ui.moments.MomentsActivity;

/**
 * Runnable for Moments Activity upload failure and reload
 */
public final class MomentsUploadRunnable implements Runnable {
    public final MomentsActivity activity;
    public final int kind;

    public MomentsUploadRunnable(MomentsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MomentsActivity momentsActivity = activity;
                // The waiting state is cleared before the toast, so the busy indicator is gone
                // when the message appears.
                momentsActivity.cancelWaiting();
                Toast.makeText(momentsActivity, "上传失败", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                // Reloading page 1 rebuilds the list from its start.
                activity.loadMoments(1, false);
                return;
            }
        }
    }
}
