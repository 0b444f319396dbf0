/*
 * Rx error consumer for MyMomentsActivity that posts a MomentsErrorRunnable to the UI thread and
 * passes the Throwable along.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import io.reactivex.functions.Consumer;

/**
 * Consumer for My Moments Activity errors
 */
public final class MyMomentsErrorConsumer implements Consumer {
    public final MyMomentsActivity activity;
    public final int kind;

    public MyMomentsErrorConsumer(MyMomentsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                // obj must be a Throwable, or ClassCastException is thrown before anything is
                // posted.
                Throwable error = (Throwable) obj;
                MyMomentsActivity myMomentsActivity = activity;
                myMomentsActivity.getClass();
                // Kind 0 maps to runnable mode 1 and any other kind to mode 2; the runnable's mode
                // decides what is shown.
                myMomentsActivity.runOnUiThread(new MomentsErrorRunnable(1, myMomentsActivity, error));
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                MyMomentsActivity myMomentsActivity = activity;
                myMomentsActivity.getClass();
                myMomentsActivity.runOnUiThread(new MomentsErrorRunnable(2, myMomentsActivity, error));
                return;
            }
        }
    }
}
