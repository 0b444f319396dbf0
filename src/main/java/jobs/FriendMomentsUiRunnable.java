package jobs;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;

import app.moments.MomentItem;

/**
 * Posted UI step of a friend's moments; kind selects it. Only the kind the app posts is here: 3, a
 * like request ended (the waiting state ends).
 */
public final class FriendMomentsUiRunnable implements Runnable {
    public final int kind;
    public final FriendMomentsActivity activity;
    public final MomentItem item;

    public FriendMomentsUiRunnable(int kind, FriendMomentsActivity activity, MomentItem item) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                activity.cancelWaiting();
                return;
        }
    }
}
