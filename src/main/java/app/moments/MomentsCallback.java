/*
 * Lets the moments list screen use one object as its menu listener, its error consumer and its
 * activity result callback. Other listeners cast the menu listener back to this class to reach the
 * activity. Errors are handed to an ActivityTask of kind 5 on the UI thread.
 */
package app.moments;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter2;
import io.reactivex.functions.Consumer;

import tasks.ActivityTask;


public final class MomentsCallback
    implements ActivityResultCallback,
        MomentsAdapter2.OnMomentMenuListener,
        Consumer {
    public final MomentsActivity activity;

    public MomentsCallback(MomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        MomentsActivity activity = this.activity;
        // runOnUiThread runs the task at once on the main thread, or posts it there from any other
        // thread.
        activity.runOnUiThread(new ActivityTask(5, activity, e));
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        MomentsActivity activity = this.activity;
        // Only RESULT_OK triggers a reload, which restarts at page 1 and passes false as the
        // second argument.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.nextPage = 1;
            activity.loadMoments(1, false);
        }
    }
}
