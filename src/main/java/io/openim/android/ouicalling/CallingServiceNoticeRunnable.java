/*
 * Postable task that hands a captured CallingServiceImp and SignalingInfo to one of two notice
 * handlers; kind 0 selects handleSignalingNotice and every other kind selects
 * processSignalingNotice.
 */
package io.openim.android.ouicalling;

import io.openim.android.sdk.models.SignalingInfo;

public final class CallingServiceNoticeRunnable implements Runnable {
    public final int kind;
    public final CallingServiceImp service;
    public final SignalingInfo signal;

    public CallingServiceNoticeRunnable(CallingServiceImp callingServiceImp, SignalingInfo signalingInfo, int kind) {
        this.kind = kind;
        this.service = callingServiceImp;
        this.signal = signalingInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        SignalingInfo signalingInfo = this.signal;
        CallingServiceImp callingServiceImp = this.service;
        // Service and signal are passed on without null checks, so how a null is handled depends
        // entirely on the chosen handler.
        switch (kind) {
            case 0:
                CallingServiceImp.handleSignalingNotice(callingServiceImp, signalingInfo);
                return;
            default:
                CallingServiceImp.processSignalingNotice(callingServiceImp, signalingInfo);
                return;
        }
    }
}
