/*
 * Reports errors for the my-moments screen by running a MomentsErrorRunnable of kind 0 on the UI
 * thread. It also implements the adapter's MomentsCallback, so one object serves both roles.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MomentsAdapter3;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import io.reactivex.functions.Consumer;

public final class MyMomentsErrorCallback
    implements MomentsAdapter3.MomentsCallback, Consumer {
    public final MyMomentsActivity activity;

    public MyMomentsErrorCallback(MyMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        MyMomentsActivity activity = this.activity;
        activity.runOnUiThread(new MomentsErrorRunnable(0, activity, e));
    }
}
