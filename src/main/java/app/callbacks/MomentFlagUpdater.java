/*
 * Applies a pinned-state result on the UI. It stops the waiting indicator, stores the Boolean in
 * the draft's isPinned field and refreshes that row. Mode 0 works on FriendMomentsActivity and
 * bounds the position by its adapter's item count. Any other mode works on MyMomentsActivity and
 * bounds the position by the size of the activity's items list.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.openim.android.ouicore.base.BaseActivity;

public final class MomentFlagUpdater implements Runnable {
    public final int mode;
    public final BaseActivity activity;
    public final MomentDraft2 momentDraft;
    public final Boolean is;
    public final int position;

    public MomentFlagUpdater(BaseActivity baseActivity, MomentDraft2 momentDraft2, Boolean bool, int i, int i2) {
        this.mode = i2;
        this.activity = baseActivity;
        this.momentDraft = momentDraft2;
        this.is = bool;
        this.position = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FriendMomentsActivity friendMomentsActivity = (FriendMomentsActivity) this.activity;
                friendMomentsActivity.cancelWaiting();
                // The flag is stored before notifyItemChanged, so the row's rebind sees the new
                // value.
                this.momentDraft.isPinned = this.is;
                int i2 = this.position;
                // An out-of-range position, including -1, skips the refresh, but the flag has
                // already been stored.
                if (i2 >= 0 && i2 < friendMomentsActivity.adapter.getItemCount()) {
                    friendMomentsActivity.adapter.notifyItemChanged(this.position);
                    return;
                }
                return;
            default:
                MyMomentsActivity myMomentsActivity = (MyMomentsActivity) this.activity;
                myMomentsActivity.cancelWaiting();
                this.momentDraft.isPinned = this.is;
                int i4 = this.position;
                if (i4 >= 0 && i4 < myMomentsActivity.items.size()) {
                    myMomentsActivity.adapter.notifyItemChanged(this.position);
                    return;
                }
                return;
        }
    }
}
