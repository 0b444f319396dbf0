/*
 * Reports a failed moment publish on the thread it is posted to. For kind 7, the stored object
 * must be a PostMomentActivity, whose waiting dialog is closed before the toast.
 */
package app.moments;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

/**
 * Posted failure; kind selects the screen. Only the kind the app posts is here: 7, publishing a
 * moment failed (the waiting state ends, the error's message or the publish-failed message is
 * shown).
 */
public final class ActivityErrorRunnable2 implements Runnable {
    public final int kind;
    public final Object activity;
    public final Throwable error;

    public ActivityErrorRunnable2(int kind, Object activity, Throwable error) {
        this.kind = kind;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                PostMomentActivity activity = (PostMomentActivity) this.activity;
                activity.cancelWaiting();
                // Only a null error uses the publish-failed text; a present error always shows its
                // own getMessage().
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.moments_publish_fail));
                return;
            }
        }
    }
}
