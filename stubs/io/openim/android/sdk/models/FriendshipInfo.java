// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class FriendshipInfo {
    private String userID;
    private int result;

    public String getUserID() { return userID; }
    public void setUserID(String v) { this.userID = v; }
    public int getResult() { return result; }
    public void setResult(int v) { this.result = v; }
}
