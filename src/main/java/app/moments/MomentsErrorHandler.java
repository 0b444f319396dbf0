/*
 * Turns an RxJava error for a MomentsActivity into a MomentsFailureRunnable that runs on the UI
 * thread. It maps its own mode onto the runnable's: mode 1 becomes runnable mode 0, and every
 * other mode, 0 included, becomes runnable mode 1.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter2;
import io.reactivex.functions.Consumer;

public final class MomentsErrorHandler implements MomentsAdapter2.OnPostClickListener, Consumer {
    public final int mode;
    public final MomentsActivity activity;

    @Override
    public final void accept(Object obj) {
        MomentsActivity activity = this.activity;
        // The mapping is inverted, so constructing this handler with mode 0 selects runnable mode
        // 1. Callers must pass the handler's mode, not the runnable's.
        switch (this.mode) {
            case 1: {
                Throwable th = (Throwable) obj;
                activity.runOnUiThread(new MomentsFailureRunnable(0, activity, th));
                return;
            }
            default: {
                Throwable th = (Throwable) obj;
                activity.runOnUiThread(new MomentsFailureRunnable(1, activity, th));
                return;
            }
        }
    }

    public MomentsErrorHandler(MomentsActivity momentsActivity, int i) {
        this.mode = i;
        this.activity = momentsActivity;
    }
}
