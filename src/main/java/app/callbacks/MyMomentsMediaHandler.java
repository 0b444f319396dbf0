/*
 * Reads a fileUrl extra from a returned activity result and opens PostMomentActivity for it
 * through activity.postMomentLauncher. As an RxJava Consumer, it also posts errors to
 * MyMomentsActivity's UI thread. A video URL is sent as videoPath, with an optional
 * firstFramePath. An image URL is sent as a one-element photoPaths list. Any other file type gets
 * a fixed toast and nothing is launched.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsAdapter;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

import io.openim.android.ouicore.utils.MediaFileUtil;

import java.util.ArrayList;

public final class MyMomentsMediaHandler implements MyMomentsAdapter.FavoriteActionListener, MyMomentsAdapter.CommentActionListener,
        ActivityResultCallback, io.reactivex.functions.Consumer {
    public final int kind;
    public final MyMomentsActivity activity;

    public MyMomentsMediaHandler(MyMomentsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        MyMomentsActivity activity = this.activity;
        // Kind 3 and the default use MyMomentsErrorRunnable with 0 and 1, which share the network
        // fallback message; kind 4 uses MyMomentsResultRunnable.
        switch (kind) {
            case 3:
                activity.runOnUiThread(new MyMomentsErrorRunnable(0, activity, (Throwable) obj));
                break;
            case 4:
                activity.runOnUiThread(new MyMomentsResultRunnable(1, activity, (Throwable) obj));
                break;
            default:
                activity.runOnUiThread(new MyMomentsErrorRunnable(1, activity, (Throwable) obj));
                break;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        MyMomentsActivity activity = this.activity;
        // Work continues only for RESULT_OK with data and a non-empty fileUrl extra; anything
        // else is dropped without feedback.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String fileUrl = data.getStringExtra("fileUrl");
                if (!TextUtils.isEmpty(fileUrl)) {
                    String firstFrameUrl = data.getStringExtra("firstFrameUrl");
                    // Video is checked before image, so a URL that passes both checks is posted as
                    // a video.
                    boolean videoType = MediaFileUtil.isVideoType(fileUrl);
                    // Read once and shared by both launch branches.
                    ActivityResultLauncher<Intent> launcher = activity.postMomentLauncher;
                    if (videoType) {
                        Intent intent = new Intent(activity, PostMomentActivity.class);
                        intent.putExtra("videoPath", fileUrl);
                        // The frame path is added only when it is present, so PostMomentActivity
                        // gets no firstFramePath extra for a missing frame.
                        if (!TextUtils.isEmpty(firstFrameUrl)) {
                            intent.putExtra("firstFramePath", firstFrameUrl);
                        }
                        launcher.launch(intent);
                    } else if (MediaFileUtil.isImageType(fileUrl)) {
                        // Wrapped in a list because photoPaths is a string array list extra; a
                        // single path gives a list of size 1.
                        ArrayList<String> list = new ArrayList<>();
                        list.add(fileUrl);
                        Intent intent = new Intent(activity, PostMomentActivity.class);
                        intent.putStringArrayListExtra("photoPaths", list);
                        launcher.launch(intent);
                    } else {
                        activity.toast("\u4e0d\u652f\u6301\u7684\u6587\u4ef6\u7c7b\u578b");
                    }
                }
            }
        }
    }
}
