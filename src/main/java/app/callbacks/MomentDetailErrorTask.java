/*
 * Carries a failure to the moment detail screen as a posted Runnable. For kind 1 only, run() ends
 * the waiting state and shows the error.
 */
package app.callbacks;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

/**
 * Posted failure on the moment detail screen; kind selects it. Only the kind the app posts is
 * here: 1, a request failed (the waiting state ends, the error's message is shown).
 */
public final class MomentDetailErrorTask implements Runnable {
    public final MomentDetailActivity activity;
    public final Throwable error;
    public final int kind;

    public MomentDetailErrorTask(MomentDetailActivity activity, Throwable error, int kind) {
        this.activity = activity;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // The waiting state ends before the toast, and kinds other than 1 leave the screen
                // untouched.
                activity.cancelWaiting();
                // A null error falls back to the generic network message.
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips));
                return;
        }
    }
}
