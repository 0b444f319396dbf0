/*
 * Chains up to two uploads before a moment is published. A mode-0 handler receives a URL string.
 * If firstText names an existing local file, it uploads that file with a mode-1 handler and an
 * UploadErrorConsumer attached; otherwise it publishes at once. The two constructors take the same
 * values and differ only in where the List and the second String sit, and that order picks the
 * mode.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.PostMomentActivity;

import imageupload.ImageUploader;

import observers.ConsumerObserver;

import runnables.EmptyResultRunnable;

import single.SingleTask;

import java.io.File;
import java.util.List;

import io.reactivex.functions.Consumer;

public final class PublishUploadHandler implements Consumer {
    public final int mode;
    public final PostMomentActivity activity;
    public final String firstText;
    public final String secondText;
    public final List items;
    public final int permissionType;
    public final int[] position;

    public PublishUploadHandler(PostMomentActivity activity, String firstText, String secondText, List items,
                                int permissionType, int[] position) {
        mode = 0;
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.items = items;
        this.permissionType = permissionType;
        this.position = position;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0: {
                String url = (String) o;
                // A null or empty URL stops the chain and posts EmptyResultRunnable of kind 10 on
                // the UI thread.
                if (url != null && !url.isEmpty()) {
                    String path = firstText;
                    if (path != null && new File(path).exists()) {
                        // 还有本地图片，先上传再发布
                        SingleTask task = ImageUploader.getInstance().upload(path);
                        // The (String, List, String) order selects the mode-1 constructor, so the
                        // outer secondText becomes its firstText and this URL becomes its
                        // secondText.
                        ConsumerObserver observer = new ConsumerObserver<>(
                                new PublishUploadHandler(activity, secondText, items, url, permissionType, position),
                                new UploadErrorConsumer(activity, secondText, items, url, permissionType, position));
                        task.subscribe(observer);
                        // The observer is added to the activity's compositeDisposable, so it is
                        // held together with the screen's other subscriptions.
                        activity.compositeDisposable.add(observer);
                    } else {
                        // With no local file to upload, null is passed in place of the second URL.
                        activity.publishMoment(permissionType, secondText, url, null, items, position);
                    }
                } else {
                    activity.runOnUiThread(new EmptyResultRunnable(activity, 10));
                }
                return;
            }
            default: {
                String url = (String) o;
                // Mode 1 publishes with its firstText, then the earlier URL held in secondText,
                // then the URL just uploaded.
                activity.publishMoment(permissionType, firstText, secondText, url, items, position);
                return;
            }
        }
    }

    public PublishUploadHandler(PostMomentActivity activity, String firstText, List items, String secondText,
                                int permissionType, int[] position) {
        mode = 1;
        this.activity = activity;
        this.firstText = firstText;
        this.items = items;
        this.secondText = secondText;
        this.permissionType = permissionType;
        this.position = position;
    }
}
