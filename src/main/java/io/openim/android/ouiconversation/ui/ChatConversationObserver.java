/*
 * Observes data changes for ChatActivity and routes each emitted value by kind: a Boolean goes to
 * the state handler and a ConversationInfo to the conversation update handler.
 */
package io.openim.android.ouiconversation.ui;

import androidx.lifecycle.Observer;

import io.openim.android.sdk.models.ConversationInfo;

public final class ChatConversationObserver implements Observer {

    public final int kind;
    public final ChatActivity owner;

    public ChatConversationObserver(ChatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        // The cast follows kind, not the value, so kind 0 must observe Boolean data and other
        // kinds ConversationInfo data.
        switch (kind) {
            case 0:
                ChatActivity.onStateChanged(owner, (Boolean) o);
                break;
            default:
                ChatActivity.onConversationInfoUpdated(owner, (ConversationInfo) o);
                break;
        }
    }
}
