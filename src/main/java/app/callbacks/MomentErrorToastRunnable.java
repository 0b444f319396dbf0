/*
 * Meant to be posted to the UI thread. MomentsRefreshCallbacks does so for error kinds 5 and 7. It
 * stops the activity's waiting indicator and shows a short toast about the failure. Both kind
 * values behave the same.
 */
package app.callbacks;

import android.widget.Toast;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.jieqiunvshen.app.R;

public final class MomentErrorToastRunnable implements Runnable {
    public final int kind;
    public final MomentsActivity activity;
    public final Throwable error;

    public MomentErrorToastRunnable(int kind, MomentsActivity momentsActivity, Throwable error) {
        this.kind = kind;
        this.activity = momentsActivity;
        this.error = error;

    }


    @Override
    public final void run() {
        int kind = this.kind;
        Throwable error = this.error;
        MomentsActivity momentsActivity = this.activity;

        switch (kind) {
            case 0:
                momentsActivity.cancelWaiting();
                // The network-unavailable text is used only when error itself is null; a non-null
                // error shows its getMessage() result.
                Toast.makeText(momentsActivity, error != null ? error.getMessage() : momentsActivity.getString(R.string.network_unavailable_tips), Toast.LENGTH_SHORT).show();
                break;
            default:
                momentsActivity.cancelWaiting();
                Toast.makeText(momentsActivity, error != null ? error.getMessage() : momentsActivity.getString(R.string.network_unavailable_tips), Toast.LENGTH_SHORT).show();
                break;


        }
    }
}
