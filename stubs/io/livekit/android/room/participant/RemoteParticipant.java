// Stand-in for LiveKit's io.livekit.android.room.participant.RemoteParticipant (WebRTC needs Android native code a JVM cannot load): another client in the same stand-in room.
package io.livekit.android.room.participant;

import io.livekit.android.events.ParticipantEvent;
import io.livekit.android.room.track.TrackPublication;

public class RemoteParticipant extends Participant {
    public RemoteParticipant(Identity identity, String name) {
        super(identity, name);
    }

    /** The stand-in room mirrors the other client's published track here. */
    public void addPublication(TrackPublication publication) {
        putPublication(publication);
        getEvents().post(new ParticipantEvent.TrackPublished(this, publication));
    }

    public void mutedChanged(TrackPublication publication) {
        getEvents().post(publication.getMuted()
                ? new ParticipantEvent.TrackMuted(this, publication)
                : new ParticipantEvent.TrackUnmuted(this, publication));
        setSpeaking(isMicrophoneEnabled());
    }
}
