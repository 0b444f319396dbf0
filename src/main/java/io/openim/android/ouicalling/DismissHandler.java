/*
 * Acts as a dismiss listener for either a CallDialog or a LockPushActivity, handing that owner and
 * the dismissed DialogInterface to the owner class's static handler.
 */
package io.openim.android.ouicalling;

import android.content.DialogInterface;

final public class DismissHandler implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object target;

    public DismissHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Kind 0 treats the target as the CallDialog, and every other value casts it to
        // LockPushActivity. Pairing the wrong target with a kind fails with ClassCastException
        // only when the dialog closes.
        switch (kind) {
            case 0:
                CallDialog.onCallDialogDismiss((CallDialog) this.target, dialogInterface);
                break;
            default:
                LockPushActivity.onDialogDismissed(
                        (LockPushActivity) this.target,
                        dialogInterface);
                break;
        }
    }
}
