/*
 * Adapts ChatSearchByMemberVM.compareBySendTimeDesc to a raw Comparator by casting both arguments
 * to Message; non-Message arguments throw ClassCastException.
 */
package io.openim.android.ouiconversation.vm;

import io.openim.android.sdk.models.Message;

import java.util.Comparator;

public final class ChatSearchByMemberComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ChatSearchByMemberVM.compareBySendTimeDesc((Message) a, (Message) b);
    }
}
