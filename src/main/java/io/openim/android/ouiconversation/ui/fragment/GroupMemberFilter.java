/*
 * Predicate that tests GroupMembersInfo elements by handing each one to
 * ConversationListFragment$2.matchesMember, together with the group ID and ImSessionScope captured
 * at construction. An element of any other type makes the cast throw.
 */
package io.openim.android.ouiconversation.ui.fragment;

import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.function.Predicate;

public final class GroupMemberFilter implements Predicate {
    public final String groupId;
    public final ImSessionScope scope;

    public GroupMemberFilter(ImSessionScope scope, String groupId) {
        this.groupId = groupId;
        this.scope = scope;
    }

    @Override
    public final boolean test(Object memberInfo) {
        return ConversationListFragment$2.matchesMember(this.groupId, this.scope, (GroupMembersInfo) memberInfo);
    }
}
