package app.moments;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.ui.moments.MomentsAdapter3;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import app.ui.listeners2.TaggedCallback;
import io.openim.android.ouicore.net.RXRetrofit.N;

// MyMoments: saves the received value to the profile, or reports on the UI thread when it is empty
public final class ProfileSignatureConsumer implements MomentsAdapter3.MomentsHeaderCallback, u9.c_2 {
    public final MyMomentsActivity activity;

    public ProfileSignatureConsumer(MyMomentsActivity activity) {
        this.activity = activity;
    }

    /**
     * A null or empty result reports on the UI thread without calling the API; otherwise the value
     * goes in the last updateProfile argument and the observer is kept in the activity's
     * disposables.
     */
    @Override
    public void accept(Object o) { String result = (String) o; int defaultOffset = MyMomentsActivity.DEFAULT_OFFSET; if (result == null || result.isEmpty()) { activity.runOnUiThread(new MyMomentsRunnable(activity, 0)); return; } q9.i_2 request = AppApiClient.getInstance().getProfileApi().updateProfile(null, null, null, null, null, null, null, null, null, null, result).b(N.IOMain()).b(ApiResultMapper.unwrap()); y9.g_2 observer = new y9.g_2<>(new TaggedCallback(3, activity, result), new MyMomentsErrorCallback(activity)); request.a(observer); activity.disposables.b(observer); }

}
