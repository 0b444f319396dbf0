/*
 * Posted so that it runs after layout: for kind 13 the view rebuilds its outline from its current
 * size, and any other kind falls through and does nothing.
 */
package app.click;

import android.view.View;

/**
 * Posted step on a view; kind selects it. Only the kind the app posts is here: 13, the view's
 * rounded outline is computed again once it has its size.
 */
public final class ViewPostTask implements Runnable {
    public final View view;
    public final int kind;

    public ViewPostTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13:
                view.invalidateOutline();
                return;
        }
    }
}
