// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

import java.util.List;

public class AtTextElem {
    private String text;
    private List<String> atUserList;
    private List<AtUserInfo> atUsersInfo;
    private Message quoteMessage;

    public String getText() { return text; }
    public void setText(String v) { this.text = v; }
    public List<String> getAtUserList() { return atUserList; }
    public void setAtUserList(List<String> v) { this.atUserList = v; }
    public List<AtUserInfo> getAtUsersInfo() { return atUsersInfo; }
    public void setAtUsersInfo(List<AtUserInfo> v) { this.atUsersInfo = v; }
    public Message getQuoteMessage() { return quoteMessage; }
    public void setQuoteMessage(Message v) { this.quoteMessage = v; }
}
