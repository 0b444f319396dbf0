// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class PublicUserInfo {
    private String userID;
    private String nickname;
    private String faceURL;
    private String ex;
    private long createTime;

    public String getUserID() { return userID; }
    public void setUserID(String v) { this.userID = v; }
    public String getNickname() { return nickname; }
    public void setNickname(String v) { this.nickname = v; }
    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String v) { this.faceURL = v; }
    public String getEx() { return ex; }
    public void setEx(String v) { this.ex = v; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long v) { this.createTime = v; }
}
