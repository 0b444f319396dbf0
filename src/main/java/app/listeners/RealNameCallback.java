package app.listeners;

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
import functions.Consumer2;
import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.MediaFileUtil;
import observers.ResultObserver;
import reactive.ApiObservable;
import upload.UploadService;

import java.util.ArrayList;
import java.util.Collection;

public final class RealNameCallback implements ActivityResultCallback, Consumer2 {
    public final RealNameActivity activity;

    public RealNameCallback(RealNameActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void accept(Object o) {
        AppApiResult result = (AppApiResult) o;
        int state = RealNameActivity.DEFAULT_STATE;
        RealNameActivity realNameActivity = activity;
        realNameActivity.getClass();
        if (result != null && result.isSuccess() && result.getData() != null) {
            realNameActivity.items.clear();
            realNameActivity.items.addAll((Collection) result.getData());
        }
    }
    @Override
    public final void onActivityResult(Object object) {
        ActivityResult result = (ActivityResult) object;
        int state = RealNameActivity.DEFAULT_STATE;
        RealNameActivity realNameActivity = activity;
        realNameActivity.getClass();
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                try {
                    ArrayList<LocalMedia> selectedMediaList = PictureSelector.obtainSelectorList(intent);
                    if (selectedMediaList != null && !selectedMediaList.isEmpty()) {
                        String sourceUri = selectedMediaList.get(0).getAvailablePath();
                        String path = GetFilePathFromUri.getFileAbsolutePath(realNameActivity, Uri.parse(sourceUri));
                        if (path != null && MediaFileUtil.isImageType(path)) {
                            realNameActivity.showWaiting();
                            UploadService.getInstance().getClass();
                            ApiObservable apiObservable = UploadService.upload(path);
                            CheckedBinder checkedBinder = new CheckedBinder(realNameActivity, 0);
                            ActivityCallbackDispatcher outerRunner = new ActivityCallbackDispatcher(realNameActivity, 25);
                            ResultObserver observer = new ResultObserver(outerRunner, checkedBinder);
                            apiObservable.subscribe(observer);
                            realNameActivity.disposables.add(observer);
                        } else {
                            Toast.makeText(realNameActivity, realNameActivity.getString(R.string.real_name_select_image_only), 0).show();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(realNameActivity, e.getMessage(), 0).show();
                }
            }
        }
    }
}
