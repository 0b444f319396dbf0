package app.moments;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


public final class DeferredViewUpdater implements Runnable {
    /**
     * Kind 0 (the only one constructed): grows the target to the container's height plus size.
     */
    public final int kind; public final KeyEvent.Callback view; public final int size; public final Object target; public DeferredViewUpdater(LinearLayout view, int size, View target) { kind = 0; this.view = view; this.size = size; this.target = target; }
    @Override public void run() { switch (kind) {
            // Height 0 means the container is not laid out yet, so nothing changes; e.g. height
            // 400 and size 24 give 424, and params are set only when the height differs.
            case 0: LinearLayout c = (LinearLayout) view; View v = (View) target; int height = c.getHeight();
            // grow the target view to the container's height plus the extra size
            if (height <= 0) return; int newHeight = size + height; ViewGroup.LayoutParams layoutParams = v.getLayoutParams(); if (layoutParams.height == newHeight) return; layoutParams.height = newHeight; v.setLayoutParams(layoutParams);
            return;
            default:
            return;
 } }
}
