// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class SignalingInfo {
    private String opUserID;
    private SignalingInvitationInfo invitation;
    private OfflinePushInfo offlinePushInfo;

    public String getOpUserID() { return opUserID; }
    public void setOpUserID(String v) { this.opUserID = v; }
    public SignalingInvitationInfo getInvitation() { return invitation; }
    public void setInvitation(SignalingInvitationInfo v) { this.invitation = v; }
    public OfflinePushInfo getOfflinePushInfo() { return offlinePushInfo; }
    public void setOfflinePushInfo(OfflinePushInfo v) { this.offlinePushInfo = v; }
}
