/*
 * Runs one MainActivity action with the stored activity, chosen by kind: 0 calls
 * invokeDiscardPendingPush, 1 calls invokeShowSessionRecoveryError, and any other value calls
 * invokeRestoreTabAfterRecreate.
 */
package com.lorvovo.chat.ui.main;

public final class MainActivityTask implements Runnable {
    public final int kind;

    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                MainActivity.invokeDiscardPendingPush(activity);
                return;
            case 1:
                MainActivity.invokeShowSessionRecoveryError(activity);
                return;
            default:
                MainActivity.invokeRestoreTabAfterRecreate(activity);
        }
    }
}
