// Stand-in for LiveKit's io.livekit.android.room.Room (WebRTC needs Android native code a JVM cannot load): joins the clients of this process that
// connect with a token for the same room (the token the stand-in server's rtc/get_token gives names the user and the room), and tells each one
// about the others and their tracks. No audio or video is carried.
package io.livekit.android.room;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.livekit.android.events.EventListenable;
import io.livekit.android.events.RoomEvent;
import io.livekit.android.room.participant.LocalParticipant;
import io.livekit.android.room.participant.Participant;
import io.livekit.android.room.participant.RemoteParticipant;

import io.livekit.android.room.track.TrackPublication;

public class Room {
    public enum State { CONNECTING, CONNECTED, DISCONNECTED, RECONNECTING }

    /** The rooms of this process, by server address and room name. */
    private static final Map<String, List<Room>> ROOMS = new HashMap<>();

    private final Context context;
    private final EventListenable<RoomEvent> events = new EventListenable<>();
    private final Map<Participant.Identity, RemoteParticipant> remoteParticipants = new LinkedHashMap<>();
    private volatile State state = State.DISCONNECTED;
    private volatile LocalParticipant localParticipant = new LocalParticipant(new Participant.Identity(""), "");
    private String key;
    private String name;

    public Room(Context context) {
        this.context = context;
    }

    public EventListenable<RoomEvent> getEvents() {
        return events;
    }

    public State getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public LocalParticipant getLocalParticipant() {
        return localParticipant;
    }

    public synchronized Map<Participant.Identity, RemoteParticipant> getRemoteParticipants() {
        return new LinkedHashMap<>(remoteParticipants);
    }

    public List<Participant> getActiveSpeakers() {
        List<Participant> speakers = new ArrayList<>();
        if (localParticipant.isSpeaking()) speakers.add(localParticipant);
        for (RemoteParticipant p : getRemoteParticipants().values()) if (p.isSpeaking()) speakers.add(p);
        return speakers;
    }

    /**
     * Joins the room the token names. A token that names no user and room fails with
     * RoomEvent.FailedToConnect.
     */
    public void connect(String url, String token) {
        if (state == State.CONNECTED) return;
        state = State.CONNECTING;
        String identity;
        String displayName;
        try {
            JSONObject claims = claims(token);
            identity = claims.getString("sub");
            displayName = claims.optString("name", identity);
            name = claims.getJSONObject("video").getString("room");
        } catch (Exception e) {
            state = State.DISCONNECTED;
            events.post(new RoomEvent.FailedToConnect(this, new IllegalArgumentException("invalid token", e)));
            return;
        }
        LocalParticipant local = new LocalParticipant(new Participant.Identity(identity), displayName);
        local.setPublishListener(this::published);
        localParticipant = local;
        key = url + "|" + name;
        List<Room> peers;
        synchronized (ROOMS) {
            List<Room> rooms = ROOMS.get(key);
            if (rooms == null) {
                rooms = new ArrayList<>();
                ROOMS.put(key, rooms);
            }
            peers = new ArrayList<>(rooms);
            rooms.add(this);
        }
        state = State.CONNECTED;
        events.post(new RoomEvent.Connected(this));
        for (Room peer : peers) {
            peer.joined(this);
            joined(peer);
        }
    }

    /**
     * Reads only the payload, the second dot-separated part of the token; its signature is never
     * verified, whereas a LiveKit server refuses a token it cannot verify.
     */
    private static JSONObject claims(String token) throws Exception {
        String[] parts = token.split("\\.");
        byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return new JSONObject(new String(payload, StandardCharsets.UTF_8));
    }

    /** Another client joined: it becomes a remote participant here, with the tracks it published. */
    private void joined(Room other) {
        LocalParticipant source = other.localParticipant;
        RemoteParticipant remote = new RemoteParticipant(source.getIdentity(), source.getName());
        synchronized (this) {
            remoteParticipants.put(remote.getIdentity(), remote);
        }
        events.post(new RoomEvent.ParticipantConnected(this, remote));
        for (TrackPublication publication : source.getTrackPublications()) {
            subscribe(remote, publication);
        }
    }

    private void subscribe(RemoteParticipant remote, TrackPublication publication) {
        remote.addPublication(publication);
        events.post(new RoomEvent.TrackSubscribed(this, publication.getTrack(), publication, remote));
        if (publication.getMuted()) events.post(new RoomEvent.TrackMuted(this, remote, publication));
    }

    private void published(LocalParticipant participant, TrackPublication publication, boolean isNew) {
        for (Room peer : peers()) {
            RemoteParticipant remote = peer.getRemoteParticipants().get(participant.getIdentity());
            if (remote == null) continue;
            if (isNew) {
                peer.subscribe(remote, publication);
            } else {
                remote.mutedChanged(publication);
                peer.events.post(publication.getMuted()
                        ? new RoomEvent.TrackMuted(peer, remote, publication)
                        : new RoomEvent.TrackUnmuted(peer, remote, publication));
            }
            // Active speakers are recomputed on every publish or mute change, because in this stub
            // an unmuted microphone counts as speaking; with LiveKit the server sends speaker
            // updates from measured audio levels.
            peer.events.post(new RoomEvent.ActiveSpeakersChanged(peer, peer.getActiveSpeakers()));
        }
    }

    private List<Room> peers() {
        synchronized (ROOMS) {
            List<Room> rooms = key == null ? null : ROOMS.get(key);
            List<Room> out = new ArrayList<>();
            if (rooms != null) for (Room r : rooms) if (r != this) out.add(r);
            return out;
        }
    }

    private void left(Participant.Identity identity) {
        RemoteParticipant remote;
        synchronized (this) {
            remote = remoteParticipants.remove(identity);
        }
        if (remote == null) return;
        for (TrackPublication publication : remote.getTrackPublications()) {
            events.post(new RoomEvent.TrackUnsubscribed(this, publication.getTrack(), remote));
        }
        events.post(new RoomEvent.ParticipantDisconnected(this, remote));
    }

    public void disconnect() {
        if (state == State.DISCONNECTED) return;
        List<Room> peers = peers();
        synchronized (ROOMS) {
            List<Room> rooms = ROOMS.get(key);
            if (rooms != null) {
                rooms.remove(this);
                if (rooms.isEmpty()) ROOMS.remove(key);
            }
        }
        for (Room peer : peers) peer.left(localParticipant.getIdentity());
        localParticipant.unpublishAll();
        synchronized (this) {
            remoteParticipants.clear();
        }
        state = State.DISCONNECTED;
        events.post(new RoomEvent.Disconnected(this, null));
    }

    public void release() {
        disconnect();
    }
}
