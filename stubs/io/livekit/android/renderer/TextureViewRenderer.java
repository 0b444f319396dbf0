// Stand-in for LiveKit's io.livekit.android.renderer.TextureViewRenderer (native video renderer, not loadable on a JVM): a plain view that remembers the track shown in it.
package io.livekit.android.renderer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TextureViewRenderer extends View {
    private Object track;

    public TextureViewRenderer(Context context) {
        super(context);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The track whose frames this view shows, or null. */
    public Object getTrack() {
        return track;
    }

    void setTrack(Object track) {
        this.track = track;
    }
}
