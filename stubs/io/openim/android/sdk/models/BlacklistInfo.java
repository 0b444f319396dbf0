// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class BlacklistInfo {
    private String ownerUserID;
    private String blockUserID;
    private String nickname;
    private String faceURL;
    private long createTime;
    private String ex;

    public String getOwnerUserID() { return ownerUserID; }
    public void setOwnerUserID(String v) { this.ownerUserID = v; }
    public String getBlockUserID() { return blockUserID; }
    public void setBlockUserID(String v) { this.blockUserID = v; }
    public String getNickname() { return nickname; }
    public void setNickname(String v) { this.nickname = v; }
    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String v) { this.faceURL = v; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long v) { this.createTime = v; }
    public String getEx() { return ex; }
    public void setEx(String v) { this.ex = v; }
}
