/*
 * Carries the parsed detail of a mute notice: the muted member, the operator and the mute length
 * in seconds.
 */
package io.openim.android.ouicore.entity;

import io.openim.android.sdk.models.GroupMembersInfo;

/**
 * The detail of a member mute / unmute (or group mute) notification: who was muted, by whom, for how long.
 */
public class MuteMemberNotification {
    public GroupMembersInfo mutedUser;
    public GroupMembersInfo opUser;
    public int mutedSeconds;
}
