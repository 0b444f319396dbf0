/*
 * Adapts a CallDialog to a one-argument Kotlin function. The kind fixed at construction decides
 * whether each invoked argument goes to CallDialog.onRoomEvent as a RoomEvent or to
 * onParticipantEvent as a ParticipantEvent.
 */
package io.openim.android.ouicalling;

import io.livekit.android.events.ParticipantEvent;
import io.livekit.android.events.RoomEvent;

import kotlin.jvm.functions.Function1;

final public class CallDialogEventHandler implements Function1 {

    public final int kind;
    public final CallDialog callDialog;

    public CallDialogEventHandler(CallDialog callDialog, int i) {
        this.kind = i;
        this.callDialog = callDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 selects room events, and every other kind, such as 1, takes the participant path.
        // A non-null argument of the other event type therefore throws ClassCastException.
        switch (this.kind) {
            case 0:
                return CallDialog.onRoomEvent(this.callDialog, (RoomEvent) obj);
            default:
                return CallDialog.onParticipantEvent(this.callDialog, (ParticipantEvent) obj);
        }
    }
}
