/*
 * Click listener for PostMomentActivity. Kind 0 opens the visibility options, and any other kind
 * opens the selected video in an outside player. The video is shared as a FileProvider content URI
 * with read permission granted, and a missing file or a failed start ends in a toast.
 */
package app.moments;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.jieqiunvshen.app.R;

import java.io.File;

public final class PostMomentVideoClickListener implements View.OnClickListener {
    public final PostMomentActivity activity;
    public final int kind;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PostMomentActivity postMomentActivity = this.activity;
        switch (kind) {
            case 0:
                // Kind 0 passes the activity to the static showVisibilityOptions.
                PostMomentActivity.showVisibilityOptions(postMomentActivity);
                return;
            default:
                // A null or empty videoPath makes the click do nothing, with no toast.
                if (!TextUtils.isEmpty(postMomentActivity.videoPath)) {
                    File file = new File(postMomentActivity.videoPath);
                    // A path whose file no longer exists gets a toast instead of a chooser.
                    if (!file.exists()) {
                        Toast.makeText(postMomentActivity, "视频文件不存在", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        // The authority is the package name plus .fileProvider. It must match a
                        // provider declared for the app, or getUriForFile throws
                        // IllegalArgumentException.
                        Uri uriForFile = FileProvider.getUriForFile(postMomentActivity, postMomentActivity.getPackageName() + ".fileProvider", file);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(uriForFile, "video/*");
                        // The flag lets the chosen player
                        // read the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // createChooser asks the user which app to use, with
                            // moments_post_title as its title. Any exception from startActivity is
                            // turned into a cannot-play toast.
                            postMomentActivity.startActivity(Intent.createChooser(intent, postMomentActivity.getString(R.string.moments_post_title)));
                            break;
                        } catch (Exception e) {
                            Toast.makeText(postMomentActivity, "无法播放视频", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * kind chooses the click behaviour: 0 opens visibility options, and any other value plays the
     * video.
     */
    public PostMomentVideoClickListener(PostMomentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
