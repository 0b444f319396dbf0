/*
 * Runs one MainActivity action with the stored activity, chosen by kind: 0 calls invokeBindDot and
 * any other value calls invokeShowSessionRecoveryLoading.
 */
package com.lorvovo.chat.ui.main;

public final class MainActivityRunnable implements Runnable {
    public final int kind;

    public final MainActivity activity;

    public MainActivityRunnable(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                MainActivity.invokeBindDot(activity);
                return;
            default:
                MainActivity.invokeShowSessionRecoveryLoading(activity);
        }
    }
}
