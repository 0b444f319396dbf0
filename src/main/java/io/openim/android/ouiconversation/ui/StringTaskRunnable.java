/*
 * Carries a string to ChatActivity for kind 0, or to ChatSearchContentActivity for any other kind,
 * so that text can be handed over from a posted task. The activity is stored as a BaseActivity and
 * narrowed in run, so it must match the chosen kind.
 */
package io.openim.android.ouiconversation.ui;

import io.openim.android.ouicore.base.BaseActivity;

// Runnable that passes a string to the activity handler selected by kind.
public final class StringTaskRunnable implements Runnable {
    public final int kind;
    public final BaseActivity activity;
    public final String text;

    public StringTaskRunnable(BaseActivity activity, String text, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatActivity.runWithText((ChatActivity) this.activity, this.text);
                return;
            default:
                ChatSearchContentActivity.runWithText((ChatSearchContentActivity) this.activity, this.text);
                return;
        }
    }
}
