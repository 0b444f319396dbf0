/*
 * Saves a received string to the user profile. Null or empty input instead posts MyMomentsRunnable
 * in mode 0 on the UI thread and stops. Otherwise it calls updateProfile with only the last
 * argument set, runs it on IO with results on the main thread, and unwraps the API result. Success
 * goes to TaggedCallback in mode 3 and failure to MyMomentsErrorCallback.
 */
package app.moments;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.ui.moments.MomentsAdapter3;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import app.ui.listeners2.TaggedCallback;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

// MyMoments: saves the received value to the profile, or reports on the UI thread when it is empty
public final class ProfileSignatureConsumer implements MomentsAdapter3.MomentsHeaderCallback, Consumer {
    public final MyMomentsActivity activity;

    public ProfileSignatureConsumer(MyMomentsActivity activity) {
        this.activity = activity;
    }

    /**
     * The ten leading nulls leave the other profile fields unset. The observer joins the
     * activity's disposables so it is cancelled along with them.
     */
    @Override
    public void accept(Object o) { String result = (String) o; int defaultOffset = MyMomentsActivity.DEFAULT_OFFSET; if (result == null || result.isEmpty()) { activity.runOnUiThread(new MyMomentsRunnable(activity, 0)); return; } Observable request = AppApiClient.getInstance().getProfileApi().updateProfile(null, null, null, null, null, null, null, null, null, null, result).compose(N.IOMain()).compose(ApiResultMapper.unwrap()); LambdaObserver observer = new LambdaObserver<>(new TaggedCallback(3, activity, result), new MyMomentsErrorCallback(activity), Functions.EMPTY_ACTION, Functions.emptyConsumer()); request.subscribe(observer); activity.disposables.add(observer); }

}
