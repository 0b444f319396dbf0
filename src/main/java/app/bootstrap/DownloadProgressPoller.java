/*
 * Periodically queries DownloadManager for one download and reports its percentage to
 * ApkUpdateDownloader.progressCallback. It re-posts itself until the download succeeds, fails, or
 * is no longer the stored pending download. Success is handed to onDownloadComplete; failure tears
 * down the stored state, receiver and callback the same way onDownloadComplete does. It polls
 * every 500 ms while a callback is set and every 1000 ms otherwise.
 */
package app.bootstrap;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.L;

import app.bootstrap.ApkUpdateDownloader.DownloadCallback;
import app.chat.dispatch.IntCallbackTask;
import app.runnables.EmptyResultRunnable;


public final class DownloadProgressPoller implements Runnable {
    public final Context context;
    public final long downloadId;
    public DownloadProgressPoller(Context context, long downloadId) {
        this.context = context;
        this.downloadId = downloadId;
    }
    @Override
    public final void run() {
        Context context = this.context;
        long id = downloadId;
        // Stops for good once the stored id differs, e.g. after clearPendingDownload makes it -1
        // or a newer download has replaced it.
        if (ApkUpdateDownloader.getDownloadId(context) != id) {
            return;
        }
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            return;
        }
        Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(id));
        try {
            boolean moveToFirst = cursor != null && cursor.moveToFirst();
            if (moveToFirst) {
                int totalCol = cursor.getColumnIndex("total_size");
                int soFarCol = cursor.getColumnIndex("bytes_so_far");
                int progress = -1;
                if (totalCol >= 0 && soFarCol >= 0) {
                    long total = cursor.getLong(totalCol);
                    long soFar = cursor.getLong(soFarCol);
                    // total_size is not positive until the size is known, which leaves progress at
                    // -1. For example, 3,000,000 of 12,000,000 bytes gives 25, and Math.min caps
                    // the result at 100.
                    if (total > 0) {
                        progress = (int) Math.min(100, (soFar * 100) / total);
                    }
                }
                DownloadCallback callback = ApkUpdateDownloader.progressCallback;
                if (callback != null) {
                    // Progress is posted before the status check, so a finished download still
                    // reports its last percentage.
                    Common.UIHandler.post(new IntCallbackTask(progress, 1, callback));
                }
                // A missing status column counts as failed; 16 is DownloadManager.STATUS_FAILED
                // and 8 is STATUS_SUCCESSFUL.
                int status = 16;
                int statusCol = cursor.getColumnIndex("status");
                if (statusCol >= 0) {
                    status = cursor.getInt(statusCol);
                }
                if (status == 8) {
                    L.d("ApkUpdateDownloader", "poll detected download complete id=" + id);
                    // Nothing is re-posted here, because onDownloadComplete cancels polling
                    // itself.
                    ApkUpdateDownloader.onDownloadComplete(context, id, 0);
                } else if (status == 16) {
                    Toast.makeText(context, R.string.version_apk_download_failed, Toast.LENGTH_SHORT).show();
                    ApkUpdateDownloader.clearPendingDownload(context);
                    ApkUpdateDownloader.cancelProgressPolling();
                    ApkUpdateDownloader.unregisterCompleteReceiver(context);
                    DownloadCallback downloadCallback = ApkUpdateDownloader.progressCallback;
                    ApkUpdateDownloader.progressCallback = null;
                    if (downloadCallback != null) {
                        Common.UIHandler.post(new EmptyResultRunnable(downloadCallback, 18));
                    }
                } else {
                    // Pending, running and paused downloads keep being polled.
                    int delay = (ApkUpdateDownloader.progressCallback != null) ? 500 : 1000;
                    Common.UIHandler.postDelayed(this, (long) delay);
                }
            } else {
                // The row is not visible yet, so polling continues at the same rate.
                int retryDelay = (ApkUpdateDownloader.progressCallback != null) ? 500 : 1000;
                Common.UIHandler.postDelayed(this, (long) retryDelay);
            }
        } catch (Throwable error) {
            // The cursor is closed manually on both paths. A close failure during an error is
            // attached as suppressed so that the original error is rethrown.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
            }
            throw error;
        }
        if (cursor != null) {
            cursor.close();
        }
    }
}
