/*
 * Defers a state update for a signaling payload: the captured service and SignalingInfo go, when
 * run, to one of three static CallingServiceImp state methods chosen by kind.
 */
package io.openim.android.ouicalling;

import io.openim.android.sdk.models.SignalingInfo;

public final class CallingServiceStateRunnable implements Runnable {
    public final int kind;
    public final CallingServiceImp service;
    public final SignalingInfo signal;

    public CallingServiceStateRunnable(CallingServiceImp callingServiceImp, SignalingInfo signalingInfo, int kind) {
        this.kind = kind;
        this.service = callingServiceImp;
        this.signal = signalingInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        SignalingInfo signalingInfo = this.signal;
        CallingServiceImp callingServiceImp = this.service;
        // Kind 0 runs handleSignalingState and kind 1 processSignalingState; kind 2 and any other
        // value, negative included, run applySignalingState.
        switch (kind) {
            case 0:
                CallingServiceImp.handleSignalingState(callingServiceImp, signalingInfo);
                return;
            case 1:
                CallingServiceImp.processSignalingState(callingServiceImp, signalingInfo);
                return;
            default:
                CallingServiceImp.applySignalingState(callingServiceImp, signalingInfo);
                return;
        }
    }
}
