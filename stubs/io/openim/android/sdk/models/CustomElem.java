// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class CustomElem {
    private String data;
    private String extension;
    private String description;

    public String getData() { return data; }
    public void setData(String v) { this.data = v; }
    public String getExtension() { return extension; }
    public void setExtension(String v) { this.extension = v; }
    public String getDescription() { return description; }
    public void setDescription(String v) { this.description = v; }
}
