/*
 * Holds an int and a target so the int can be delivered later as a Runnable; kind 1 reports the
 * value as download progress, and every other kind does nothing.
 */
package app.chat.dispatch;

import app.bootstrap.ApkUpdateDownloader;
import app.bootstrap.DownloadProgressListener;


public final class IntCallbackTask implements Runnable {
    public final int kind;
    public final Object argument;
    public final int value;

    public IntCallbackTask(int value, int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
        this.value = value;
    }

    @Override
    public final void run() {
        int which = kind;
        int amount = value;
        Object target = argument;
        switch (which) {
            // The target must be a download callback that is also a DownloadProgressListener, or
            // the casts throw ClassCastException.
            case 1:
                ((DownloadProgressListener) ((ApkUpdateDownloader.DownloadCallback) target)).onProgress(amount);
                return;
        }
    }
}
