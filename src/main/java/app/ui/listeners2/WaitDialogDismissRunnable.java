/*
 * Runnable that dismisses the held WaitDialog whenever it runs, so a dismissal can be posted or
 * scheduled as a task.
 */
package app.ui.listeners2;

import io.openim.android.ouicore.widget.WaitDialog;

public final class WaitDialogDismissRunnable implements Runnable {
    public final int type;
    public final WaitDialog waitDialog;

    public WaitDialogDismissRunnable(WaitDialog waitDialog, int type) {
        this.type = type;
        this.waitDialog = waitDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        this.waitDialog.dismiss();
    }
}
