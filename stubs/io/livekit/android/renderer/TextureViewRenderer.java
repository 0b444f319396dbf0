// Stand-in for LiveKit's io.livekit.android.renderer.TextureViewRenderer (native video renderer, not loadable on a JVM): a plain view that remembers the track shown in it.
package io.livekit.android.renderer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.livekit.android.room.track.VideoTrack;

public class TextureViewRenderer extends View {
    private VideoTrack track;

    public TextureViewRenderer(Context context) {
        super(context);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The track whose frames this view shows, or null. */
    public VideoTrack getTrack() {
        return track;
    }

    public void setTrack(VideoTrack track) {
        this.track = track;
    }
}
