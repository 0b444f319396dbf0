/*
 * Runs on a later turn of the thread it is posted to; for kind 2 it hands the stored context and
 * download id to ApkUpdateDownloader.installDownloadedApk, and any other kind does nothing.
 */
package app.click;

import android.content.Context;

import app.bootstrap.ApkUpdateDownloader;

/**
 * Posted step after an update download; kind selects it. Only the kind the app posts is here: 2,
 * the finished download is installed (first attempt).
 */
public final class CompleteCheckTask implements Runnable {
    public final Context context;
    /**
     * Id of the finished download, passed on to the installer unchanged.
     */
    public final long downloadId;
    public final int kind;

    public CompleteCheckTask(Context context, long downloadId, int kind) {
        this.context = context;
        this.downloadId = downloadId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ApkUpdateDownloader.installDownloadedApk(context, downloadId, 0);
                return;
        }
    }
}
