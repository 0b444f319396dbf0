/*
 * Wraps showing one WaitDialog in a Runnable so the call can be deferred, for example by posting
 * it to a handler.
 */
package app.callback;

import io.openim.android.ouicore.widget.WaitDialog;

public final class WaitDialogShowTask implements Runnable {
    public final int kind;
    public final WaitDialog dialog;

    public WaitDialogShowTask(WaitDialog dialog, int kind) {
        this.kind = kind; this.dialog = dialog;
    }

    @Override public final void run() { dialog.show(); }
}
