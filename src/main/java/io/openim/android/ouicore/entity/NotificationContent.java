/*
 * Serializable holder of group fields: ID, name, notification text, avatar, member count, creator
 * and owner IDs, extra data, creation time, and two nullable Integer options.
 */
package io.openim.android.ouicore.entity;

import java.io.Serializable;

/**
 * @Description: 通知内容
 */
public class NotificationContent implements Serializable {

    public Integer lookMemberInfo;
    public Integer applyMemberFriend;
    public String groupID;
    public String groupName;
    public String notification;
    public String faceURL;
    public int memberCount;
    public String creatorUserID;
    public String ownerUserID;
    public String ex;
    public long createTime;


}
