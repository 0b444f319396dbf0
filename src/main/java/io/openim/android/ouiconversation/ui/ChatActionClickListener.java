/*
 * Sends clicks from chat screen controls to ChatActivity; kind chooses between its action handler
 * and its panel handler.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;

public final class ChatActionClickListener implements View.OnClickListener {

    public final int kind;
    public final ChatActivity owner;

    public ChatActionClickListener(ChatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 reaches the action handler; any other value, not just 1, goes to the panel
        // handler.
        switch (kind) {
            case 0:
                ChatActivity.onActionClick(owner, view);
                break;
            default:
                ChatActivity.onPanelClick(owner, view);
                break;
        }
    }
}
