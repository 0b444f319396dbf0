/*
 * Handles the Boolean outcome of a file download on the favorite detail screen. It first clears
 * the activity's stored cancellation handle and closes the progress dialog. Then it picks one of
 * three outcomes. If the screen is finishing or the download was cancelled, it drops the temporary
 * file. If the download succeeded with a non-empty file, it moves the file to its final path and
 * opens it. Otherwise it deletes the file and shows a save-failure toast.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import com.lorvovo.chat.ui.user.MessageFavoriteDetailActivity;

import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.GetFilePathFromUri;

import java.io.File;


/**
 * Reads a download result.
 */
public final class DownloadFileConsumer implements io.reactivex.functions.Consumer {
    /**
     * The four fields are typed Object and cast in accept, so callers must pass the activity,
     * cancellation, temporary file and final file in that order.
     */
    public final Object activity;
    public final Object cancellation;
    public final Object sourceFile;
    public final Object targetFile;

    public DownloadFileConsumer(Object activity, Object cancellation, Object sourceFile, Object targetFile) {
        this.activity = activity;
        this.cancellation = cancellation;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
    }

    @Override
    public final void accept(Object obj) {
        MessageFavoriteDetailActivity messageFavoriteDetailActivity = (MessageFavoriteDetailActivity) this.activity;
        Common.DownloadCancellation downloadCancellation = (Common.DownloadCancellation) this.cancellation;
        File file = (File) this.sourceFile;
        File file2 = (File) this.targetFile;
        Boolean bool = (Boolean) obj;
        // Cleared on every outcome, so the activity never keeps a handle to a download that has
        // ended.
        messageFavoriteDetailActivity.downloadCancellation = null;
        if (messageFavoriteDetailActivity.progressDialog.isShowing()) {
            messageFavoriteDetailActivity.progressDialog.dismiss();
        }
        // Teardown and cancellation are checked before success, so a cancelled or orphaned
        // download is never opened, even if it completed.
        if (messageFavoriteDetailActivity.isFinishing() || messageFavoriteDetailActivity.isDestroyed() || downloadCancellation.isCancelled()) {
            file.delete();
        } else if (bool.booleanValue() && file.length() > 0 && file.renameTo(file2)) {
            try {
                GetFilePathFromUri.openFile(messageFavoriteDetailActivity, file2.getAbsolutePath());
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(messageFavoriteDetailActivity, "请安装支持此文件格式的应用后查看", Toast.LENGTH_LONG).show();
            }
        } else {
            // Covers a false result, an empty file or a failed rename; the temporary file is
            // deleted before the retry prompt.
            file.delete();
            Toast.makeText(messageFavoriteDetailActivity, "文件保存失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
