/*
 * Forwards each offset change from the chat history refresh layout, together with a stored
 * callback, to a static ChatActivity method.
 */
package io.openim.android.ouiconversation.ui;

import app.moments.DispatchRunnable;
import io.openim.android.ouiconversation.widget.ChatHistoryRefreshLayout;

public final class OffsetChangeListener implements ChatHistoryRefreshLayout.OnOffsetChangedListener {

    public final Runnable callback;

    public OffsetChangeListener(DispatchRunnable callback) {
        this.callback = callback;
    }

    @Override
    public final void onOffsetChanged(float offset) {
        // No activity is held here; the handler receives only the callback and the offset.
        ChatActivity.onRefreshOffset(callback, offset);
    }
}
