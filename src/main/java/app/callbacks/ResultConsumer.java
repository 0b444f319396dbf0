/*
 * Receives a string. For kind 0 it passes the string to SplashActivity's local session gate. For
 * any other kind it shows the MomentsActivity waiting state, issues ApiClient.request with the
 * string, and subscribes a ResultObserver. That observer sends success to MomentsRefreshCallback
 * and failure to MomentsErrorHandler.
 */
package app.callbacks;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.chat.SplashActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;

import app.moments.MomentsErrorHandler;
import app.moments.MomentsRefreshCallback;

import consumers.ChatLocateCallback;
import network.ApiClient;
import observers.ResultObserver;
import reactive.ApiObservable;

/** String consumer that either runs the splash session gate or starts a request for MomentsActivity, chosen by kind. */
public final class ResultConsumer implements ChatLocateCallback {
    public final int kind;
    public final AppCompatActivity activity;

    public ResultConsumer(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                SplashActivity.runImLocalSessionGateBridge((SplashActivity) appCompatActivity, (String) obj);
                return;
            default:
                MomentsActivity momentsActivity = (MomentsActivity) appCompatActivity;
                String data = (String) obj;
                momentsActivity.showWaiting();
                ApiClient.getInstance().getClass();
                // The received string is the only argument of the request.
                ApiObservable observable = ApiClient.request(data);
                MomentsRefreshCallback refreshCallback = new MomentsRefreshCallback(momentsActivity);
                // Kind 1 selects the error handler's branch for this request, and the same
                // activity receives both the success and the failure outcome.
                MomentsErrorHandler errorHandler = new MomentsErrorHandler(momentsActivity, 1);
                ResultObserver observer = new ResultObserver<>(refreshCallback, errorHandler);
                observable.subscribe(observer);
                // The observer is added to the activity's disposables after subscribing, so
                // disposing that container also disposes this subscription.
                momentsActivity.disposables.add(observer);
                return;
        }
    }
}
