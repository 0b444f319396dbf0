/*
 * Lets one Observer class serve two LiveData streams of a ChatActivity. Kind 0 treats each emitted
 * value as a List, and any other kind treats it as a ConversationInfo. The kind must match the
 * stream being observed, since a wrong pairing fails on the cast when a value arrives.
 */
package io.openim.android.ouiconversation.ui;

import androidx.lifecycle.Observer;

import io.openim.android.sdk.models.ConversationInfo;

import java.util.List;

// Observer that forwards changes to the ChatActivity handler selected by kind.
public final class ChatLiveDataObserver implements Observer {
    public final int kind;
    public final ChatActivity chatActivity;

    /**
     * The parameter order is activity then kind, the reverse of the field order.
     */
    public ChatLiveDataObserver(ChatActivity chatActivity, int kind) {
        this.kind = kind;
        this.chatActivity = chatActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ChatActivity.onListChanged(this.chatActivity, (List) obj);
                return;
            default:
                ChatActivity.onConversationInfoChanged(this.chatActivity, (ConversationInfo) obj);
                return;
        }
    }
}
