/*
 * Listens for layout changes and asks the view to rebuild its outline, so a clipped rounded shape
 * follows the view's new bounds on every resize.
 */
package app.bootstrap;

import android.view.View;

/** Computes a view's rounded outline again whenever its layout changes. */
public final class OutlineLayoutListener implements View.OnLayoutChangeListener {
    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.invalidateOutline();
    }
}
