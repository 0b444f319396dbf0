/*
 * Shows or hides one WaitDialog when run, depending on the kind fixed at construction: kinds 1 and
 * 2 dismiss it, while 0 and every other value show it.
 */
package app.callback;

import io.openim.android.ouicore.widget.WaitDialog;

/** Shows or dismisses the wait dialog depending on {@code kind}. */
public final class WaitDialogRunnable implements Runnable {
    public final int kind;
    public final WaitDialog dialog;

    public WaitDialogRunnable(WaitDialog dialog, int kind) {
        this.kind = kind; this.dialog = dialog;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: dialog.show(); break;
            case 1: dialog.dismiss(); break;
            case 2: dialog.dismiss(); break;
            default: dialog.show(); break;
        }
    }
}
