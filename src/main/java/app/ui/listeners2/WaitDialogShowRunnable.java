/*
 * Runnable that shows or hides the held WaitDialog depending on the type fixed at construction.
 */
package app.ui.listeners2;

import io.openim.android.ouicore.widget.WaitDialog;

public final class WaitDialogShowRunnable implements Runnable {
    public final int type;
    public final WaitDialog waitDialog;

    public WaitDialogShowRunnable(WaitDialog waitDialog, int type) {
        this.type = type;
        this.waitDialog = waitDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        WaitDialog waitDialog = this.waitDialog;
        // Type 1 dismisses the dialog; 0 and every other value show it, e.g. type 2 shows.
        switch (type) {
            case 0:
                waitDialog.show();
                return;
            case 1:
                waitDialog.dismiss();
                return;
            default:
                waitDialog.show();
                return;
        }
    }
}
