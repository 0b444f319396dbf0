/*
 * Error consumer for MyMomentsActivity that posts a toast runnable in mode 1, carrying the
 * throwable, on the UI thread.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MomentsAdapter3;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import io.reactivex.functions.Consumer;

public final class MyMomentsErrorConsumer2 implements MomentsAdapter3.MomentsListener, Consumer {
    public final MyMomentsActivity activity;

    public MyMomentsErrorConsumer2(MyMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // The cast assumes the stream only delivers Throwables here.
        Throwable throwable = (Throwable) o;
        activity.runOnUiThread(new MyMomentsToastRunnable(1, activity, throwable));
    }
}
