// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class UserInfo {
    private String userID;
    private String nickname;
    private String faceURL;
    private int gender;
    private String phoneNumber;
    private String email;
    private String ex;
    private long createTime;
    private long birth;
    private int allowAddFriend;
    private int allowBeep;
    private int allowVibration;
    private int globalRecvMsgOpt;
    private String remark;
    private FriendInfo friendInfo;

    public String getUserID() { return userID; }
    public void setUserID(String v) { this.userID = v; }
    public String getNickname() { return nickname; }
    public void setNickname(String v) { this.nickname = v; }
    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String v) { this.faceURL = v; }
    public int getGender() { return gender; }
    public void setGender(int v) { this.gender = v; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String v) { this.phoneNumber = v; }
    public String getEmail() { return email; }
    public void setEmail(String v) { this.email = v; }
    public String getEx() { return ex; }
    public void setEx(String v) { this.ex = v; }
    public long getCreateTime() { return createTime; }
    public long getBirth() { return birth; }
    public void setCreateTime(long v) { this.createTime = v; }
    public Integer getAllowAddFriend() { return allowAddFriend; }
    public void setAllowAddFriend(int v) { this.allowAddFriend = v; }
    public Integer getAllowBeep() { return allowBeep; }
    public void setAllowBeep(int v) { this.allowBeep = v; }
    public Integer getAllowVibration() { return allowVibration; }
    public void setAllowVibration(int v) { this.allowVibration = v; }
    public Integer getGlobalRecvMsgOpt() { return globalRecvMsgOpt; }
    public void setGlobalRecvMsgOpt(int v) { this.globalRecvMsgOpt = v; }
    public String getRemark() { return remark; }
    public FriendInfo getFriendInfo() { return friendInfo; }
    public void setFriendInfo(FriendInfo v) { this.friendInfo = v; }
    public void setRemark(String v) { this.remark = v; }
}
