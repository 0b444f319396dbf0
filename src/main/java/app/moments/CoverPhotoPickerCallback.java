/*
 * Handles the result of a photo pick for the moments cover. On an OK result it takes the first
 * selected item and turns its available path into an absolute file path. If that path is an image,
 * it goes to the helper's coverCallback; otherwise a short invalid-photo toast is shown. The
 * helper given at construction supplies both the activity used for path lookup and toasts, and the
 * consumer that receives the path.
 */
package app.moments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.chat.ui.moments.MomentsAdapter2;
import com.lorvovo.chat.ui.moments.MomentsAdapter3;
import com.jieqiunvshen.app.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.MediaFileUtil;

import java.util.List;

/** 封面图片选择结果回调。 */
public final class CoverPhotoPickerCallback implements MomentsAdapter2.OnHeaderClickListener,
        MomentsAdapter3.MomentsPostCallback, ActivityResultCallback {
    /**
     * Read on each result for its activity and coverCallback, so it must be non-null before any
     * result arrives.
     */
    public final CoverPickerHelper pickerHost;

    public CoverPhotoPickerCallback(CoverPickerHelper pickerHost) {
        this.pickerHost = pickerHost;
    }

    @Override public void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        CoverPickerHelper host = pickerHost;
        AppCompatActivity activity = host.activity;
        // Other codes and missing data do nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String source = null;
                try {
                    // A null or empty selection returns quietly, with no toast. When several items
                    // come back, only the first is used.
                    List list = PictureSelector.obtainSelectorList(data);
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    String availablePath = ((LocalMedia) list.get(0)).getAvailablePath();
                    if (!TextUtils.isEmpty(availablePath)) {
                        // A RuntimeException from parsing or lookup is swallowed, which leaves
                        // source null so the toast below is shown.
                        source = GetFilePathFromUri.getFileAbsolutePath(activity, Uri.parse(availablePath));
                    }
                } catch (RuntimeException e) {
                }
                // A failed lookup and a non-image path both end at the same toast.
                if (source != null && MediaFileUtil.isImageType(source)) {
                    host.coverCallback.accept(source);
                } else {
                    Toast.makeText(activity, R.string.moments_cover_invalid_photo, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
