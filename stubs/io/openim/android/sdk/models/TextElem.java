// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class TextElem {
    private String content;

    public String getContent() { return content; }
    public void setContent(String v) { this.content = v; }
}
