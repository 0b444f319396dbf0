package app.moments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ActionCallback;
import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter2;

import io.openim.android.ouicore.net.RXRetrofit.N;

/** MomentsActivity 的下拉刷新与封面更新回调。 */
public final class MomentsRefreshCallback implements SwipeRefreshLayout.OnRefreshListener,
        MomentsAdapter2.OnAvatarClickListener, io.reactivex.functions.Consumer {
    public final MomentsActivity activity;

    public MomentsRefreshCallback(MomentsActivity activity) {
        this.activity = activity;
    }

    /**
     * Cover-change consumer. A non-empty URL is sent as the last updateProfile argument, with
     * every other field null. A null or empty URL only posts MomentsActivityTask type 0 to the UI
     * thread.
     */
    @Override public void accept(Object value) {
        String coverUrl = (String) value;
        if (coverUrl != null && !coverUrl.isEmpty()) {
            io.reactivex.Observable request = AppApiClient.getInstance().getProfileApi()
                    .updateProfile(null, null, null, null, null, null, null, null, null, null, coverUrl).compose(N.IOMain())
                    .compose(ApiResultMapper.unwrap());
            ActionCallback onSuccess = new ActionCallback(activity, coverUrl, 2);
            MomentsActivityCallback onError = new MomentsActivityCallback(activity, 2);
            io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onSuccess, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            request.subscribe(observer);
            // The observer is added to the activity's disposables alongside its other
            // subscriptions.
            activity.disposables.add(observer);
        } else {
            activity.runOnUiThread(new MomentsActivityTask(activity, 0));
        }
    }

    @Override
    public void onRefresh() {
        MomentsActivity.loadMoments(activity);
    }

}
