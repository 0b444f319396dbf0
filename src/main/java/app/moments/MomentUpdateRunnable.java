/*
 * Applies a finished like or favourite toggle on the UI thread. It dismisses the activity's wait
 * indicator, writes the new Boolean into the item, and refreshes that item's row if the stored
 * position is in range. Mode 0 targets a FriendMomentsActivity, sets favorited and checks against
 * adapter.getItemCount(). Any other mode targets a MomentsActivity, sets liked and checks against
 * items.size().
 */
package app.moments;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;

import io.openim.android.ouicore.base.BaseActivity;

public final class MomentUpdateRunnable implements Runnable {
    public final int mode;
    public final BaseActivity activity;
    public final MomentItem item;
    public final Boolean liked;
    public final int position;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                FriendMomentsActivity friendMomentsActivity = (FriendMomentsActivity) this.activity;
                friendMomentsActivity.cancelWaiting();
                // The item's favourite state (favorited, which the row's favourite icon reads) is set
                // even when the position is out of range; only the row refresh is skipped.
                this.item.favorited = this.liked;
                if (this.position >= 0 && this.position < friendMomentsActivity.adapter.getItemCount()) {
                    friendMomentsActivity.adapter.notifyItemChanged(this.position);
                }
                return;
            }
            default: {
                MomentsActivity momentsActivity = (MomentsActivity) this.activity;
                momentsActivity.cancelWaiting();
                this.item.liked = this.liked;
                // For example, position 5 with 5 items skips notifyItemChanged, because valid
                // indices run 0 to 4; the item still keeps the new value.
                if (this.position >= 0 && this.position < momentsActivity.items.size()) {
                    momentsActivity.adapter.notifyItemChanged(this.position);
                }
                return;
            }
        }
    }

    /**
     * Argument order puts the position before the mode.
     */
    public MomentUpdateRunnable(BaseActivity baseActivity, MomentItem momentItem, Boolean bool, int i, int i2) {
        this.mode = i2;
        this.activity = baseActivity;
        this.item = momentItem;
        this.liked = bool;
        this.position = i;
    }
}
