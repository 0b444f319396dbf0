/*
 * Runs a PersonDetailActivity task on whatever thread or handler it is posted to. Kind 0 calls
 * runPendingTask, and any other kind calls runDeferredTask. Both receive the stored activity.
 */
package com.lorvovo.chat.ui.search;

public final class PersonDetailRunnable implements Runnable {
    public final int kind;
    public final PersonDetailActivity activity;

    public PersonDetailRunnable(PersonDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PersonDetailActivity activity = this.activity;
        switch (kind) {
            case 0:
                PersonDetailActivity.runPendingTask(activity);
                return;
            default:
                PersonDetailActivity.runDeferredTask(activity);
                return;
        }
    }
}
