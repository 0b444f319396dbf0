/*
 * Shared failure handler for three feed requests. Kinds 0, 1 and 2 take the same path, closing the
 * waiting dialog before the toast; any other kind does nothing.
 */
package app.moments;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.moments.MomentsActivity;

/**
 * Posted failure of a moments feed request; the kinds the app posts (0, 1: MomentsErrorHandler;
 * 2: MomentsListErrorConsumer) all end the waiting state and show the error's message.
 */
public final class MomentsFailureRunnable implements Runnable {
    public final int kind;
    public final MomentsActivity activity;
    public final Throwable error;

    public MomentsFailureRunnable(int kind, MomentsActivity activity, Throwable error) {
        this.kind = kind;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            case 1:
            case 2:
                activity.cancelWaiting();
                // The network-unavailable text is used both for a null error and for an error
                // whose message is null.
                activity.toast(error != null && error.getMessage() != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips));
                return;
        }
    }
}
