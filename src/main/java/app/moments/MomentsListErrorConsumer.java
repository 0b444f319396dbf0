/*
 * Reposts a Throwable from an RxJava error path to the UI thread of a MomentsActivity, in a
 * MomentsFailureRunnable with mode 2, a mode MomentsErrorHandler never produces.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter2;
import io.reactivex.functions.Consumer;

public final class MomentsListErrorConsumer implements MomentsAdapter2.OnLikeListener, Consumer {
    public final MomentsActivity activity;

    public MomentsListErrorConsumer(MomentsActivity momentsActivity) {
        this.activity = momentsActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        MomentsActivity activity = this.activity;
        activity.runOnUiThread(new MomentsFailureRunnable(2, activity, th));
    }
}
