// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

import java.util.List;

public class ReadReceiptInfo {
    private String userID;
    private String groupID;
    private List<String> msgIDList;
    private long readTime;
    private int sessionType;

    public String getUserID() { return userID; }
    public void setUserID(String v) { this.userID = v; }
    public String getGroupID() { return groupID; }
    public void setGroupID(String v) { this.groupID = v; }
    public List<String> getMsgIDList() { return msgIDList; }
    public void setMsgIDList(List<String> v) { this.msgIDList = v; }
    public long getReadTime() { return readTime; }
    public void setReadTime(long v) { this.readTime = v; }
    public int getSessionType() { return sessionType; }
    public void setSessionType(int v) { this.sessionType = v; }
}
