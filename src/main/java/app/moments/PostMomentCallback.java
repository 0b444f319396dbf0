/*
 * Handles several PostMomentActivity events. Gallery picks are added to photoUris up to nine
 * photos in total. A publish error passed to accept is shown through TaskRunner type 6 on the UI
 * thread. run completes a draft save by clearing the saving flag, ending the wait, showing a toast
 * and closing the page.
 */
package app.moments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.ui.main.TaskRunner;
import com.lorvovo.chat.ui.moments.PhotoGridAdapter;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.MediaFileUtil;

import java.io.File;
import java.util.ArrayList;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

/** PostMomentActivity 的回调：选图结果、发布失败与草稿保存。 */
public final class PostMomentCallback implements ActivityResultCallback,
        Action, PhotoGridAdapter.PhotoRemoveListener, Consumer {
    public final PostMomentActivity activity;

    public PostMomentCallback(PostMomentActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Object value) {
        activity.runOnUiThread(new TaskRunner(6, activity, (Throwable) value));
    }

    @Override public void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        // Other codes and missing data do nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                try {
                    ArrayList<LocalMedia> selected = PictureSelector.obtainSelectorList(data);
                    ArrayList photoUris = activity.photoUris;
                    // 最多 9 张
                    int remaining = 9 - photoUris.size();
                    for (int position = 0; position < selected.size() && position < remaining; position++) {
                        String realPath = GetFilePathFromUri.getFileAbsolutePath(activity,
                                Uri.parse(selected.get(position).getAvailablePath()));
                        // Picks that fail to resolve or are not images are skipped quietly, yet
                        // each still uses up one of the remaining slots.
                        if (realPath != null && MediaFileUtil.isImageType(realPath)) {
                            photoUris.add(Uri.fromFile(new File(realPath)));
                        }
                    }
                    // The adapter is refreshed even when nothing was added.
                    activity.photoAdapter.notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                }
                // Reached only after an exception is caught, because the success path returns
                // first.
                Toast.makeText(activity, "\u9009\u62e9\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override public void run() {
        // Runs once the draft has been saved. The page closes right after the toast.
        activity.savingDraft = false;
        activity.cancelWaiting();
        activity.toast("\u8349\u7a3f\u5df2\u4fdd\u5b58");
        activity.finish();
    }

}
