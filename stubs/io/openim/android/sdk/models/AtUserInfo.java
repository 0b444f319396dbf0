// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class AtUserInfo {
    private String atUserID;
    private String groupNickname;

    public String getAtUserID() { return atUserID; }
    public void setAtUserID(String v) { this.atUserID = v; }
    public String getGroupNickname() { return groupNickname; }
    public void setGroupNickname(String v) { this.groupNickname = v; }
}
