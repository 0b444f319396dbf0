/*
 * Callback for MomentsActivity that handles two kinds of input. As an RxJava Consumer it receives
 * a URL string and saves it through a profile update request; an empty value posts
 * MomentsUploadTask instead. As an ActivityResultCallback it takes a picked media file and opens
 * PostMomentActivity through the activity's postLauncher. Requests are tied to the activity's
 * disposables.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter2;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.MediaFileUtil;

import java.util.ArrayList;

import app.callback.ResultCallback;

public final class MomentsActivityCallbacks implements ActivityResultCallback, MomentsAdapter2.OnHeaderClickListener, MomentsAdapter2.OnCommentClickListener, io.reactivex.functions.Consumer {

    public final MomentsActivity activity;

    public MomentsActivityCallbacks(MomentsActivity momentsActivity) {
        this.activity = momentsActivity;
    }

    @Override
    public final void accept(Object obj) {

        // The Consumer input must be a String; anything else fails this cast.
        String str = (String) obj;
        final int scrollOffset = MomentsActivity.INITIAL_SCROLL_OFFSET;


        MomentsActivity momentsActivity = this.activity;

        // A null or empty string sends no request. MomentsUploadTask with kind 1 is posted to the
        // UI thread instead.
        if (str != null && !str.isEmpty()) {
            // updateProfile takes eleven arguments here. The string fills only the last one; the
            // other ten are null.
            io.reactivex.Observable request = AppApiClient.getInstance().getProfileApi().updateProfile(null, null, null, null, null, null, null, null, null, null, str).compose(N.IOMain()).compose(ApiResultMapper.unwrap());

            // Success goes to ResultCallback with kind 2, the activity and the URL. Errors go to
            // MomentsMediaHandler.
            ResultCallback onSuccess = new ResultCallback(2, momentsActivity, str);
            MomentsMediaHandler onError = new MomentsMediaHandler(momentsActivity);

            io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onSuccess, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());

            request.subscribe(observer);
            momentsActivity.disposables.add(observer);
        } else {
            momentsActivity.runOnUiThread(new MomentsUploadTask(momentsActivity, 1));
        }


    }


    @Override
    public final void onActivityResult(Object obj) {

        ActivityResult result = (ActivityResult) obj;


        MomentsActivity momentsActivity = this.activity;
        // Cancelled results and results without data are ignored.
        if ((result).getResultCode() == Activity.RESULT_OK && (result).getData() != null) {
            Intent intent = (result).getData();
            // An empty or missing "fileUrl" ends handling with no message at all.
            String stringExtra = intent.getStringExtra("fileUrl");
            if (!TextUtils.isEmpty(stringExtra)) {
                String firstFrameUrl = intent.getStringExtra("firstFrameUrl");
                // Video is tested before image. Example: a path classed as video starts
                // PostMomentActivity with "videoPath" and, if present, "firstFramePath". An image
                // path instead gets "photoPaths" as a one-element list.
                if (MediaFileUtil.isVideoType(stringExtra)) {

                    Intent videoIntent = new Intent(momentsActivity, PostMomentActivity.class);
                    videoIntent.putExtra("videoPath", stringExtra);

                    if (!TextUtils.isEmpty(firstFrameUrl)) {
                        videoIntent.putExtra("firstFramePath", firstFrameUrl);
                    }
                    ActivityResultLauncher<Intent> videoLauncher = momentsActivity.postLauncher;
                    videoLauncher.launch(videoIntent);
                } else if (MediaFileUtil.isImageType(stringExtra)) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(stringExtra);
                    Intent photoIntent = new Intent(momentsActivity, PostMomentActivity.class);
                    photoIntent.putStringArrayListExtra("photoPaths", arrayList);
                    ActivityResultLauncher<Intent> photoLauncher = momentsActivity.postLauncher;
                    photoLauncher.launch(photoIntent);
                } else {
                    // Shown for a non-empty file URL that is neither video nor image type.
                    Toast.makeText(momentsActivity, "不支持的文件类型", Toast.LENGTH_SHORT).show();
                }
            }


        }


    }


}
