// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

import java.util.List;

public class SignalingInvitationInfo {
    private String inviterUserID;
    private List<String> inviteeUserIDList;
    private String groupID;
    private String roomID;
    private long timeout;
    private String mediaType;
    private int platformID;
    private int sessionType;
    private long initiateTime;

    public String getInviterUserID() { return inviterUserID; }
    public void setInviterUserID(String v) { this.inviterUserID = v; }
    public List<String> getInviteeUserIDList() { return inviteeUserIDList; }
    public void setInviteeUserIDList(List<String> v) { this.inviteeUserIDList = v; }
    public String getGroupID() { return groupID; }
    public void setGroupID(String v) { this.groupID = v; }
    public String getRoomID() { return roomID; }
    public void setRoomID(String v) { this.roomID = v; }
    public long getTimeout() { return timeout; }
    public void setTimeout(long v) { this.timeout = v; }
    public String getMediaType() { return mediaType; }
    public void setMediaType(String v) { this.mediaType = v; }
    public int getPlatformID() { return platformID; }
    public void setPlatformID(int v) { this.platformID = v; }
    public int getSessionType() { return sessionType; }
    public void setSessionType(int v) { this.sessionType = v; }
    public long getInitiateTime() { return initiateTime; }
    public void setInitiateTime(long v) { this.initiateTime = v; }
}
