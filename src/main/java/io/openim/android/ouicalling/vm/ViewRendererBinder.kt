/*
 * Hands a track to one TextureViewRenderer through the model's bindVideoTrack, and only video
 * tracks are passed on.
 */
package io.openim.android.ouicalling.vm

import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack

private class ViewRendererBinder(
    private val model: CallViewModel,
    private val viewRenderer: TextureViewRenderer,
) {
    suspend fun bind(track: Track?) {
        // Null and non-video tracks return early without any call, so the renderer's current
        // binding is left as it was.
        val videoTrack = track as? VideoTrack ?: return
        model.bindVideoTrack(viewRenderer, videoTrack)
    }
}
