/*
 * Applies a finished request's result on the UI thread. It stops the waiting indicator, copies
 * liked into the item's isPinned field, and redraws the row if position is still within the
 * activity's list. liked must be non-null, because unboxing a null Boolean throws
 * NullPointerException.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.MomentsActivity;

public final class MomentStateUpdateRunnable implements Runnable {

    public final MomentsActivity activity;

    public final MomentDraft2 item;
    public final Boolean liked;
    public final int position;


    public MomentStateUpdateRunnable(int position, MomentsActivity momentsActivity, MomentDraft2 item, Boolean liked) {

        this.activity = momentsActivity;
        this.item = item;
        this.liked = liked;
        this.position = position;


    }


    @Override
    public final void run() {
        final int scrollOffset = MomentsActivity.INITIAL_SCROLL_OFFSET;


        MomentsActivity momentsActivity = this.activity;
        momentsActivity.cancelWaiting();

        (this.item).isPinned = this.liked.booleanValue();
        int position = this.position;


        // The bounds check skips the redraw when the list has shrunk since the position was
        // captured; the item's field is still updated.
        if (position >= 0 && position < momentsActivity.items.size()) {

            momentsActivity.adapter.notifyItemChanged(position);
        }


    }
}
