/*
 * Uploads a picked image and then saves its URL to the profile for MyMomentsActivity.
 * onActivityResult takes the first selected file, checks that it is an image and shows a waiting
 * indicator. It then subscribes to FileUploader.uploadFile, with a new MyMomentsImageHandler of
 * kind 2 as the success handler. That instance's accept sends the returned URL as the last
 * argument of updateProfile and subscribes to the result. Errors from each step reach the UI
 * thread through MyMomentsErrorConsumer. Any kind other than 2 toasts its Throwable with
 * delete_fail as the fallback.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.MediaFileUtil;

import java.util.ArrayList;

import app.handlers.SuccessConsumer;
import app.upload.FileUploader;

public final class MyMomentsImageHandler implements MyMomentsAdapter.DeleteActionListener, ActivityResultCallback, io.reactivex.functions.Consumer {
    /**
     * With 2, accept treats its value as an uploaded file URL; with any other value, it treats the
     * value as a Throwable.
     */
    public final int kind;
    public final MyMomentsActivity activity;

    public MyMomentsImageHandler(MyMomentsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        MyMomentsActivity activity = this.activity;
        switch (kind) {
            case 2:
                String url = (String) obj;
                // A null or empty URL skips the profile request and only posts a UI-thread
                // runnable.
                if (url != null && !url.isEmpty()) {
                    // Only the last of the eleven updateProfile arguments is set; the other ten
                    // are null.
                    io.reactivex.Observable request = AppApiClient.getInstance().getProfileApi()
                            .updateProfile(null, null, null, null, null, null, null, null, null, null, url)
                            .compose(N.IOMain()).compose(ApiResultMapper.unwrap());
                    // On success, SuccessConsumer with kind 3 receives the same URL; errors go to
                    // MyMomentsErrorConsumer with kind 3.
                    SuccessConsumer onSuccess = new SuccessConsumer(3, activity, url);
                    MyMomentsErrorConsumer onError = new MyMomentsErrorConsumer(activity, 3);
                    io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onSuccess, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                    request.subscribe(observer);
                    // Held in activity.disposables alongside the activity's other subscriptions.
                    activity.disposables.add(observer);
                } else {
                    activity.runOnUiThread(new androidx.activity.l_2(activity, 7));
                }
                break;
            default:
                // Any value here must be a Throwable; its message is toasted, with delete_fail as
                // the fallback.
                activity.runOnUiThread(new MyMomentsErrorRunnable(2, activity, (Throwable) obj));
                break;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        MyMomentsActivity activity = this.activity;
        // Only RESULT_OK with data proceeds; only the first selected item is used.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                try {
                    ArrayList<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                    if (list != null && !list.isEmpty()) {
                        String fileAbsolutePath = GetFilePathFromUri.getFileAbsolutePath(activity,
                                Uri.parse(list.get(0).getAvailablePath()));
                        if (fileAbsolutePath != null && MediaFileUtil.isImageType(fileAbsolutePath)) {
                            activity.showWaiting();
                            FileUploader.getInstance();
                            io.reactivex.Observable upload = FileUploader.uploadFile(fileAbsolutePath);
                            // Chains back into this class: the kind 2 instance receives the
                            // uploaded URL and starts the profile update.
                            MyMomentsImageHandler onSuccess = new MyMomentsImageHandler(activity, 2);
                            // Upload errors go through kind 2, which wraps them in
                            // MyMomentsResultRunnable.
                            MyMomentsErrorConsumer onError = new MyMomentsErrorConsumer(activity, 2);
                            io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onSuccess, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                            upload.subscribe(observer);
                            activity.disposables.add(observer);
                        } else {
                            // A null path or a non-image file shows a fixed message and stops
                            // before any upload.
                            activity.toast("\u8bf7\u9009\u62e9\u56fe\u7247");
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from reading the selection or starting the upload are toasted by
                    // their message.
                    activity.toast(e.getMessage());
                }
            }
        }
    }
}
