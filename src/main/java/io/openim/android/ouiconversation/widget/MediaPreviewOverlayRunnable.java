/*
 * Posts one of two animation steps of a MediaPreviewOverlay to run later, chosen by the kind given
 * to the constructor.
 */
package io.openim.android.ouiconversation.widget;

public final class MediaPreviewOverlayRunnable implements Runnable {
    public final int kind;
    public final MediaPreviewOverlay overlay;

    public MediaPreviewOverlayRunnable(MediaPreviewOverlay overlay, int kind) {
        this.kind = kind;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MediaPreviewOverlay overlay = this.overlay;
        // Kind 0 runs runDetachAfterAnimate; every other kind runs startEnterAnimation.
        switch (kind) {
            case 0: {
                MediaPreviewOverlay.runDetachAfterAnimate(overlay);
                break;
            }
            default: {
                MediaPreviewOverlay.startEnterAnimation(overlay);
            }
        }
    }
}
