/*
 * Closes the given popup on any scroll in the view tree it is registered with, which is how
 * ActionMenuClickListener closes its action menu.
 */
package app.moments;

import android.widget.PopupWindow;

public final class ScrollDismissListener implements android.view.ViewTreeObserver.OnScrollChangedListener {
    public final PopupWindow popup;

    public ScrollDismissListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onScrollChanged() {
        popup.dismiss();
    }
}
