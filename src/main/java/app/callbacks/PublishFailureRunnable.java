/*
 * UI-thread action for a failed publish step on the post screen: it always clears the waiting
 * state first and then shows an error toast.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.jieqiunvshen.app.R;

public final class PublishFailureRunnable implements Runnable {
    public final int mode;
    public final PostMomentActivity activity;
    public final Throwable throwable;

    public PublishFailureRunnable(PostMomentActivity activity, Throwable throwable, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                activity.cancelWaiting();
                // Mode 0 puts a fixed label in front of the throwable's message, and uses an empty
                // string after the label when there is no throwable.
                activity.toast(new StringBuilder("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25: ")
                        .append(throwable != null ? throwable.getMessage() : "").toString());
                return;
            }
            default: {
                activity.cancelWaiting();
                // Other modes show only the message, or the moments_publish_fail string when the
                // throwable is null.
                activity.toast(throwable != null ? throwable.getMessage()
                        : activity.getString(R.string.moments_publish_fail));
                return;
            }
        }
    }
}
