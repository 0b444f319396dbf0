/*
 * Posted to run later, this task calls back into the install step for the same download with a
 * raised attempt number.
 */
package app.chat.export;

import android.content.Context;

/**
 * Tries the install of a finished download again, one attempt later (the download's file URI was
 * not there yet).
 */
public final class InstallRetryTask implements Runnable {
    /**
     * context and downloadId pass through unchanged to the install call.
     */
    public final Context context;
    public final long downloadId;
    public final int retryCount;

    public InstallRetryTask(Context context, long downloadId, int retryCount) {
        this.context = context;
        this.downloadId = downloadId;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        // retryCount + 1, so installDownloadedApk sees the count grow and stops at its limit.
        ApkUpdateManager.installDownloadedApk(context, downloadId, retryCount + 1);
    }
}
