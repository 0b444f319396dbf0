/*
 * Wraps a flow of a participant's track publications, each paired with a track that may be absent,
 * and tags every emitted list with that participant so downstream code knows whose tracks these
 * are.
 */
package io.openim.android.ouicalling.vm

import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParticipantTracksFlow(
    private val source: Flow<List<Pair<TrackPublication, Track?>>>,
    private val participant: Participant,
) : Flow<Pair<Participant, List<Pair<TrackPublication, Track?>>>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<Participant, List<Pair<TrackPublication, Track?>>>>,
    ) {
        // Each collector starts its own collection of source, and every list is emitted in that
        // collector's coroutine.
        source.collect { tracks ->
            collector.emit(participant to tracks)
        }
    }
}
