/*
 * RxJava Consumer that posts a UI-thread runnable to MyMomentsActivity, with kind selecting the
 * runnable. Kind 2 wraps a Throwable in MyMomentsResultRunnable and kind 3 passes a Throwable on.
 * Any other kind passes an AppApiResult, so the default branch handles a successful result rather
 * than an error.
 */
package app.callbacks;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsAdapter;

public final class MyMomentsErrorConsumer implements MyMomentsAdapter.MoreCommentsListener, MyMomentsAdapter.LikeActionListener, io.reactivex.functions.Consumer {
    public final int kind;
    public final MyMomentsActivity activity;

    public MyMomentsErrorConsumer(MyMomentsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        MyMomentsActivity activity = this.activity;
        // Kinds 2 and 3 expect a Throwable and the default expects an AppApiResult; a mismatched
        // value fails the cast.
        switch (kind) {
            case 2:
                activity.runOnUiThread(new MyMomentsResultRunnable(0, activity, (Throwable) obj));
                break;
            case 3:
                activity.runOnUiThread(new j.p_2(8, activity, (Throwable) obj));
                break;
            default:
                activity.runOnUiThread(new j.p_2(9, activity, (AppApiResult) obj));
                break;
        }
    }
}
