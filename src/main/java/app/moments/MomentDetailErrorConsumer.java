/*
 * Rx error consumer for MomentDetailActivity that moves error handling onto the UI thread,
 * choosing one of three runnables by kind.
 */
package app.moments;


import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import io.reactivex.functions.Consumer;

/**
 * Consumer for Moment Detail Activity errors
 */
public final class MomentDetailErrorConsumer implements Consumer {
    public final MomentDetailActivity activity;
    public final int kind;

    public MomentDetailErrorConsumer(MomentDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                // obj must be a Throwable; the cast runs before anything is posted, so any other
                // type throws ClassCastException here.
                Throwable error = (Throwable) obj;
                int[] ids = MomentDetailActivity.imageIds;
                activity.getClass();
                // Kind 0 posts MomentDetailRunnable with mode 0 and does not pass the Throwable
                // on.
                activity.runOnUiThread(new MomentDetailRunnable(activity, 0));
                return;
            }
            case 1: {
                Throwable error = (Throwable) obj;
                int[] ids = MomentDetailActivity.imageIds;
                activity.getClass();
                // Kind 1 is the only path that hands the Throwable to its runnable, a
                // MomentTaskRunner with mode 2.
                activity.runOnUiThread(new MomentTaskRunner(2, activity, error));
                return;
            }
            // Any other kind posts MomentDetailTask with mode 2, without the error.
            default: {
                Throwable error = (Throwable) obj;
                int[] ids = MomentDetailActivity.imageIds;
                MomentDetailActivity momentDetailActivity = activity;
                momentDetailActivity.getClass();
                momentDetailActivity.runOnUiThread(new MomentDetailTask(momentDetailActivity, 2));
                return;
            }
        }
    }
}
