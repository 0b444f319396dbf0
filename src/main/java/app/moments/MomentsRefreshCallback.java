/*
 * Serves MomentsActivity as its pull-to-refresh listener and as the consumer of a picked cover
 * URL. A non-empty URL starts a profile update that carries only that value, with success and
 * error sent to callbacks built with mode 2. That subscription is added to the activity's
 * disposables. A null or empty URL instead runs MomentsActivityTask type 0 on the UI thread.
 */
package app.moments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ActionCallback;
import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter2;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

/** MomentsActivity 的下拉刷新与封面更新回调。 */
public final class MomentsRefreshCallback implements SwipeRefreshLayout.OnRefreshListener,
        MomentsAdapter2.OnAvatarClickListener, Consumer {
    public final MomentsActivity activity;

    public MomentsRefreshCallback(MomentsActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Object value) {
        String coverUrl = (String) value;
        if (coverUrl != null && !coverUrl.isEmpty()) {
            // All arguments but the last are null, so the update carries only the cover URL.
            Observable request = AppApiClient.getInstance().getProfileApi()
                    .updateProfile(null, null, null, null, null, null, null, null, null, null, coverUrl).compose(N.IOMain())
                    .compose(ApiResultMapper.unwrap());
            // The saved cover is kept per user and shown in the header at once.
            ActionCallback onSuccess = new ActionCallback(activity, coverUrl, 2);
            MomentsActivityCallback onError = new MomentsActivityCallback(activity, 2);
            LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            request.subscribe(observer);
            // Tracked in the activity's disposables together with its other subscriptions.
            activity.disposables.add(observer);
        } else {
            activity.runOnUiThread(new MomentsActivityTask(activity, 0));
        }
    }

    @Override
    public void onRefresh() {
        // All refresh work is done by the activity's static onRefresh.
        MomentsActivity.onRefresh(activity);
    }

}
