/*
 * Holds a parsed group notification: the group's current fields and the operator. Every class here
 * is Serializable, so an instance can travel whole in an Intent or Bundle.
 */
package io.openim.android.ouicore.entity;

import java.io.Serializable;

/**
 * The detail of a group notification message (its JSON): the group as it is now and who did it.
 */
public class NotificationMsg implements Serializable {
    public Group group;
    public Member opUser;

    /** The group part of a notification. */
    public static class Group implements Serializable {
        public String groupID;
        public String groupName;
        public String notification;
        public String ownerUserID;
        public String ex;
        public long createTime;
        /**
         * Boxed, so a key missing from the JSON stays null instead of reading as 0.
         */
        public Integer lookMemberInfo;
        public Integer applyMemberFriend;
    }

    /** A member part of a notification. */
    public static class Member implements Serializable {
        public String userID;
        public String nickname;
        public String ownerUserID;

        public String getUserID() {
            return userID;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
