/*
 * Message comparator whose rule is fixed by kind at construction: kind 0 delegates to
 * ChatSearchContentVM.compareNewestFirst, any other kind to ChatVM.compareMessages.
 */
package io.openim.android.ouiconversation.vm;

import io.openim.android.sdk.models.Message;

import java.util.Comparator;

public final class MessageOrderComparator implements Comparator<Message> {
    public final int kind;

    public MessageOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Message left, Message right) {
        int kind = this.kind;
        if (kind == 0) {
            return ChatSearchContentVM.compareNewestFirst(left, right);
        }
        return ChatVM.compareMessages(left, right);
    }
}
