// Stand-in for LiveKit's io.livekit.android.room.participant.Participant (WebRTC needs Android native code a JVM cannot load).
package io.livekit.android.room.participant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.livekit.android.events.EventListenable;
import io.livekit.android.events.ParticipantEvent;
import io.livekit.android.room.track.Track;
import io.livekit.android.room.track.TrackPublication;

public abstract class Participant {
    /** A participant's identity (the user id the token was made for). */
    public static final class Identity implements Comparable<Identity> {
        private final String value;

        public Identity(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public int compareTo(Identity other) {
            return value.compareTo(other.value);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Identity && Objects.equals(value, ((Identity) o).value);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(value);
        }

        @Override
        public String toString() {
            return value;
        }
    }

    private final Identity identity;
    private final String name;
    private final Map<Track.Source, TrackPublication> publications = new LinkedHashMap<>();
    private final EventListenable<ParticipantEvent> events = new EventListenable<>();
    private volatile boolean speaking;

    protected Participant(Identity identity, String name) {
        this.identity = identity;
        this.name = name;
    }

    public Identity getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public EventListenable<ParticipantEvent> getEvents() {
        return events;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    void setSpeaking(boolean speaking) {
        if (this.speaking == speaking) return;
        this.speaking = speaking;
        events.post(new ParticipantEvent.SpeakingChanged(this, speaking));
    }

    public synchronized TrackPublication getTrackPublication(Track.Source source) {
        return publications.get(source);
    }

    public synchronized List<TrackPublication> getTrackPublications() {
        return new ArrayList<>(publications.values());
    }

    public boolean isMicrophoneEnabled() {
        TrackPublication p = getTrackPublication(Track.Source.MICROPHONE);
        return p != null && !p.getMuted();
    }

    public boolean isCameraEnabled() {
        TrackPublication p = getTrackPublication(Track.Source.CAMERA);
        return p != null && !p.getMuted();
    }

    synchronized void putPublication(TrackPublication publication) {
        publications.put(publication.getSource(), publication);
    }

    synchronized TrackPublication removePublication(Track.Source source) {
        return publications.remove(source);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + identity + ")";
    }
}
