/*
 * Runs one of two MediaPreviewOverlay steps when posted: mode 0 starts the enter animation, any
 * other mode starts the download task, each on the stored overlay.
 */
package io.openim.android.ouiconversation.widget;

public final class MediaPreviewRunnable implements Runnable {
    public final int mode;
    public final MediaPreviewOverlay owner;

    public MediaPreviewRunnable(MediaPreviewOverlay mediaPreviewOverlay, int i) {
        this.mode = i;
        this.owner = mediaPreviewOverlay;
    }

    @Override
    public final void run() {
        // The mode is final, so a given instance always runs the same step.
        switch (this.mode) {
            case 0:
                MediaPreviewOverlay.startEnterAnimation(this.owner);
                return;
            default:
                MediaPreviewOverlay.startDownloadTask(this.owner);
                return;
        }
    }
}
