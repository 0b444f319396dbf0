/*
 * Reports a failed page load of my collection on the main thread. It clears the screen's loading
 * flag, and the page number decides whether the waiting indicator must be closed.
 */
package workers;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;

/**
 * Posted failure of a paged load; kind selects the screen. Only the kind the app posts is here: 3,
 * a page of my collection could not be loaded (loading ends, the error is shown).
 */
public final class PagedErrorRunnable implements Runnable {
    public final MyCollectionActivity activity;
    public final int page;
    public final Throwable error;
    public final int kind;

    public PagedErrorRunnable(MyCollectionActivity activity, int page, Throwable error, int kind) {
        this.activity = activity;
        this.page = page;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                // Cleared for every page, not only the first, before anything is shown.
                activity.loading = false;
                // Only the first page shows the waiting indicator.
                if (page == 1) {
                    activity.cancelWaiting();
                }
                // A null throwable falls back to the network-unavailable string.
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips));
                return;
        }
    }
}
