// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

import java.util.List;

public class SearchResultItem {
    private String conversationID;
    private int conversationType;
    private String showName;
    private String faceURL;
    private int messageCount;
    private List<Message> messageList;

    public String getConversationID() { return conversationID; }
    public void setConversationID(String v) { this.conversationID = v; }
    public int getConversationType() { return conversationType; }
    public void setConversationType(int v) { this.conversationType = v; }
    public String getShowName() { return showName; }
    public void setShowName(String v) { this.showName = v; }
    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String v) { this.faceURL = v; }
    public int getMessageCount() { return messageCount; }
    public void setMessageCount(int v) { this.messageCount = v; }
    public List<Message> getMessageList() { return messageList; }
    public void setMessageList(List<Message> v) { this.messageList = v; }
}
