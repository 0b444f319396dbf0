package jobs;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

/**
 * Posted failure; kind selects the screen. Only the kind the app posts is here: 3, a request of
 * the moment detail failed (the waiting state ends, the error's message is shown).
 */
public final class FailureRunnable implements Runnable {
    public final int kind;
    public final Object activity;
    public final Throwable error;

    public FailureRunnable(int kind, Object activity, Throwable error) {
        this.kind = kind;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                MomentDetailActivity activity = (MomentDetailActivity) this.activity;
                activity.cancelWaiting();
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips));
                return;
            }
        }
    }
}
