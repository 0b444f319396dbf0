/*
 * Delayed task from scheduleCompleteRetry that checks a download's completion again.
 */
package app.bootstrap;

import android.content.Context;

public final class DownloadCompleteRetry implements Runnable {
    public final Context context;
    public final long downloadId;
    public final int attempt;
    public DownloadCompleteRetry(Context context, long downloadId, int attempt) {
        this.context = context;
        this.downloadId = downloadId;
        this.attempt = attempt;
    }
    @Override
    public final void run() {
        // Passing attempt + 1 is what lets scheduleCompleteRetry stop after 8 retries.
        ApkUpdateDownloader.onDownloadComplete(context, downloadId, attempt + 1);
    }
}
