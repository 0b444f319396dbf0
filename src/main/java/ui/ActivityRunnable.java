/*
 * Finishes two background operations on the main thread. run casts activity and value to the types
 * the kind implies (a Long post id for 6, an optional Runnable for 12) and ends the waiting state
 * before changing the screen.
 */
package ui;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;

import app.moments.PostItemHolder;

/**
 * Posted action on an activity with a value; kind selects it. Only the kinds the app posts are
 * here: 6, a moment was deleted (its row leaves the feed), and 12, the chat background was reset
 * to the default.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Object activity;
    public final Object value;

    public ActivityRunnable(int kind, Object activity, Object value) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                MomentsActivity activity = (MomentsActivity) this.activity;
                Long postId = (Long) value;
                activity.cancelWaiting();
                // Scans the mixed item list, skipping entries that are not post holders, and
                // removes only the first post whose id matches.
                for (int i = 0; i < activity.items.size(); i++) {
                    Object entry = activity.items.get(i);
                    if (entry instanceof PostItemHolder && postId.equals(((PostItemHolder) entry).item.postId)) {
                        activity.items.remove(i);
                        activity.adapter.notifyItemRemoved(i);
                        // Rows after the removed one move up by one, so their range is marked
                        // changed: with 5 items left after removing index 2, the count is 5 - 2 =
                        // 3, covering positions 2 to 4.
                        activity.adapter.notifyItemRangeChanged(i, activity.items.size() - i);
                        break;
                    }
                }
                // This toast follows the loop whether or not a row matched.
                activity.toast(activity.getString(R.string.delete_success));
                return;
            }
            case 12: {
                ChatBackgroundPreviewActivity activity = (ChatBackgroundPreviewActivity) this.activity;
                Runnable callback = (Runnable) value;
                activity.cancelWaiting();
                activity.resetToDefault();
                // The callback runs only after the reset to the default, and a null callback is
                // allowed.
                if (callback != null) {
                    callback.run();
                }
                return;
            }
        }
    }
}
