/*
 * Handles the result of an image pick on MomentsActivity and starts an upload of the chosen file.
 * As an RxJava Consumer, it also posts an error to the activity's UI thread. onActivityResult
 * resolves the first selected item to a file path and checks that it is an image. It then shows a
 * waiting indicator, subscribes a LambdaObserver to FileUploader.uploadFile and adds that observer
 * to activity.disposables. Success goes to MomentsUploadConsumer and errors go to
 * MomentsActivityConsumer with kind 4.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.MediaFileUtil;

import java.util.ArrayList;

import app.upload.FileUploader;

public final class MomentsMediaHandler implements ActivityResultCallback, MomentsAdapter.OnLikeClickListener, io.reactivex.functions.Consumer {
    public final MomentsActivity activity;

    public MomentsMediaHandler(MomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // Any value passed in must be a Throwable; it is wrapped in a MomentsErrorRunnable and run
        // on the UI thread.
        Throwable error = (Throwable) obj;
        MomentsActivity activity = this.activity;
        activity.runOnUiThread(new MomentsErrorRunnable(1, activity, error));
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        MomentsActivity activity = this.activity;
        // Cancelled picks and results without data are ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                try {
                    // Only the first item of the selection is used; any further items are ignored.
                    ArrayList<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                    if (list != null && !list.isEmpty()) {
                        String fileAbsolutePath = GetFilePathFromUri.getFileAbsolutePath(activity,
                                Uri.parse(list.get(0).getAvailablePath()));
                        // A null path or a non-image file shows a fixed toast and uploads nothing.
                        if (fileAbsolutePath != null && MediaFileUtil.isImageType(fileAbsolutePath)) {
                            activity.showWaiting();
                            FileUploader.getInstance();
                            io.reactivex.Observable upload = FileUploader.uploadFile(fileAbsolutePath);
                            MomentsUploadConsumer onSuccess = new MomentsUploadConsumer(activity);
                            MomentsActivityConsumer onError = new MomentsActivityConsumer(activity, 4);
                            io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onSuccess, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                            upload.subscribe(observer);
                            // Added to activity.disposables so it is held with the activity's
                            // other subscriptions.
                            activity.disposables.add(observer);
                        } else {
                            Toast.makeText(activity, "\u8bf7\u9009\u62e9\u56fe\u7247", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the selection or starting the upload is shown as
                    // a toast of its message.
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
