// Stand-in for LiveKit's io.livekit.android.events.EventListenable (WebRTC needs Android native code a JVM cannot load): a flow of events.
package io.livekit.android.events;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventListenable<T> {
    private final MutableSharedFlow<T> flow = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);

    public SharedFlow<T> getEvents() {
        return flow;
    }

    /** Hands an event to the collectors; used by the stand-in room. */
    public void post(T event) {
        flow.tryEmit(event);
    }
}
