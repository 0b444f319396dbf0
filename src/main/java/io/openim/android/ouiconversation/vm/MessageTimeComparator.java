/*
 * Stateless Message comparator that always delegates to ChatSearchContentVM.compareNewestFirst,
 * matching kind 0 of the two kind-based comparators.
 */
package io.openim.android.ouiconversation.vm;

import io.openim.android.sdk.models.Message;

import java.util.Comparator;

public final class MessageTimeComparator implements Comparator<Message> {
    @Override
    public final int compare(Message left, Message right) {
        return ChatSearchContentVM.compareNewestFirst(left, right);
    }
}
