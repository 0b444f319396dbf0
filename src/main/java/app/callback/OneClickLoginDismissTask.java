/*
 * Wraps a call to OneClickLoginActivity.updateTabs for one activity in a Runnable so the call can
 * be deferred, for example by posting it to a handler.
 */
package app.callback;

import com.lorvovo.chat.ui.login.OneClickLoginActivity;

public final class OneClickLoginDismissTask implements Runnable {
    public final int kind;
    public final OneClickLoginActivity activity;

    public OneClickLoginDismissTask(OneClickLoginActivity activity, int kind) {
        this.kind = kind; this.activity = activity;
    }

    @Override public final void run() {
        OneClickLoginActivity.updateTabs(activity);
    }
}
