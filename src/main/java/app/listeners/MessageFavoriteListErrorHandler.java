/*
 * Error callback for one favourites page request. It writes the failure into the activity's
 * loading flags and then rebuilds the list rows, so the failed state is drawn.
 */
package app.listeners;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

import io.reactivex.functions.Consumer;

/**
 * A favourites page request failed: the list shows its load-failed state (a toast for pages
 * after the first). A failure of an outdated request, or one after the session ended, is ignored.
 */
public final class MessageFavoriteListErrorHandler implements Consumer<Throwable> {
    /**
     * Compared with the activity's current requestId, so that only the newest request's failure is
     * applied.
     */
    public final int requestId;
    public final int page;
    public final MessageFavoriteListActivity activity;

    public MessageFavoriteListErrorHandler(int requestId, int page, MessageFavoriteListActivity activity) {
        this.requestId = requestId;
        this.page = page;
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        if (requestId != activity.requestId || !activity.isSessionActive()) return;
        activity.loading = false;
        activity.loadFailed = true;
        // Page 1 relies on the rebuilt rows alone to show the failure. A failed page 2 or later
        // also shows a toast before the rebuild.
        if (page > 1) {
            activity.toast(activity.getString(R.string.network_unavailable_tips));
        }
        activity.rebuildRows();
    }
}
