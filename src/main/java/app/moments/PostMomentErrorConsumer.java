/*
 * RxJava error consumer for PostMomentActivity that moves error handling to the UI thread. Mode 0
 * posts an ErrorRunnable with code 9. Any other mode posts an ActivityErrorRunnable2 with code 7.
 * Both receive the activity and the Throwable.
 */
package app.moments;

import android.app.Activity;

import com.lorvovo.chat.ui.moments.PostMomentActivity;

import io.reactivex.functions.Consumer;

import tasks.ErrorRunnable;

public final class PostMomentErrorConsumer implements Consumer {

    public final int mode;
    public final PostMomentActivity activity;

    public PostMomentErrorConsumer(PostMomentActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        int mode = this.mode;
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                Throwable error = (Throwable) o;
                int visibilityPublic = PostMomentActivity.VISIBILITY_PUBLIC;
                // runOnUiThread runs the task at once when already on the main thread and posts it
                // otherwise, so this consumer may be called from any scheduler.
                activity.runOnUiThread(new ErrorRunnable(9, activity, error));
                break;
            default:
                Throwable error2 = (Throwable) o;
                visibilityPublic = PostMomentActivity.VISIBILITY_PUBLIC;
                activity.runOnUiThread(new ActivityErrorRunnable2(7, activity, error2));
                break;
        }
    }
}
