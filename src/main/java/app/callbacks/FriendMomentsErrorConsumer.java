/*
 * RxJava error consumer for FriendMomentsActivity: it treats the emitted value as a Throwable and
 * posts a MomentsErrorToast, built from the activity and that error, to the activity's UI thread.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;

import io.reactivex.functions.Consumer;

public final class FriendMomentsErrorConsumer implements Consumer {

    public final int action;
    public final FriendMomentsActivity activity;

    public FriendMomentsErrorConsumer(FriendMomentsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        Throwable throwable = (Throwable) value;
        FriendMomentsActivity act = this.activity;
        act.getClass();
        act.runOnUiThread(new MomentsErrorToast(act, throwable, 0));
    }
}
