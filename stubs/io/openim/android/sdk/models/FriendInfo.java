// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class FriendInfo {
    private String ownerUserID;
    private String userID;
    private String nickname;
    private String faceURL;
    private String remark;
    private long createTime;
    private int addSource;
    private String ex;

    public String getOwnerUserID() { return ownerUserID; }
    public void setOwnerUserID(String v) { this.ownerUserID = v; }
    public String getUserID() { return userID; }
    public void setUserID(String v) { this.userID = v; }
    public String getNickname() { return nickname; }
    public void setNickname(String v) { this.nickname = v; }
    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String v) { this.faceURL = v; }
    public String getRemark() { return remark; }
    public void setRemark(String v) { this.remark = v; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long v) { this.createTime = v; }
    public int getAddSource() { return addSource; }
    public void setAddSource(int v) { this.addSource = v; }
    public String getEx() { return ex; }
    public void setEx(String v) { this.ex = v; }
}
