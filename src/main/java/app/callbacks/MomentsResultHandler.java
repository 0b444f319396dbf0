/*
 * Callback for the moments screen. As an RxJava consumer, it forwards an AppApiResult to a
 * CallHistoryUpdateTask of kind 5 that runs on the UI thread. As an activity-result callback, its
 * type picks the branch. Type 0 reloads the list from page 1 after a RESULT_OK. Any other type
 * turns the images chosen in the picture selector into absolute file paths and opens
 * PostMomentActivity through the activity's postMomentLauncher.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter2;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import app.click.CallHistoryUpdateTask;

import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.MediaFileUtil;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class MomentsResultHandler implements ActivityResultCallback, MomentsAdapter2.Listener, Consumer {
    public final int type;
    public final MomentsActivity activity;

    public MomentsResultHandler(MomentsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        AppApiResult result = (AppApiResult) o;
        Activity activity = this.activity;
        activity.runOnUiThread(new CallHistoryUpdateTask(5, activity, result));
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (type) {
            case 0: {
                ActivityResult result = (ActivityResult) o;
                // After a successful post, pageNum is reset before
                // reloading so paging restarts from page 1.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.pageNum = 1;
                    activity.loadMoments(1, false);
                }
                return;
            }
            default: {
                ActivityResult result = (ActivityResult) o;
                // A cancelled result and a null data intent are both ignored without any message.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        try {
                            ArrayList<LocalMedia> selected = PictureSelector.obtainSelectorList(data);
                            // A null or empty selection also ends silently; the toast below
                            // appears only when a non-empty selection yields no usable images.
                            if (selected != null && !selected.isEmpty()) {
                                ArrayList<String> paths = new ArrayList<>();
                                for (LocalMedia media : selected) {
                                    // Each item's available path is parsed as a Uri and resolved
                                    // to an absolute path. Items that resolve to null or fail the
                                    // image-type check are dropped, so if one of three picks is
                                    // not an image type, two paths remain.
                                    String fileAbsolutePath = GetFilePathFromUri.getFileAbsolutePath(activity,
                                            Uri.parse(media.getAvailablePath()));
                                    if (fileAbsolutePath != null && MediaFileUtil.isImageType(fileAbsolutePath)) {
                                        paths.add(fileAbsolutePath);
                                    }
                                }
                                if (paths.isEmpty()) {
                                    Toast.makeText(activity, "\u8bf7\u9009\u62e9\u56fe\u7247", Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent(activity, PostMomentActivity.class);
                                    // The kept paths reach the post screen under the photoPaths
                                    // extra.
                                    intent.putStringArrayListExtra("photoPaths", paths);
                                    activity.postMomentLauncher.launch(intent);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while reading or resolving the selection is reported
                            // as a short toast of its message.
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
        }
    }
}
