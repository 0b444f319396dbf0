/*
 * Receives a string through androidx's Consumer and starts an RxJava upload for it. The upload
 * result is chained to ProfileSignatureConsumer, and failures go to MyMomentsCallback.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import com.lorvovo.chat.api.FileUploader;

import androidx.core.util.Consumer;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;

// MyMoments: shows a waiting dialog, uploads the received value and passes the result on to the profile update
public final class MyMomentsInputConsumer implements Consumer {
    public final MyMomentsActivity activity;

    public MyMomentsInputConsumer(MyMomentsActivity activity) {
        this.activity = activity;
    }

    /**
     * showWaiting runs before the request starts. The observer is added to the activity's
     * disposables, so clearing them cancels the upload. This consumer does not dismiss the waiting
     * dialog.
     */
    @Override
    public void accept(Object o) { String signature = (String) o; int defaultOffset = MyMomentsActivity.DEFAULT_OFFSET; activity.showWaiting(); Observable request = FileUploader.upload(signature); LambdaObserver observer = new LambdaObserver<>(new ProfileSignatureConsumer(activity), new MyMomentsCallback(activity), Functions.EMPTY_ACTION, Functions.emptyConsumer()); request.subscribe(observer); activity.disposables.add(observer); }

}
