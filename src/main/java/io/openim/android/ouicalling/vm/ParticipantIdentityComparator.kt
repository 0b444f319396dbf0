/*
 * Orders participant identities by comparing their value fields with compareValues, so identities
 * sort the same way their values do.
 */
package io.openim.android.ouicalling.vm

import io.livekit.android.room.participant.Participant

private class ParticipantIdentityComparator : Comparator<Participant.Identity> {
    override fun compare(
        a: Participant.Identity,
        b: Participant.Identity,
    ): Int {
        return compareValues(a.value, b.value)
    }
}
