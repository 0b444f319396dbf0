/*
 * Observer for ChatActivity that reacts to either conversation changes or a Boolean flag, and
 * hands the value to a static ChatActivity method chosen by kind.
 */
package io.openim.android.ouiconversation.ui;

import androidx.lifecycle.Observer;

import io.openim.android.sdk.models.ConversationInfo;

public final class ConversationObserver implements Observer {

    public final int kind;
    public final ChatActivity owner;

    public ConversationObserver(ChatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        // Kind 0 expects ConversationInfo values and other kinds expect Boolean values. The cast
        // is decided by kind alone, so the observed data source must match it.
        switch (kind) {
            case 0:
                ChatActivity.onConversationChanged(owner, (ConversationInfo) o);
                break;
            default:
                ChatActivity.onFlagChanged(owner, (Boolean) o);
                break;
        }
    }
}
