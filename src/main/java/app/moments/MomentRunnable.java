/*
 * Runnable that finishes a hide toggle on a moments list. It ends the activity's waiting state,
 * writes the flag onto the moment and refreshes that row.
 */
package app.moments;


import com.lorvovo.chat.ui.moments.MyMomentsActivity;


/**
 * kind 0 applies a moment's hidden flag to a list row.
 */
public final class MomentRunnable implements Runnable {
    public final int kind;
    public final Object activity;
    public final Object state;
    public final Object extra;
    public final int position;

    public MomentRunnable(int position, MomentItem moment, MyMomentsActivity activity, Boolean hidden) {
        // This is the only constructor, so kind is always 0 and run never takes another branch.
        this.kind = 0;
        this.activity = activity;
        this.state = moment;
        this.extra = hidden;
        this.position = position;
    }

    @Override
    public final void run() {
        int attempt = this.position;
        Object extra = this.extra;
        Object state = this.state;
        Object activity = this.activity;
        switch (kind) {
            case 0:
                MyMomentsActivity momentsActivity = (MyMomentsActivity) activity;
                MomentItem moment = (MomentItem) state;
                Boolean hidden = (Boolean) extra;
                momentsActivity.cancelWaiting();
                moment.favorited = hidden;
                // The row is refreshed only when position lies inside the current list. For
                // example, position 5 with 3 items updates the moment but notifies nothing.
                if (attempt >= 0 && attempt < (momentsActivity.items.size())) {
                    momentsActivity.adapter.notifyItemChanged(attempt);
                    return;
                }
                return;
        }
    }
}
