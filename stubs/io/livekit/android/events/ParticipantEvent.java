// Stand-in for LiveKit's io.livekit.android.events.ParticipantEvent (WebRTC needs Android native code a JVM cannot load): the participant events the app handles.
package io.livekit.android.events;

import io.livekit.android.room.participant.Participant;
import io.livekit.android.room.track.TrackPublication;

public abstract class ParticipantEvent {
    private final Participant participant;

    protected ParticipantEvent(Participant participant) {
        this.participant = participant;
    }

    public Participant getParticipant() {
        return participant;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static final class SpeakingChanged extends ParticipantEvent {
        private final boolean isSpeaking;

        public SpeakingChanged(Participant participant, boolean isSpeaking) {
            super(participant);
            this.isSpeaking = isSpeaking;
        }

        public boolean isSpeaking() {
            return isSpeaking;
        }
    }

    public static final class TrackPublished extends ParticipantEvent {
        private final TrackPublication publication;

        public TrackPublished(Participant participant, TrackPublication publication) {
            super(participant);
            this.publication = publication;
        }

        public TrackPublication getPublication() {
            return publication;
        }
    }

    public static final class TrackMuted extends ParticipantEvent {
        private final TrackPublication publication;

        public TrackMuted(Participant participant, TrackPublication publication) {
            super(participant);
            this.publication = publication;
        }

        public TrackPublication getPublication() {
            return publication;
        }
    }

    public static final class TrackUnmuted extends ParticipantEvent {
        private final TrackPublication publication;

        public TrackUnmuted(Participant participant, TrackPublication publication) {
            super(participant);
            this.publication = publication;
        }

        public TrackPublication getPublication() {
            return publication;
        }
    }
}
