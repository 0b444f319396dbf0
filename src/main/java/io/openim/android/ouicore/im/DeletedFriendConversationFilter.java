/*
 * Predicate that casts each item to MsgConversation and accepts it when
 * DeletedFriendConversations.containsConversation does.
 */
package io.openim.android.ouicore.im;

import io.openim.android.ouicore.entity.MsgConversation;

import java.util.function.Predicate;

public final class DeletedFriendConversationFilter implements Predicate {
    @Override
    public final boolean test(Object item) {
        return DeletedFriendConversations.containsConversation((MsgConversation) item);
    }
}
