/*
 * Runnable that ends a MyMomentsActivity wait and toasts a failure. It shows the error's message
 * when there is an error. Otherwise it falls back to a string resource chosen by kind:
 * network_unavailable_tips for kinds 0 and 1, and delete_fail for any other kind.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.jieqiunvshen.app.R;

public final class MyMomentsErrorRunnable implements Runnable {
    public final int kind;
    public final MyMomentsActivity activity;
    public final Throwable error;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.cancelWaiting();
                // A non-null error with a null message passes null to toast; the fallback is used
                // only when error itself is null.
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips));
                break;
            case 1:
                activity.cancelWaiting();
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips));
                break;
            default:
                activity.cancelWaiting();
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.delete_fail));
                break;
        }
    }

    public MyMomentsErrorRunnable(int kind, MyMomentsActivity activity, Throwable error) {
        this.kind = kind;
        this.activity = activity;
        this.error = error;
    }
}
