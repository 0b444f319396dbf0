/*
 * Receives an API result for the my-moments screen and hands it, with the activity, to an
 * ActivityTask of kind 6 run on the UI thread. It also implements the adapter's media callback, so
 * one object can serve both roles.
 */
package app.moments;

import android.app.Activity;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.moments.MomentsAdapter3;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.reactivex.functions.Consumer;

import tasks.ActivityTask;

public final class MyMomentsResultCallback
    implements MomentsAdapter3.MomentsMediaCallback, Consumer {
    public final MyMomentsActivity activity;

    public MyMomentsResultCallback(MyMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        AppApiResult result = (AppApiResult) obj;
        MyMomentsActivity activity = this.activity;
        activity.runOnUiThread(new ActivityTask(6, activity, result));
    }
}
