/*
 * Chooses one publication to show for a participant and wraps it in a flow that emits that single
 * value and then completes.
 */
package io.openim.android.ouicalling.vm

import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

private class TrackPublicationTransform {
    /**
     * The participant lookups ignore tracks, so a screen share or camera publication is chosen
     * even if tracks does not contain it; the result is null only when both lookups fail and
     * tracks is empty.
     */
    fun transform(
        participant: Participant,
        tracks: List<Pair<TrackPublication, Track?>>,
    ): Flow<TrackPublication?> {
        // Prefer screen share, then camera, then the first listed track.
        val output =
            participant.getTrackPublication(Track.Source.SCREEN_SHARE)
                ?: participant.getTrackPublication(Track.Source.CAMERA)
                ?: tracks
                    .firstOrNull()
                    ?.first
        return flowOf(output)
    }
}
