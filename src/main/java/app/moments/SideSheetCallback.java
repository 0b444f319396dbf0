/*
 * Reports a failed page load on the UI thread of one of two paged lists. Mode 0 posts a
 * PagedErrorRunnable with mode 3 to a MyCollectionActivity. Any other mode posts a
 * LoadFailureRunnable with mode 0 to a MyMomentsActivity. Each runnable carries the failed page
 * and the Throwable.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.reactivex.functions.Consumer;

import workers.PagedErrorRunnable;

/**
 * In accept, target is an activity chosen by mode, and state is the page that failed.
 */
public final class SideSheetCallback implements Consumer {
    public final int mode;
    public final Object target;
    public final int state;

    /**
     * Argument order is the page first, then the mode, then the target.
     */
    public SideSheetCallback(int state, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.state = state;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                MyCollectionActivity activity = (MyCollectionActivity) this.target;
                Throwable th = (Throwable) obj;
                activity.runOnUiThread(new PagedErrorRunnable(activity, this.state, th, 3));
                return;
            }
            default: {
                MyMomentsActivity activity = (MyMomentsActivity) this.target;
                Throwable th = (Throwable) obj;
                activity.runOnUiThread(new LoadFailureRunnable(activity, this.state, th, 0));
                return;
            }
        }
    }
}
