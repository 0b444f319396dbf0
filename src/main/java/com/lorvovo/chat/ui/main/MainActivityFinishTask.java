/*
 * Runnable wrapper around two MainActivity static hooks: kind 0 checks the mounted content, and
 * every other kind resets the session for the given activity.
 */
package com.lorvovo.chat.ui.main;

public final class MainActivityFinishTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityFinishTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MainActivity.checkMountedContent(activity);
                return;
            default:
                MainActivity.resetSession(activity);
                return;
        }
    }
}
