// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class RevokedInfo {
    private String revokerID;
    private int revokerRole;
    private String clientMsgID;
    private String revokerNickname;
    private long revokeTime;
    private long sourceMessageSendTime;
    private String sourceMessageSendID;
    private String sourceMessageSenderNickname;
    private int sessionType;

    public String getRevokerID() { return revokerID; }
    public void setRevokerID(String v) { this.revokerID = v; }
    public int getRevokerRole() { return revokerRole; }
    public void setRevokerRole(int v) { this.revokerRole = v; }
    public String getClientMsgID() { return clientMsgID; }
    public void setClientMsgID(String v) { this.clientMsgID = v; }
    public String getRevokerNickname() { return revokerNickname; }
    public void setRevokerNickname(String v) { this.revokerNickname = v; }
    public long getRevokeTime() { return revokeTime; }
    public void setRevokeTime(long v) { this.revokeTime = v; }
    public long getSourceMessageSendTime() { return sourceMessageSendTime; }
    public void setSourceMessageSendTime(long v) { this.sourceMessageSendTime = v; }
    public String getSourceMessageSendID() { return sourceMessageSendID; }
    public void setSourceMessageSendID(String v) { this.sourceMessageSendID = v; }
    public String getSourceMessageSenderNickname() { return sourceMessageSenderNickname; }
    public void setSourceMessageSenderNickname(String v) { this.sourceMessageSenderNickname = v; }
    public int getSessionType() { return sessionType; }
    public void setSessionType(int v) { this.sessionType = v; }
}
