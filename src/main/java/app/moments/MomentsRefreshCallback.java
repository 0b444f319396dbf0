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
        MomentsAdapter2.OnAvatarClickListener, u9.c_2 {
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
            q9.i_2 request = AppApiClient.getInstance().getProfileApi()
                    .updateProfile(null, null, null, null, null, null, null, null, null, null, coverUrl).b(N.IOMain())
                    .b(ApiResultMapper.unwrap());
            ActionCallback onSuccess = new ActionCallback(activity, coverUrl, 2);
            MomentsActivityCallback onError = new MomentsActivityCallback(activity, 2);
            y9.g_2 observer = new y9.g_2<>(onSuccess, onError);
            request.a(observer);
            // The observer is added to the activity's disposables alongside its other
            // subscriptions.
            activity.disposables.b(observer);
        } else {
            activity.runOnUiThread(new MomentsActivityTask(activity, 0));
        }
    }

    @Override
    public void onRefresh() {
        MomentsActivity.loadMoments(activity);
    }

}
