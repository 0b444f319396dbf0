/*
 * Runnable wrapper with three MainActivity actions: kind 0 refreshes view state, kind 1 triggers
 * tab restore, and any other kind consumes a pending conversation push through the instance
 * method.
 */
package com.lorvovo.chat.ui.main;

public final class MainActivityPushTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityPushTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MainActivity.refreshViewState(activity);
                return;
            case 1:
                MainActivity.triggerTabRestore(activity);
                return;
            default:
                activity.consumePendingConversationPush();
                return;
        }
    }
}
