/*
 * Defers work on a signaling payload: it captures a CallingServiceImp and a SignalingInfo at
 * construction and, when run, passes both to one of four static CallingServiceImp methods picked
 * by kind.
 */
package io.openim.android.ouicalling;

import io.openim.android.sdk.models.SignalingInfo;

public final class CallingServiceEventRunnable implements Runnable {
    public final int kind;
    /**
     * Both references are stored as given and read only when run, so the handler sees the
     * SignalingInfo object in whatever state it has at that moment.
     */
    public final CallingServiceImp service;
    public final SignalingInfo signal;

    public CallingServiceEventRunnable(CallingServiceImp callingServiceImp, SignalingInfo signalingInfo, int kind) {
        this.kind = kind;
        this.service = callingServiceImp;
        this.signal = signalingInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        SignalingInfo signalingInfo = this.signal;
        CallingServiceImp callingServiceImp = this.service;
        // Kinds 0, 1 and 2 select handleSignalingEvent, processSignalingEvent and
        // applySignalingEvent; kind 3 or any value outside 0 to 2 reaches dispatchSignalingEvent.
        switch (kind) {
            case 0:
                CallingServiceImp.handleSignalingEvent(callingServiceImp, signalingInfo);
                return;
            case 1:
                CallingServiceImp.processSignalingEvent(callingServiceImp, signalingInfo);
                return;
            case 2:
                CallingServiceImp.applySignalingEvent(callingServiceImp, signalingInfo);
                return;
            default:
                CallingServiceImp.dispatchSignalingEvent(callingServiceImp, signalingInfo);
                return;
        }
    }
}
