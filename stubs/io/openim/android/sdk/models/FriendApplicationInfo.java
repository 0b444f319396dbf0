// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class FriendApplicationInfo {
    private String fromUserID;
    private String fromNickname;
    private String fromFaceURL;
    private String toUserID;
    private String toNickname;
    private String toFaceURL;
    private int handleResult;
    private String reqMsg;
    private long createTime;
    private String handlerUserID;
    private String handleMsg;
    private long handleTime;
    private String ex;

    public String getFromUserID() { return fromUserID; }
    public void setFromUserID(String v) { this.fromUserID = v; }
    public String getFromNickname() { return fromNickname; }
    public void setFromNickname(String v) { this.fromNickname = v; }
    public String getFromFaceURL() { return fromFaceURL; }
    public void setFromFaceURL(String v) { this.fromFaceURL = v; }
    public String getToUserID() { return toUserID; }
    public void setToUserID(String v) { this.toUserID = v; }
    public String getToNickname() { return toNickname; }
    public void setToNickname(String v) { this.toNickname = v; }
    public String getToFaceURL() { return toFaceURL; }
    public void setToFaceURL(String v) { this.toFaceURL = v; }
    public int getHandleResult() { return handleResult; }
    public void setHandleResult(int v) { this.handleResult = v; }
    public String getReqMsg() { return reqMsg; }
    public void setReqMsg(String v) { this.reqMsg = v; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long v) { this.createTime = v; }
    public String getHandlerUserID() { return handlerUserID; }
    public void setHandlerUserID(String v) { this.handlerUserID = v; }
    public String getHandleMsg() { return handleMsg; }
    public void setHandleMsg(String v) { this.handleMsg = v; }
    public long getHandleTime() { return handleTime; }
    public void setHandleTime(long v) { this.handleTime = v; }
    public String getEx() { return ex; }
    public void setEx(String v) { this.ex = v; }
}
