// Stand-in for LiveKit's io.livekit.android.room.track.AudioTrack (WebRTC needs Android native code a JVM cannot load).
package io.livekit.android.room.track;

public class AudioTrack extends Track {
    public AudioTrack(String name) {
        super(name, Kind.AUDIO);
    }
}
