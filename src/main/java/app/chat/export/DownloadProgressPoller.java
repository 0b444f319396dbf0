/*
 * Self-reposting UI-handler task that follows one DownloadManager download. Each run reads the
 * download's row and posts the percent for ApkUpdateManager.installListener. It then hands success
 * to ApkUpdateManager.onDownloadComplete, tears tracking down on failure, or posts itself again.
 * The loop stops once the download id saved by ApkUpdateManager no longer equals downloadId.
 */
package app.chat.export;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.L;

/**
 * 轮询系统 {@link DownloadManager} 计算下载进度、已完成时触发安装流程，并在失败时清理下载状态与回调。
 */
public final class DownloadProgressPoller implements Runnable {
    public final Context context;
    public final long downloadId;

    public DownloadProgressPoller(Context context, long downloadId) {
        this.context = context;
        this.downloadId = downloadId;
    }

    @Override
    public void run() {
        Context context = this.context;
        // When the download id has been cleared or replaced, returns without reposting, which ends
        // the loop.
        if (ApkUpdateManager.getDownloadId(context) != this.downloadId) {
            return;
        }
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            return;
        }
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(this.downloadId);
        try (Cursor cursor = dm.query(query)) {
            if (cursor != null && cursor.moveToFirst()) {
                int totalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int soFarIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int progress = -1;
                if (totalIndex >= 0 && soFarIndex >= 0) {
                    long total = cursor.getLong(totalIndex);
                    long soFar = cursor.getLong(soFarIndex);
                    if (total > 0) {
                        // The percent is rounded down and capped at 100, so 5,242,880 of
                        // 10,485,760 bytes gives 50; it stays -1 when the total is unknown or not
                        // positive.
                        progress = (int) Math.min(100L, (soFar * 100L) / total);
                    }
                }
                ApkUpdateManager.InstallListener progressListener = ApkUpdateManager.installListener;
                if (progressListener != null) {
                    // Posted on every run that finds a row, including runs where progress is -1.
                    Common.UIHandler.post(new app.ui.click.ErrorPostRunnable(progress, 1, progressListener));
                }
                int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = statusIndex >= 0 ? cursor.getInt(statusIndex) : DownloadManager.STATUS_FAILED;
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    L.d("ApkUpdateDownloader", "poll detected download complete id=" + this.downloadId);
                    // No repost here: onDownloadComplete and its retries take over, and they
                    // cancel polling on success.
                    ApkUpdateManager.onDownloadComplete(context, this.downloadId, 0);
                    return;
                }
                if (status == DownloadManager.STATUS_FAILED) {
                    // Same teardown as the failed branch of onDownloadComplete: toast, clear saved
                    // state, stop polling, drop the receiver and release the listener.
                    Toast.makeText(context, R.string.version_apk_download_failed, Toast.LENGTH_SHORT).show();
                    ApkUpdateManager.clearDownloadState(context);
                    ApkUpdateManager.cancelProgressPolling();
                    ApkUpdateManager.unregisterDownloadReceiver(context);
                    ApkUpdateManager.InstallListener failListener = ApkUpdateManager.installListener;
                    ApkUpdateManager.installListener = null;
                    if (failListener != null) {
                        Common.UIHandler.post(new androidx.activity.b_2(failListener, 10));
                    }
                    return;
                }
            }
        }
        // Also reached when the row is missing or the download is pending, running or paused;
        // while a listener is set, the interval drops from 1000 ms to 500 ms.
        Common.UIHandler.postDelayed(this, ApkUpdateManager.installListener != null ? 500L : 1000L);
    }
}
