/*
 * Runs one of two dismiss actions, chosen by mode, with the stored target.
 */
package app.chat.export;

import android.content.DialogInterface;

import io.openim.android.ouicalling.LockPushActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int mode;

    /**
     * target must match mode: a Runnable for 0 and a LockPushActivity for any other value, or the
     * cast in onDismiss throws ClassCastException.
     */
    public DismissListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final Object target;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                ((Runnable) this.target).run();
                break;
            default:
                LockPushActivity.onDialogDismissed((LockPushActivity) this.target, dialogInterface);
                break;
        }
    }
}
