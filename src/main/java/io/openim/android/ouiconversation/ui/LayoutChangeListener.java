/*
 * Relays view layout changes to ChatActivity with a stored callback. The activity receives the new
 * bounds (l, t, r, b), the previous bounds (ol, ot, or, ob) and the callback.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;

import app.moments.DispatchRunnable;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final ChatActivity activity;
    /**
     * Stored as a plain Runnable, though the constructor accepts only a DispatchRunnable.
     */
    public final Runnable callback;

    public LayoutChangeListener(ChatActivity activity, DispatchRunnable callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onLayoutChange(
            View view,
            int l,
            int t,
            int r,
            int b,
            int ol,
            int ot,
            int or,
            int ob
    ) {
        ChatActivity.onChatLayoutChange(activity, callback, view, l, t, r, b, ol, ot, or, ob);
    }
}
