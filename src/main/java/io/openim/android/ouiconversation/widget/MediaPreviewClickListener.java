package io.openim.android.ouiconversation.widget;

import android.view.View;

/**
 * Click listener that dispatches on mode. Mode 0 is the close button and any other value the dim
 * layer; both dismiss the overlay (MediaPreviewOverlay.f), as its own close and dim listeners do.
 */
public final class MediaPreviewClickListener implements View.OnClickListener {
    public final int mode;
    public final MediaPreviewOverlay owner;

    public MediaPreviewClickListener(MediaPreviewOverlay mediaPreviewOverlay, int i) {
        this.mode = i;
        this.owner = mediaPreviewOverlay;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                MediaPreviewOverlay.f(this.owner, v);
                return;
            default:
                MediaPreviewOverlay.f(this.owner, v);
                return;
        }
    }
}
