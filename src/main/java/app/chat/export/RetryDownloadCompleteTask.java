/*
 * Re-enters ApkUpdateManager.onDownloadComplete after the delay set by scheduleDownloadRetry,
 * passing attempt + 1; a task built with attempt 7 calls with 8, and the next schedule then gives
 * up.
 */
package app.chat.export;

import android.content.Context;

/**
 * 用于在延迟后重试 {@link ApkUpdateManager#onDownloadComplete} 的任务。
 *
 * @see ApkUpdateManager#onDownloadComplete
 */
public final class RetryDownloadCompleteTask implements Runnable {
    public final Context context;
    public final long downloadId;
    public final int attempt;

    public RetryDownloadCompleteTask(Context context, long downloadId, int attempt) {
        this.context = context;
        this.downloadId = downloadId;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        ApkUpdateManager.onDownloadComplete(context, downloadId, attempt + 1);
    }
}
