// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class GroupInfo {
    private String groupID;
    private String groupName;
    private String notification;
    private String introduction;
    private String faceURL;
    private String ownerUserID;
    private long createTime;
    private int memberCount;
    private int status;
    private int groupType;
    private String ex;
    private int needVerification;
    private int lookMemberInfo;
    private int applyMemberFriend;

    public String getGroupID() { return groupID; }
    public void setGroupID(String v) { this.groupID = v; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String v) { this.groupName = v; }
    public String getNotification() { return notification; }
    public void setNotification(String v) { this.notification = v; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String v) { this.introduction = v; }
    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String v) { this.faceURL = v; }
    public String getOwnerUserID() { return ownerUserID; }
    public void setOwnerUserID(String v) { this.ownerUserID = v; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long v) { this.createTime = v; }
    public int getMemberCount() { return memberCount; }
    public void setMemberCount(int v) { this.memberCount = v; }
    public int getStatus() { return status; }
    public void setStatus(int v) { this.status = v; }
    public int getGroupType() { return groupType; }
    public void setGroupType(int v) { this.groupType = v; }
    public String getEx() { return ex; }
    public void setEx(String v) { this.ex = v; }
    public int getNeedVerification() { return needVerification; }
    public void setNeedVerification(int v) { this.needVerification = v; }
    public int getLookMemberInfo() { return lookMemberInfo; }
    public void setLookMemberInfo(int v) { this.lookMemberInfo = v; }
    public int getApplyMemberFriend() { return applyMemberFriend; }
    public void setApplyMemberFriend(int v) { this.applyMemberFriend = v; }
}
