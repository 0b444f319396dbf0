/*
 * Sends clicks on the chat screen's header or its settings entry to the matching static
 * ChatActivity handler, chosen by kind.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;

public final class ChatClickListener implements View.OnClickListener {

    public final int kind;
    public final ChatActivity owner;

    public ChatClickListener(ChatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 means the header; every other value means settings.
        switch (kind) {
            case 0:
                ChatActivity.onHeaderClick(owner, view);
                break;
            default:
                ChatActivity.onSettingClick(owner, view);
                break;
        }
    }
}
