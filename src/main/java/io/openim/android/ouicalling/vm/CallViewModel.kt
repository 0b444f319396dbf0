/*
 * Wraps one LiveKit room as flows for the call screen. All collection runs in a main-thread scope
 * created with the object. Init starts the event collector and a loop that, on every room event,
 * rebuilds the participant list, updates the active speakers and picks the primary speaker again.
 * Other code subscribes through collectRoomEvents and collectParticipantEvents, and release
 * cancels the scope, which stops all of these jobs at once.
 */
package io.openim.android.ouicalling.vm

import io.livekit.android.events.ParticipantEvent
import io.livekit.android.events.RoomEvent
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The LiveKit side of a call: the room, its participants and speakers, and the errors and data it
 * reports. Collects on the main thread until release.
 */
class CallViewModel(val room: Room) {
    /**
     * MainScope runs on the main dispatcher with a supervisor job, so one failing collector does
     * not cancel the others; every job launched below is a child of it.
     */
    private val scope = MainScope()

    /**
     * Starts at null and the public view drops nulls, so subscribers see only real errors; a
     * StateFlow ignores being set to the same Throwable again.
     */
    internal val mutableError = MutableStateFlow<Throwable?>(null)
    val error: Flow<Throwable> = mutableError.filterNotNull()

    /**
     * With no replay, messages emitted while nobody collects are dropped; the 16-slot buffer lets
     * tryEmit succeed while slow collectors catch up.
     */
    internal val mutableDataReceived = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val dataReceived: Flow<String> = mutableDataReceived

    private val mutableParticipants = MutableStateFlow<List<Participant>>(emptyList())
    val allParticipants: Flow<List<Participant>> = mutableParticipants

    private val mutableActiveSpeakers = MutableStateFlow<List<Participant>>(emptyList())
    val activeSpeakers: Flow<List<Participant>> = mutableActiveSpeakers

    private val mutablePrimarySpeaker = MutableStateFlow<Participant?>(null)
    val primarySpeaker: StateFlow<Participant?> = mutablePrimarySpeaker

    init {
        scope.launch { RoomEventCollector(this@CallViewModel).run() }
        scope.launch {
            room.events.events.collect { event ->
                mutableParticipants.value = listOf<Participant>(room.localParticipant) + room.remoteParticipants.values
                // Other events keep the last speaker list, so the primary speaker may be picked
                // from fresh participants and an older speaker list.
                if (event is RoomEvent.ActiveSpeakersChanged) mutableActiveSpeakers.value = event.speakers
                handlePrimarySpeaker(mutableParticipants.value, mutableActiveSpeakers.value, room)
            }
        }
    }

    /** The first remote speaker, else the first remote participant, else the local one. */
    fun handlePrimarySpeaker(participants: List<Participant>, speakers: List<Participant>, room: Room) {
        val local = room.localParticipant
        // Example: speakers [local, B] and participants [local, A, B] pick B; with no remote
        // speaker it picks A; alone in the room it picks local.
        mutablePrimarySpeaker.value = speakers.firstOrNull { it != local }
            ?: participants.firstOrNull { it != local }
            ?: local
    }

    fun bindVideoTrack(viewRenderer: TextureViewRenderer, videoTrack: VideoTrack) {
        videoTrack.addRenderer(viewRenderer)
    }

    /** Hands each room event to handler on the main thread. */
    fun collectRoomEvents(handler: (RoomEvent) -> Any?): Job =
        scope.launch { room.events.events.collect { handler(it) } }

    /** Hands each event of one participant to handler on the main thread. */
    fun collectParticipantEvents(participant: Participant, handler: (ParticipantEvent) -> Any?): Job =
        scope.launch { participant.events.events.collect { handler(it) } }

    fun release() {
        // Cancels every job launched here, including those returned by the collect methods, and
        // later launches never run.
        scope.cancel()
    }
}
