/*
 * Pairs the latest participant list with the latest active-speaker list, and passes each pair,
 * together with the room, to handlePrimarySpeaker.
 */
package io.openim.android.ouicalling.vm

import kotlinx.coroutines.flow.combine

private class ParticipantSpeakerCollector(private val model: CallViewModel) {
    suspend fun run() {
        // combine emits only after both flows have produced a value, and then again whenever
        // either flow changes.
        model.allParticipants
            .combine(model.activeSpeakers) { participants, speakers -> participants to speakers }
            .collect { (participants, speakers) ->
                model.handlePrimarySpeaker(participants, speakers, model.room)
            }
    }
}
