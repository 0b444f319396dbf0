/*
 * Ends a failed page load of my moments on the thread it is posted to. It clears loading first,
 * then closes the waiting dialog for the first page only, then shows a toast.
 */
package app.moments;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

/**
 * Posted failure of a paged load; kind selects the screen. Only the kind the app posts is here: 0,
 * a page of my moments could not be loaded (loading ends, the error is shown).
 */
public final class LoadFailureRunnable implements Runnable {
    public final MyMomentsActivity activity;
    public final int page;
    public final Throwable error;
    public final int kind;

    public LoadFailureRunnable(MyMomentsActivity activity, int page, Throwable error, int kind) {
        this.activity = activity;
        this.page = page;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.loading = false;
                // Only page 1 closes the waiting dialog; a failed page 3, for example, leaves the
                // dialog as is and only shows the toast.
                if (page == 1) {
                    activity.cancelWaiting();
                }
                // A null error uses the network-unavailable text.
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips));
                return;
        }
    }
}
