/*
 * Wraps an SDK group member as a selectable list row; getUserID reads through to it and gives null
 * while no member is set.
 */
package io.openim.android.ouicore.entity;

import io.openim.android.ouicore.ex.CommEx;
import io.openim.android.sdk.models.GroupMembersInfo;

/**
 * A group member as a list row.
 */
public class ExGroupMemberInfo extends CommEx {
    public GroupMembersInfo groupMembersInfo;

    public String getUserID() {
        return groupMembersInfo == null ? null : groupMembersInfo.getUserID();
    }
}
