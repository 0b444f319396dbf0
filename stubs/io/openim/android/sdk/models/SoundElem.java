// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class SoundElem {
    private String soundPath;
    private String sourceUrl;
    private long dataSize;
    private long duration;

    public String getSoundPath() { return soundPath; }
    public void setSoundPath(String v) { this.soundPath = v; }
    public String getSourceUrl() { return sourceUrl; }
    public void setSourceUrl(String v) { this.sourceUrl = v; }
    public long getDataSize() { return dataSize; }
    public void setDataSize(long v) { this.dataSize = v; }
    public long getDuration() { return duration; }
    public void setDuration(long v) { this.duration = v; }
}
