/*
 * Takes a Throwable from an RxJava error path and reposts its handling to the UI thread of a
 * MomentDetailActivity, in a FailureRunnable built with mode 3.
 */
package app.moments;

import android.app.Activity;

import com.lorvovo.chat.ui.moments.MomentCommentAdapter;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import io.reactivex.functions.Consumer;

import jobs.FailureRunnable;

public final class DetailErrorConsumer implements MomentCommentAdapter.CommentAdapterListener, Consumer {
    public final MomentDetailActivity activity;

    public DetailErrorConsumer(MomentDetailActivity momentDetailActivity) {
        this.activity = momentDetailActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        MomentDetailActivity activity = this.activity;
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(new FailureRunnable(3, activity, th));
    }
}
