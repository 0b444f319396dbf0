/*
 * Continues publishing a moment once a first upload yields its public URL. If there is a URL and
 * an existing file at filePath, that file is uploaded too and its result goes to follow-up
 * callbacks. If there is a URL but no such file, the moment is published at once. Without a URL, a
 * result runnable is posted to the UI thread.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.PostMomentActivity;

import java.io.File;
import java.util.List;

import app.ui.callbacks.MomentPostCallback;

import com.lorvovo.chat.api.FileUploader;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

public final class PostUploadCallback implements Consumer {
    public final PostMomentActivity activity;
    public final String filePath;
    public final String text;
    public final List mediaList;
    public final int type;
    public final int[] indexes;

    public PostUploadCallback(int type, PostMomentActivity a, String path, String text, List mediaList, int[] indexes) {
        this.activity = a;
        this.filePath = path;
        this.text = text;
        this.mediaList = mediaList;
        this.type = type;
        this.indexes = indexes;
    }

    @Override
    public final void accept(Object obj) {
        String text = this.text;
        List mediaList = this.mediaList;
        int type = this.type;
        int[] indexes = this.indexes;
        String publicUrl = (String)obj;
        PostMomentActivity a = activity;
        if(publicUrl != null && !publicUrl.isEmpty()) {
            String filePath = this.filePath;
            // A null path counts as no file and leads to publishMoment with a null fourth
            // argument.
            if(filePath != null && new File(filePath).exists()) {
                Observable obs = FileUploader.upload(filePath);
                MomentPostCallback resultHandler = new MomentPostCallback(type, a, text, publicUrl, mediaList, indexes);
                // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order.
                // So MembersSelectCallback gets the upload result, MomentPostCallback gets the
                // error, and completion and subscription are ignored.
                LambdaObserver observer = new LambdaObserver<>(new MembersSelectCallback(type, a, text, publicUrl, mediaList, indexes), resultHandler, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                obs.subscribe(observer);
                // Added to the activity's disposables so the pending upload can be disposed along
                // with the activity's other subscriptions.
                a.disposables.add(observer);
            } else {
                a.publishMoment(type, text, publicUrl, null, mediaList, indexes);
            }
        } else {
            PublishResultRunnable r = new PublishResultRunnable(a, 0);
            a.runOnUiThread(r);
        }
    }
}
