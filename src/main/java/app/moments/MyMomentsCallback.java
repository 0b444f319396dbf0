package app.moments;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.ui.moments.MomentsAdapter3;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import io.reactivex.functions.Consumer;

/**
 * One object serves MyMomentsActivity as comment callback, activity-result callback and error
 * consumer. MomentActionListener casts the comment callback to this class.
 */
public final class MyMomentsCallback
    implements MomentsAdapter3.MomentsCommentCallback,
        ActivityResultCallback,
        Consumer {
    public final MyMomentsActivity activity;

    public MyMomentsCallback(MyMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        MyMomentsActivity activity = this.activity;
        // runOnUiThread runs the handling on the main thread, or immediately if already there.
        // The first commit's MyMomentsErrorRunnable is this runnable (its kinds 1 and 2 fall back to the
        // network tip and the delete-failure text, as here); kind 0 falls back to "更新失败".
        activity.runOnUiThread(new MomentsErrorRunnable(0, activity, e));
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        MyMomentsActivity activity = this.activity;
        // Only for RESULT_OK does the list restart at page 1; any other result leaves it
        // as is.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.page = 1;
            activity.loadMoments(1);
        }
    }
}
