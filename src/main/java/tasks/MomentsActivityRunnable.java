/*
 * One Runnable class serves two screens. run tests kind first: kind 2 goes to MomentsActivity's
 * static loader, and every other kind is handled as the removal on MyCollectionActivity.
 */
package tasks;

import com.lorvovo.chat.api.moment.MomentsListResult;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;

/**
 * Posted action on a moments screen; kind selects it. Kind 2 (app.moments.MomentsLoadConsumer's):
 * a loaded page of the feed goes into MomentsActivity's list. Kind 3 (app.moments.
 * FriendFavoriteHandler's, after a favourite was removed on the server): ends the waiting state
 * and takes the record out of MyCollectionActivity's list. The only kinds built callers pass.
 */
public final class MomentsActivityRunnable implements Runnable {
    public final Object activity;
    /**
     * For kind 3 this is the row at click time; that branch does not use it.
     */
    public final int position;
    /**
     * For kind 2, the loaded page result; for kind 3, the removed entry, which indexOf matches
     * with equals.
     */
    public final Object record;
    public final int kind;

    public MomentsActivityRunnable(Object activity, int position, Object record, int kind) {
        this.activity = activity;
        this.position = position;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // position is the page number here.
            MomentsActivity.onMomentsLoaded((MomentsActivity) activity, position, (MomentsListResult) record);
            return;
        }
        MyCollectionActivity activity = (MyCollectionActivity) this.activity;
        activity.cancelWaiting();
        // The record is looked up again: rows may have moved since the click.
        int current = activity.items.indexOf(record);
        // A record that is no longer in the list, for example one already removed, leaves the list
        // and adapter untouched.
        if (current >= 0) {
            activity.items.remove(current);
            activity.adapter.notifyItemRemoved(current);
        }
    }
}
