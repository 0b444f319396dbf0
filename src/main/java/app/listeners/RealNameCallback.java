/*
 * Drives the real-name screen's list data and image upload. As an RxJava Consumer it replaces
 * RealNameActivity's contents list with the data from a successful AppApiResult. As an
 * ActivityResultCallback it takes the first picked media item, resolves it to a file path, and
 * uploads it when it is an image. The upload observer is kept in the activity's disposables.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.jieqiunvshen.app.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import app.callback.ActivityCallbackDispatcher;
import io.reactivex.functions.Consumer;
import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.MediaFileUtil;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.Observable;
import com.lorvovo.chat.api.FileUploader;

import java.util.ArrayList;
import java.util.Collection;
import io.reactivex.internal.functions.Functions;

public final class RealNameCallback implements ActivityResultCallback, Consumer {
    public final RealNameActivity activity;

    public RealNameCallback(RealNameActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void accept(Object o) {
        AppApiResult result = (AppApiResult) o;
        RealNameActivity realNameActivity = activity;
        realNameActivity.getClass();
        // A null, failed or data-less result leaves the current list untouched; the data must be a
        // Collection or the cast fails.
        if (result != null && result.isSuccess() && result.getData() != null) {
            // Clearing first makes this a replacement rather than an append.
            realNameActivity.contents.clear();
            realNameActivity.contents.addAll((Collection) result.getData());
        }
    }
    @Override
    public final void onActivityResult(Object object) {
        ActivityResult result = (ActivityResult) object;
        RealNameActivity realNameActivity = activity;
        realNameActivity.getClass();
        // Cancelled picks and a missing Intent do nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                try {
                    ArrayList<LocalMedia> selectedMediaList = PictureSelector.obtainSelectorList(intent);
                    // An empty selection is ignored, and only the first item is used when several
                    // are picked.
                    if (selectedMediaList != null && !selectedMediaList.isEmpty()) {
                        String sourceUri = selectedMediaList.get(0).getAvailablePath();
                        // The available path is parsed as a Uri and resolved to an absolute file
                        // path before the type check.
                        String path = GetFilePathFromUri.getFileAbsolutePath(realNameActivity, Uri.parse(sourceUri));
                        // A path that cannot be resolved also gets the image-only toast.
                        if (path != null && MediaFileUtil.isImageType(path)) {
                            realNameActivity.showWaiting();
                            FileUploader.getInstance().getClass();
                            Observable apiObservable = FileUploader.upload(path);
                            ProfileResultConsumer checkedBinder = new ProfileResultConsumer(realNameActivity, 0);
                            ActivityCallbackDispatcher outerRunner = new ActivityCallbackDispatcher(realNameActivity, 25);
                            // LambdaObserver takes onNext first and onError second, so outerRunner
                            // receives each upload result and checkedBinder receives any failure;
                            // completion and subscription do nothing.
                            LambdaObserver observer = new LambdaObserver<>(outerRunner, checkedBinder, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                            apiObservable.subscribe(observer);
                            // Adding the observer to disposables keeps it with the activity's
                            // other subscriptions.
                            realNameActivity.disposables.add(observer);
                        } else {
                            Toast.makeText(realNameActivity, realNameActivity.getString(R.string.real_name_select_image_only), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the selection, resolving its path or starting
                    // the upload is shown as a toast with its message.
                    Toast.makeText(realNameActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
