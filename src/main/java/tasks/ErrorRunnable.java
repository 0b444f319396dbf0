/*
 * Delivers a failure to one of two moments screens on the main thread. The constructor captures
 * the kind, the screen and the throwable, and run casts the screen to the class the kind names;
 * kinds other than 5 and 9 do nothing.
 */
package tasks;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

/**
 * Posted failure on a moments screen; kind selects the screen: 5 the moments feed, 9 the post
 * screen. The waiting state ends and the error's message is shown (the network message when
 * there is none).
 */
public final class ErrorRunnable implements Runnable {
    public final int kind;
    public final Object activity;
    public final Throwable error;

    public ErrorRunnable(int kind, Object activity, Throwable error) {
        this.kind = kind;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                MomentsActivity activity = (MomentsActivity) this.activity;
                // The waiting state ends before the toast, so the indicator closes whatever the
                // message is.
                activity.cancelWaiting();
                // A null throwable, or one with no message, falls back to the network-unavailable
                // string.
                activity.toast(error != null && error.getMessage() != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips));
                return;
            }
            case 9: {
                PostMomentActivity activity = (PostMomentActivity) this.activity;
                activity.cancelWaiting();
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips));
                return;
            }
        }
    }
}
