/*
 * Runs one of two static CallingServiceImp handlers on an untyped target held since construction,
 * casting it to String for kind 0 and to a Dialog otherwise.
 */
package io.openim.android.ouicalling;

import android.app.Dialog;

final public class DialogCleanupRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DialogCleanupRunnable(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must match the kind, since a non-null target of the other type throws
        // ClassCastException inside run.
        switch(this.kind) {
            case 0:
                CallingServiceImp.handleResult((String) this.target);
                break;
            default:
                CallingServiceImp.handleDialog((Dialog) this.target);
                break;
        }
    }
}
