package app.moments;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import app.upload.Uploader;

// MyMoments: shows a waiting dialog, uploads the received value and passes the result on to the profile update
public final class MyMomentsInputConsumer implements n0.a_2 {
    public final MyMomentsActivity activity;

    public MyMomentsInputConsumer(MyMomentsActivity activity) {
        this.activity = activity;
    }

    /**
     * The waiting dialog shows before the upload; the result goes to ProfileSignatureConsumer and
     * the observer is kept in the activity's disposables.
     */
    @Override
    public void accept(Object o) { String signature = (String) o; int defaultOffset = MyMomentsActivity.DEFAULT_OFFSET; activity.showWaiting(); Uploader.getInstance(); q9.i_2 request = Uploader.upload(signature); y9.g_2 observer = new y9.g_2<>(new ProfileSignatureConsumer(activity), new MyMomentsCallback(activity)); request.a(observer); activity.disposables.b(observer); }

}
