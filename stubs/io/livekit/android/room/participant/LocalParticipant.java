// Stand-in for LiveKit's io.livekit.android.room.participant.LocalParticipant (WebRTC needs Android native code a JVM cannot load): publishes tracks that carry no media to the stand-in room.
package io.livekit.android.room.participant;

import io.livekit.android.events.ParticipantEvent;
import io.livekit.android.room.track.AudioTrack;
import io.livekit.android.room.track.Track;
import io.livekit.android.room.track.TrackPublication;
import io.livekit.android.room.track.VideoTrack;

public class LocalParticipant extends Participant {
    /** Told when this participant publishes or mutes a track; the stand-in room passes it on to the others. */
    public interface PublishListener {
        void onPublished(LocalParticipant participant, TrackPublication publication, boolean isNew);
    }

    private PublishListener publishListener;

    public LocalParticipant(Identity identity, String name) {
        super(identity, name);
    }

    public void setPublishListener(PublishListener listener) {
        this.publishListener = listener;
    }

    public void setMicrophoneEnabled(boolean enabled) {
        setSourceEnabled(Track.Source.MICROPHONE, enabled);
    }

    public void setCameraEnabled(boolean enabled) {
        setSourceEnabled(Track.Source.CAMERA, enabled);
    }

    private void setSourceEnabled(Track.Source source, boolean enabled) {
        TrackPublication publication = getTrackPublication(source);
        boolean isNew = false;
        if (publication == null) {
            if (!enabled) return;
            Track track = source == Track.Source.CAMERA
                    ? new VideoTrack(getIdentity().getValue() + "-camera")
                    : new AudioTrack(getIdentity().getValue() + "-microphone");
            publication = new TrackPublication(track, source);
            putPublication(publication);
            isNew = true;
        }
        publication.setMuted(!enabled);
        publication.getTrack().setEnabled(enabled);
        getEvents().post(isNew ? new ParticipantEvent.TrackPublished(this, publication)
                : enabled ? new ParticipantEvent.TrackUnmuted(this, publication)
                : new ParticipantEvent.TrackMuted(this, publication));
        // An enabled microphone marks the participant as speaking and a disabled one as silent; in
        // LiveKit, speaking follows the audio level actually heard, not the microphone switch.
        if (source == Track.Source.MICROPHONE) setSpeaking(enabled);
        PublishListener listener = publishListener;
        if (listener != null) listener.onPublished(this, publication, isNew);
    }

    public void unpublishAll() {
        for (TrackPublication publication : getTrackPublications()) {
            removePublication(publication.getSource());
            publication.getTrack().stop();
        }
        setSpeaking(false);
    }
}
