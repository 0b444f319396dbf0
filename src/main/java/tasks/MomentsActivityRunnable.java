package tasks;

import app.moments.MomentRecord;

import com.lorvovo.chat.ui.moments.MyCollectionActivity;

/**
 * Kind 3 (app.moments.FriendFavoriteHandler's, after a favourite was removed on the server): ends
 * the waiting state and takes the record out of MyCollectionActivity's list. The only kind a built
 * caller passes.
 */
public final class MomentsActivityRunnable implements Runnable {
    public final MyCollectionActivity activity;
    public final int position;
    public final MomentRecord record;
    public final int kind;

    public MomentsActivityRunnable(MyCollectionActivity activity, int position, MomentRecord record, int kind) {
        this.activity = activity;
        this.position = position;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.cancelWaiting();
        // The record is looked up again: rows may have moved since the click.
        int current = activity.items.indexOf(record);
        if (current >= 0) {
            activity.items.remove(current);
            activity.adapter.notifyItemRemoved(current);
        }
    }
}
