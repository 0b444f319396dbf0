/*
 * Routes the room's events as they arrive: a connection failure becomes the model's error value,
 * received bytes become a text line on the data flow, and all other events are logged when a
 * logger is registered.
 */
package io.openim.android.ouicalling.vm

import io.livekit.android.events.RoomEvent
import qc.QualityOptions

internal class RoomEventCollector(
    private val model: CallViewModel,
) {
    suspend fun run() {
        model.room.events.events.collect { event ->
            when (event) {
                is RoomEvent.FailedToConnect -> {
                    model.mutableError.value = event.error
                }

                is RoomEvent.DataReceived -> {
                    // Data with no participant is labelled "server", so the bytes "hi" with no
                    // sender become "server: hi".
                    val sender = event.participant?.identity ?: "server"
                    val dataString = String(event.data, Charsets.UTF_8)
                    model.mutableDataReceived.emit("$sender: $dataString")
                }

                else -> {
                    // Checking loggerCount first avoids building the event string when no logger
                    // would receive it.
                    if (QualityOptions.loggerCount() > 0) {
                        QualityOptions.log(null, "Room event: $event")
                    }
                }
            }
        }
    }
}
