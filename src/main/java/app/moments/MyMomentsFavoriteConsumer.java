/*
 * Rx consumer that takes a Boolean result and hands it to MomentRunnable on MyMomentsActivity's UI
 * thread, together with the mode and MomentItem captured at construction.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import io.reactivex.functions.Consumer;

/**
 * Consumer for My Moments Activity toggle results
 */
public final class MyMomentsFavoriteConsumer implements Consumer {
    public final MyMomentsActivity activity;
    public final MomentItem callback;
    public final int mode;

    /**
     * The argument order is mode, item, activity, which differs from the order of the fields.
     */
    public MyMomentsFavoriteConsumer(int mode, MomentItem callback, MyMomentsActivity activity) {
        this.activity = activity;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) {
        // obj must be a Boolean; a null value is passed through to the runnable as null.
        Boolean bool = (Boolean) obj;
        MyMomentsActivity myMomentsActivity = activity;
        myMomentsActivity.getClass();
        myMomentsActivity.runOnUiThread(new MomentRunnable(mode, callback, myMomentsActivity, bool));
    }
}
