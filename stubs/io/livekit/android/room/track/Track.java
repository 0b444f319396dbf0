// Stand-in for LiveKit's io.livekit.android.room.track.Track (WebRTC needs Android native code a JVM cannot load): a media track that carries no media.
package io.livekit.android.room.track;

public abstract class Track {
    public enum Kind { AUDIO, VIDEO, UNKNOWN }

    public enum Source { CAMERA, MICROPHONE, SCREEN_SHARE, SCREEN_SHARE_AUDIO, UNKNOWN }

    private final String name;
    private final Kind kind;
    private volatile boolean enabled = true;

    protected Track(String name, Kind kind) {
        this.name = name;
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void start() {
    }

    public void stop() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + name + ")";
    }
}
