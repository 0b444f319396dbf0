/*
 * Cleans up when a moment action popup closes. The overlay is hidden, the scroll listener
 * registered on the anchor's tree is removed, and PostPopupHelper's static popup and anchor
 * references are cleared. The references are cleared only if they still point at this popup.
 */
package app.moments;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

// hides the overlay, stops listening to scroll changes and forgets the popup once it is dismissed
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final View overlay;
    public final View anchor;
    public final ViewTreeObserver.OnScrollChangedListener scrollListener;
    public final PopupWindow popup;

    public PopupDismissListener(View overlay, View anchor, ScrollDismissListener scrollListener, PopupWindow popup) {
        this.overlay = overlay;
        this.anchor = anchor;
        this.scrollListener = scrollListener;
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        overlay.setVisibility(View.GONE);
        // removeOnScrollChangedListener throws IllegalStateException on a dead ViewTreeObserver,
        // so the call is guarded by isAlive.
        if (anchor.getViewTreeObserver().isAlive()) {
            anchor.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        // A newer popup may already be stored. Clearing only on a match keeps that newer popup
        // tracked.
        if (PostPopupHelper.currentPopup.get() == popup) {
            PostPopupHelper.currentPopup.clear();
            PostPopupHelper.currentAnchor.clear();
        }
    }
}
