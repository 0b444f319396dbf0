/*
 * Runnable wrapper around two MainActivity static hooks: kind 0 binds the dot, and every other
 * kind shows the session recovery error for the given activity.
 */
package com.lorvovo.chat.ui.main;

public final class MainActivityHelperTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityHelperTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MainActivity.invokeBindDot(activity);
                return;
            default:
                MainActivity.invokeShowSessionRecoveryError(activity);
                return;
        }
    }
}
