// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class NotificationElem {
    private String detail;

    public String getDetail() { return detail; }
    public void setDetail(String v) { this.detail = v; }
}
