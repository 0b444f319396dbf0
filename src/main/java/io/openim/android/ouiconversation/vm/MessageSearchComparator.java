/*
 * Message comparator choosing its rule from kind: 0 delegates to
 * ChatSearchContentVM.compareNewestFirst, like MessageOrderComparator kind 0, and any other kind
 * to ChatSearchByDateVM.compareBySendTimeAsc.
 */
package io.openim.android.ouiconversation.vm;

import io.openim.android.sdk.models.Message;

import java.util.Comparator;

public final class MessageSearchComparator implements Comparator<Message> {
    public final int kind;

    public MessageSearchComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Message left, Message right) {
        int kind = this.kind;
        if (kind == 0) {
            return ChatSearchContentVM.compareNewestFirst(left, right);
        }
        return ChatSearchByDateVM.compareBySendTimeAsc(left, right);
    }
}
