// Stand-in for LiveKit's io.livekit.android.events.RoomEvent (WebRTC needs Android native code a JVM cannot load): the room events the app handles.
package io.livekit.android.events;

import java.util.List;

import io.livekit.android.room.Room;
import io.livekit.android.room.participant.Participant;
import io.livekit.android.room.participant.RemoteParticipant;
import io.livekit.android.room.track.Track;
import io.livekit.android.room.track.TrackPublication;

public abstract class RoomEvent {
    private final Room room;

    protected RoomEvent(Room room) {
        this.room = room;
    }

    public Room getRoom() {
        return room;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static final class Connected extends RoomEvent {
        public Connected(Room room) {
            super(room);
        }
    }

    public static final class Disconnected extends RoomEvent {
        private final Throwable error;

        public Disconnected(Room room, Throwable error) {
            super(room);
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }

    public static final class FailedToConnect extends RoomEvent {
        private final Throwable error;

        public FailedToConnect(Room room, Throwable error) {
            super(room);
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }

    public static final class ParticipantConnected extends RoomEvent {
        private final RemoteParticipant participant;

        public ParticipantConnected(Room room, RemoteParticipant participant) {
            super(room);
            this.participant = participant;
        }

        public RemoteParticipant getParticipant() {
            return participant;
        }
    }

    public static final class ParticipantDisconnected extends RoomEvent {
        private final RemoteParticipant participant;

        public ParticipantDisconnected(Room room, RemoteParticipant participant) {
            super(room);
            this.participant = participant;
        }

        public RemoteParticipant getParticipant() {
            return participant;
        }
    }

    public static final class ActiveSpeakersChanged extends RoomEvent {
        private final List<Participant> speakers;

        public ActiveSpeakersChanged(Room room, List<Participant> speakers) {
            super(room);
            this.speakers = speakers;
        }

        public List<Participant> getSpeakers() {
            return speakers;
        }
    }

    public static final class TrackSubscribed extends RoomEvent {
        private final Track track;
        private final TrackPublication publication;
        private final RemoteParticipant participant;

        public TrackSubscribed(Room room, Track track, TrackPublication publication, RemoteParticipant participant) {
            super(room);
            this.track = track;
            this.publication = publication;
            this.participant = participant;
        }

        public Track getTrack() {
            return track;
        }

        public TrackPublication getPublication() {
            return publication;
        }

        public RemoteParticipant getParticipant() {
            return participant;
        }
    }

    public static final class TrackUnsubscribed extends RoomEvent {
        private final Track track;
        private final RemoteParticipant participant;

        public TrackUnsubscribed(Room room, Track track, RemoteParticipant participant) {
            super(room);
            this.track = track;
            this.participant = participant;
        }

        public Track getTrack() {
            return track;
        }

        public RemoteParticipant getParticipant() {
            return participant;
        }
    }

    public static final class TrackMuted extends RoomEvent {
        private final Participant participant;
        private final TrackPublication publication;

        public TrackMuted(Room room, Participant participant, TrackPublication publication) {
            super(room);
            this.participant = participant;
            this.publication = publication;
        }

        public Participant getParticipant() {
            return participant;
        }

        public TrackPublication getPublication() {
            return publication;
        }
    }

    public static final class TrackUnmuted extends RoomEvent {
        private final Participant participant;
        private final TrackPublication publication;

        public TrackUnmuted(Room room, Participant participant, TrackPublication publication) {
            super(room);
            this.participant = participant;
            this.publication = publication;
        }

        public Participant getParticipant() {
            return participant;
        }

        public TrackPublication getPublication() {
            return publication;
        }
    }

    public static final class DataReceived extends RoomEvent {
        private final byte[] data;
        private final RemoteParticipant participant;

        public DataReceived(Room room, byte[] data, RemoteParticipant participant) {
            super(room);
            this.data = data;
            this.participant = participant;
        }

        public byte[] getData() {
            return data;
        }

        public RemoteParticipant getParticipant() {
            return participant;
        }
    }
}
