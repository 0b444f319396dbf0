/*
 * When it runs for kind 8, the stored activity must be a MyMomentsActivity: the post's id leaves
 * that activity's pendingIds and its waiting dialog is closed, in that order. Any other kind does
 * nothing.
 */
package app.dispatch;

import android.app.Activity;

import app.moments.MomentItem;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;

/**
 * Posted UI step; kind selects it. Only the kind the app posts is here: 8, a request on a post of
 * my moments ended (the post may be acted on again, the waiting state ends).
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    /**
     * Only its postId is read here, as the key removed from pendingIds.
     */
    public final MomentItem item;

    public DispatchRunnable(int kind, Activity activity, MomentItem item) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                ((MyMomentsActivity) activity).pendingIds.remove(item.postId);
                ((MyMomentsActivity) activity).cancelWaiting();
                return;
        }
    }
}
