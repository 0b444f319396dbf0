/*
 * Routes a view click to one of two static handlers on CallDialog, chosen by the kind fixed at
 * construction, so one listener class can serve more than one button of the same dialog.
 */
package io.openim.android.ouicalling;

import android.view.View;

public final class CallDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final CallDialog dialog;

    public CallDialogClickListener(CallDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        CallDialog callDialog = this.dialog;
        // Only kind 0 reaches handleClick; any other value, such as 1 or 7, falls to
        // handleAlternateClick.
        switch (kind) {
            case 0:
                CallDialog.handleClick(callDialog, view);
                return;
            default:
                CallDialog.handleAlternateClick(callDialog, view);
                return;
        }
    }
}
