// Stand-in for LiveKit's io.livekit.android.room.track.VideoTrack (WebRTC needs Android native code a JVM cannot load): remembers the views it is shown in.
package io.livekit.android.room.track;

import java.util.ArrayList;
import java.util.List;

import io.livekit.android.renderer.TextureViewRenderer;

public class VideoTrack extends Track {
    private final List<TextureViewRenderer> renderers = new ArrayList<>();

    public VideoTrack(String name) {
        super(name, Kind.VIDEO);
    }

    public synchronized void addRenderer(TextureViewRenderer renderer) {
        if (!renderers.contains(renderer)) renderers.add(renderer);
        renderer.setTrack(this);
    }

    public synchronized void removeRenderer(TextureViewRenderer renderer) {
        renderers.remove(renderer);
        if (renderer.getTrack() == this) renderer.setTrack(null);
    }
}
