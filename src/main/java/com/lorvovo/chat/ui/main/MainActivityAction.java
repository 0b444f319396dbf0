/*
 * Runnable wrapper around two MainActivity static hooks: kind 0 shows the session recovery loading
 * state, and any other kind runs the deferred setup on the given activity.
 */
package com.lorvovo.chat.ui.main;

public final class MainActivityAction implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MainActivity.invokeShowSessionRecoveryLoading(activity);
                return;
            default:
                MainActivity.runDeferredSetup(activity);
                return;
        }
    }
}
