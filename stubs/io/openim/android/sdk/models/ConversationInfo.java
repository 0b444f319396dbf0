// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class ConversationInfo {
    private String conversationID;
    private int conversationType;
    private String userID;
    private String groupID;
    private String showName;
    private String faceURL;
    private int recvMsgOpt;
    private int unreadCount;
    private int groupAtType;
    private String latestMsg;
    private long latestMsgSendTime;
    private String draftText;
    private long draftTextTime;
    private boolean isPinned;
    private boolean isPrivateChat;
    private int burnDuration;
    private boolean isNotInGroup;
    private String ex;

    public String getConversationID() { return conversationID; }
    public void setConversationID(String v) { this.conversationID = v; }
    public int getConversationType() { return conversationType; }
    public void setConversationType(int v) { this.conversationType = v; }
    public String getUserID() { return userID; }
    public void setUserID(String v) { this.userID = v; }
    public String getGroupID() { return groupID; }
    public void setGroupID(String v) { this.groupID = v; }
    public String getShowName() { return showName; }
    public void setShowName(String v) { this.showName = v; }
    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String v) { this.faceURL = v; }
    public int getRecvMsgOpt() { return recvMsgOpt; }
    public void setRecvMsgOpt(int v) { this.recvMsgOpt = v; }
    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int v) { this.unreadCount = v; }
    public int getGroupAtType() { return groupAtType; }
    public void setGroupAtType(int v) { this.groupAtType = v; }
    public String getLatestMsg() { return latestMsg; }
    public void setLatestMsg(String v) { this.latestMsg = v; }
    public long getLatestMsgSendTime() { return latestMsgSendTime; }
    public void setLatestMsgSendTime(long v) { this.latestMsgSendTime = v; }
    public String getDraftText() { return draftText; }
    public void setDraftText(String v) { this.draftText = v; }
    public long getDraftTextTime() { return draftTextTime; }
    public void setDraftTextTime(long v) { this.draftTextTime = v; }
    public boolean isPinned() { return isPinned; }
    public void setPinned(boolean v) { this.isPinned = v; }
    public boolean isPrivateChat() { return isPrivateChat; }
    public void setPrivateChat(boolean v) { this.isPrivateChat = v; }
    public int getBurnDuration() { return burnDuration; }
    public void setBurnDuration(int v) { this.burnDuration = v; }
    public boolean isNotInGroup() { return isNotInGroup; }
    public void setNotInGroup(boolean v) { this.isNotInGroup = v; }
    public String getEx() { return ex; }
    public void setEx(String v) { this.ex = v; }
}
