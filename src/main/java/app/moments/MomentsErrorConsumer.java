/*
 * Reposts a Throwable from an RxJava error path of a MomentsActivity to its UI thread, in an
 * ErrorRunnable built with mode 5.
 */
package app.moments;

import android.app.Activity;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter2;
import io.reactivex.functions.Consumer;

import tasks.ErrorRunnable;


public final class MomentsErrorConsumer implements MomentsAdapter2.OnCommentClickListener, Consumer {
    public final MomentsActivity activity;

    public MomentsErrorConsumer(MomentsActivity momentsActivity) {
        this.activity = momentsActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        MomentsActivity activity = this.activity;
        activity.runOnUiThread(new ErrorRunnable(5, activity, th));
    }
}
