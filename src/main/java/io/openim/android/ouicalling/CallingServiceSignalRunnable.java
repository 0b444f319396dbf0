/*
 * Carries a CallingServiceImp and a SignalingInfo until run, then passes both to one of four
 * static CallingServiceImp signaling methods selected by the kind given at construction.
 */
package io.openim.android.ouicalling;

import io.openim.android.sdk.models.SignalingInfo;

public final class CallingServiceSignalRunnable implements Runnable {
    public final int kind;
    public final CallingServiceImp service;
    public final SignalingInfo signal;

    public CallingServiceSignalRunnable(CallingServiceImp callingServiceImp, SignalingInfo signalingInfo, int kind) {
        this.kind = kind;
        this.service = callingServiceImp;
        this.signal = signalingInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        SignalingInfo signalingInfo = this.signal;
        CallingServiceImp callingServiceImp = this.service;
        // Kind 0 runs handleSignaling, 1 processSignaling and 2 applySignaling; 3 and every other
        // value, such as -1 or 9, run dispatchSignaling. Neither argument is checked for null
        // here.
        switch (kind) {
            case 0:
                CallingServiceImp.handleSignaling(callingServiceImp, signalingInfo);
                return;
            case 1:
                CallingServiceImp.processSignaling(callingServiceImp, signalingInfo);
                return;
            case 2:
                CallingServiceImp.applySignaling(callingServiceImp, signalingInfo);
                return;
            default:
                CallingServiceImp.dispatchSignaling(callingServiceImp, signalingInfo);
                return;
        }
    }
}
