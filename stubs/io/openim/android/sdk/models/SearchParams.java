// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

import java.util.List;

public class SearchParams {
    private String conversationID;
    private List<String> clientMsgIDList;

    public String getConversationID() { return conversationID; }
    public void setConversationID(String v) { this.conversationID = v; }
    public List<String> getClientMsgIDList() { return clientMsgIDList; }
    public void setClientMsgIDList(List<String> v) { this.clientMsgIDList = v; }
}
