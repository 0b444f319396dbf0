// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class PictureInfo {
    private long size;
    private int width;
    private int height;
    private String url;

    public long getSize() { return size; }
    public void setSize(long v) { this.size = v; }
    public int getWidth() { return width; }
    public void setWidth(int v) { this.width = v; }
    public int getHeight() { return height; }
    public void setHeight(int v) { this.height = v; }
    public String getUrl() { return url; }
    public void setUrl(String v) { this.url = v; }
}
