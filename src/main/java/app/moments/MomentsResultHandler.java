/*
 * Serves MomentsActivity both as an activity-result callback and as an Rx consumer of API results.
 */
package app.moments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.main.TaskRunner;
import com.lorvovo.chat.ui.moments.MomentsActivity;

import io.reactivex.functions.Consumer;

public final class MomentsResultHandler implements ActivityResultCallback<ActivityResult>, Consumer {

    public final MomentsActivity activity;

    public MomentsResultHandler(MomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        MomentsActivity activity = this.activity;
        // Any returned result, whatever its code, resets paging and reloads page 1.
        activity.nextPage = 1;
        activity.loadMoments(1, false);
    }

    @Override
    public void accept(Object o) {
        AppApiResult result = (AppApiResult) o;
        MomentsActivity activity = this.activity;
        // The API result is handled by TaskRunner kind 5 on the UI thread.
        activity.runOnUiThread(new TaskRunner(5, activity, result));
    }
}
