/*
 * Holds one group membership change: the group, the members who joined, were invited or were
 * kicked, and the member who acted.
 */
package io.openim.android.ouicore.entity;

import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.List;

public class JoinKickedGroupNotification {
    public GroupInfo group;
    public List<GroupMembersInfo> joinedUserList;
    public List<GroupMembersInfo> invitedUserList;
    public List<GroupMembersInfo> kickedUserList;
    public GroupMembersInfo opUser;
}
