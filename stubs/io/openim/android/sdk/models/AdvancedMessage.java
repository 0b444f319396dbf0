// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

import java.util.List;

public class AdvancedMessage {
    private List<Message> messageList;
    private boolean isEnd;
    private int errCode;
    private String errMsg;

    public List<Message> getMessageList() { return messageList; }
    public void setMessageList(List<Message> v) { this.messageList = v; }
    public boolean isEnd() { return isEnd; }
    public void setEnd(boolean v) { this.isEnd = v; }
    public int getErrCode() { return errCode; }
    public void setErrCode(int v) { this.errCode = v; }
    public String getErrMsg() { return errMsg; }
    public void setErrMsg(String v) { this.errMsg = v; }
}
