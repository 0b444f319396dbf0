// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

public class VideoElem {
    private String videoPath;
    private String videoUrl;
    private String videoType;
    private long videoSize;
    private long duration;
    private String snapshotPath;
    private String snapshotUrl;
    private int snapshotWidth;
    private int snapshotHeight;

    public String getVideoPath() { return videoPath; }
    public void setVideoPath(String v) { this.videoPath = v; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String v) { this.videoUrl = v; }
    public String getVideoType() { return videoType; }
    public void setVideoType(String v) { this.videoType = v; }
    public long getVideoSize() { return videoSize; }
    public void setVideoSize(long v) { this.videoSize = v; }
    public long getDuration() { return duration; }
    public void setDuration(long v) { this.duration = v; }
    public String getSnapshotPath() { return snapshotPath; }
    public void setSnapshotPath(String v) { this.snapshotPath = v; }
    public String getSnapshotUrl() { return snapshotUrl; }
    public void setSnapshotUrl(String v) { this.snapshotUrl = v; }
    public int getSnapshotWidth() { return snapshotWidth; }
    public void setSnapshotWidth(int v) { this.snapshotWidth = v; }
    public int getSnapshotHeight() { return snapshotHeight; }
    public void setSnapshotHeight(int v) { this.snapshotHeight = v; }
}
