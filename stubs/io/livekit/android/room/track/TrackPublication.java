// Stand-in for LiveKit's io.livekit.android.room.track.TrackPublication (WebRTC needs Android native code a JVM cannot load).
package io.livekit.android.room.track;

public class TrackPublication {
    private final Track track;
    private final Track.Source source;
    private volatile boolean muted;

    public TrackPublication(Track track, Track.Source source) {
        this.track = track;
        this.source = source;
    }

    public Track getTrack() {
        return track;
    }

    public Track.Source getSource() {
        return source;
    }

    public String getName() {
        return track.getName();
    }

    public boolean getMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
