// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class OfflinePushInfo {
    private String title;
    private String desc;
    private String ex;

    public String getTitle() { return title; }
    public void setTitle(String v) { this.title = v; }
    public String getDesc() { return desc; }
    public void setDesc(String v) { this.desc = v; }
    public String getEx() { return ex; }
    public void setEx(String v) { this.ex = v; }
}
