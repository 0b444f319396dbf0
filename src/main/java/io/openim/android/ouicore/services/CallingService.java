/*
 * Contract for the call feature looked up through ARouter: it starts calls, builds the call screen
 * and receives each signaling event through its own method.
 */
package io.openim.android.ouicore.services;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.openim.android.sdk.models.SignalingInfo;

/**
 * Audio and video calls, provided through ARouter at /CallingService/CallingServiceImp.
 */
public interface CallingService extends IProvider {

    /** Told when the signed-in user is ready, before the call service restores its state. */
    interface OnServicePriorLoginCallBack {
        void onLogin();
    }

    /** Starts a call with the invitees in info. */
    void call(SignalingInfo info);

    /** The call screen of the current call, or null. */
    Dialog buildCallDialog(Context context, DialogInterface.OnDismissListener dismissListener, boolean isCallOut);

    /**
     * Signaling events each pass the SignalingInfo of the invitation concerned, from a new
     * invitation through acceptance, rejection, cancellation, hang-up and a busy callee.
     */
    void onReceiveNewInvitation(SignalingInfo info);

    void onInviteeAccepted(SignalingInfo info);

    void onInviteeRejected(SignalingInfo info);

    void onInvitationCancelled(SignalingInfo info);

    void onHangup(SignalingInfo info);

    void onCalleeBusy(SignalingInfo info);

    /** Shows the floating window of a call minimised before the app was left. */
    void restoreMinimizedCallFloatIfNeeded();

    /** Shows an incoming call that arrived while no screen could show it. */
    void showDeferredIncomingCallIfNeeded(Activity activity);
}
