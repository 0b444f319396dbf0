/*
 * Ends the waiting state on FriendMomentsActivity and reports a failure in a short toast. Both
 * branches do the same work, so kind does not change the result.
 */
package app.callbacks;

import android.widget.Toast;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.jieqiunvshen.app.R;

/**
 * Hides the waiting indicator and shows the error message, or a network hint when there is none.
 */
public final class MomentsErrorToast implements Runnable {

    private final int kind;
    private final FriendMomentsActivity activity;
    private final Throwable error;

    public MomentsErrorToast(FriendMomentsActivity activity, Throwable error, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int defaultPosition = FriendMomentsActivity.DEFAULT_POSITION;
                this.activity.cancelWaiting();
                // A null error falls back to the network-unavailable string. A non-null error
                // shows its own message text, whatever it holds.
                String message = this.error != null ? this.error.getMessage() : this.activity.getString(R.string.network_unavailable_tips);
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                return;
            default:
                FriendMomentsActivity activity = this.activity;
                defaultPosition = FriendMomentsActivity.DEFAULT_POSITION;
                activity.cancelWaiting();
                String message2 = this.error != null ? this.error.getMessage() : this.activity.getString(R.string.network_unavailable_tips);
                Toast.makeText(this.activity, message2, Toast.LENGTH_SHORT).show();
        }
    }
}
