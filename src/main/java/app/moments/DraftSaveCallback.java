/*
 * Serves a PostMomentActivity in two roles. As an activity result callback, it takes a picked
 * media path from the returned intent and adds it to the post, either as the single video or as
 * one more image. As an RxJava Consumer, it handles a failed draft save: it clears the saving
 * flag, dismisses the wait indicator and shows a fixed toast.
 */
package app.moments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.ui.moments.PostMomentActivity;

import io.openim.android.ouicore.utils.MediaFileUtil;

import java.io.File;
import java.util.ArrayList;
import io.reactivex.functions.Consumer;

public final class DraftSaveCallback implements ActivityResultCallback, Consumer {
    public final PostMomentActivity activity;

    public DraftSaveCallback(PostMomentActivity postMomentActivity) {
        this.activity = postMomentActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        PostMomentActivity activity = this.activity;
        Intent data = result.getData();
        // A cancelled pick or a missing intent or path is ignored.
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            String stringExtra = data.getStringExtra("fileUrl");
            if (!TextUtils.isEmpty(stringExtra)) {
                boolean videoType = MediaFileUtil.isVideoType(stringExtra);
                ArrayList images = activity.photoUris;
                // A video is only accepted when no images were picked
                if (videoType && images.isEmpty()) {
                    // The first-frame extra is read without a check, so firstFramePath may be
                    // null. refreshMediaPreview runs only after both paths are stored.
                    activity.videoPath = stringExtra;
                    activity.firstFramePath = data.getStringExtra("firstFrameUrl");
                    activity.refreshMediaPreview();
                } else if (MediaFileUtil.isImageType(stringExtra) && images.size() < 9) {
                    images.add(Uri.fromFile(new File(stringExtra)));
                    // notifyDataSetChanged redraws the whole photo grid rather than only the added
                    // entry.
                    activity.photoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        PostMomentActivity activity = this.activity;
        // PostConfirmClickListener sets savingDraft to true before it starts the save; resetting
        // it here ends that in-progress state on failure.
        activity.savingDraft = false;
        activity.cancelWaiting();
        activity.toast("\u8349\u7a3f\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
    }
}
