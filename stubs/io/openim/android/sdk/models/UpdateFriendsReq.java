// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

import java.util.List;

public class UpdateFriendsReq {
    private String ownerUserID;
    private List<String> friendUserIDs;
    private Boolean isPinned;
    private String remark;
    private String ex;

    public String getOwnerUserID() { return ownerUserID; }
    public void setOwnerUserID(String v) { this.ownerUserID = v; }
    public List<String> getFriendUserIDs() { return friendUserIDs; }
    public void setFriendUserIDs(List<String> v) { this.friendUserIDs = v; }
    public void setFriendUserIDs(String[] v) { this.friendUserIDs = java.util.Arrays.asList(v); }
    public Boolean getIsPinned() { return isPinned; }
    public void setIsPinned(Boolean v) { this.isPinned = v; }
    public String getRemark() { return remark; }
    public void setRemark(String v) { this.remark = v; }
    public String getEx() { return ex; }
    public void setEx(String v) { this.ex = v; }
}
