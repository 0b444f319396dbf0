// Stand-in for LiveKit's io.livekit.android.LiveKit (WebRTC needs Android native code a JVM cannot load): makes the stand-in Room.
package io.livekit.android;

import android.content.Context;

import io.livekit.android.room.Room;

public final class LiveKit {
    public static final LiveKit INSTANCE = new LiveKit();

    private LiveKit() {
    }

    public Room create(Context appContext) {
        return new Room(appContext.getApplicationContext());
    }
}
