/*
 * Delayed task from installDownloadedApk that retries resolving and launching the APK install.
 */
package app.bootstrap;

import android.content.Context;

public final class InstallRetryTask implements Runnable {
    public final Context context;
    public final long downloadId;
    public final int attempt;
    public InstallRetryTask(Context context, long downloadId, int attempt) {
        this.context = context;
        this.downloadId = downloadId;
        this.attempt = attempt;
    }
    @Override
    public final void run() {
        // Passing attempt + 1 lets installDownloadedApk stop retrying when attempt reaches 6.
        ApkUpdateDownloader.installDownloadedApk(context, downloadId, attempt + 1);
    }
}
