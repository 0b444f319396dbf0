/*
 * Runnable posted to FriendMomentsActivity's UI thread that ends the waiting state and reports a
 * failure as a short toast.
 */
package app.moments;

import android.widget.Toast;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.jieqiunvshen.app.R;

public final class FriendMomentsErrorRunnable implements Runnable {
    public final FriendMomentsActivity activity;
    public final Throwable error;
    public final int kind;

    @Override
    public final void run() {
        int kind = this.kind;
        Throwable error = this.error;
        FriendMomentsActivity friendMomentsActivity = this.activity;
        // Both branches behave the same: first the waiting state is cleared, then the toast is
        // shown.
        switch (kind) {
            case 0: {
                friendMomentsActivity.cancelWaiting();
                // This must run on the UI thread, since it shows
                // a toast.
                Toast.makeText(friendMomentsActivity, error != null ? error.getMessage() : friendMomentsActivity.getString(R.string.network_unavailable_tips), Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                friendMomentsActivity.cancelWaiting();
                // With a null error the toast uses the network_unavailable_tips string; otherwise
                // it shows the error's getMessage().
                Toast.makeText(friendMomentsActivity, error != null ? error.getMessage() : friendMomentsActivity.getString(R.string.network_unavailable_tips), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * error may be null; run then falls back to the network-unavailable text.
     */
    public FriendMomentsErrorRunnable(FriendMomentsActivity friendMomentsActivity, Throwable error, int kind) {
        this.kind = kind;
        this.activity = friendMomentsActivity;
        this.error = error;
    }
}
