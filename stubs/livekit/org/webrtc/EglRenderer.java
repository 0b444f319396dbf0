// Stand-in for EglRenderer of LiveKit's repackaged WebRTC (livekit.org.webrtc), not served by any registry here.
package livekit.org.webrtc;

/** A renderer with no GL thread: pending work is done at once. */
public class EglRenderer {

    /** Runs the callback after the renderer's pending step; with no render thread that is at once. */
    public static void g(EglRenderer renderer, Runnable callback) {
        callback.run();
    }
}
