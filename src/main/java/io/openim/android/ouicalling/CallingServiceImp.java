/*
 * Handles one call at a time by reacting to signals and to the call screen's buttons. Signals
 * arrive through the on… callbacks from CallingMessageSignaling, and the screen calls accept,
 * reject, cancel and hangup; each of these only posts a runnable to Common.UIHandler, where the
 * static handlers change state. Call state lives in callDialog (the active call) and
 * deferredIncoming (an invitation still waiting for a screen), and the static ringtone is shared
 * by all instances. Each ending stops both timeout runnables, stops ringing and goes through y,
 * which clears callDialog, releases the VM and dismisses the screen. A Realm record is inserted
 * when a call starts, and one small callback per outcome then updates it.
 */
package io.openim.android.ouicalling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jieqiunvshen.app.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.openim.android.ouicalling.vm.CallingVM;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.CallHistory;
import io.openim.android.ouicore.im.IMEvent;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.services.CallingService;
import io.openim.android.ouicore.utils.ActivityManager;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.L;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.SignalingInfo;
import io.openim.android.sdk.models.SignalingInvitationInfo;
import io.realm.Realm;

/**
 * One-to-one voice and video calls. Signals travel as IM custom messages (customType 200 invite,
 * 201 accept, 202 reject, 203 cancel, 204 hang up, 205 busy, see CallingMessageSignaling); the
 * caller writes the outcome into the chat as a call record (901 ended, 902 no answer, 903
 * cancelled, 904 declined, 905 busy) and each side keeps its own record in Realm (CallHistory).
 * Media goes through the RTC room named by the invitation (CallingVM).
 */
@Route(path = "/CallingService/CallingServiceImp")
public class CallingServiceImp implements CallingService {
    private static final String TAG = "CallingService";
    /**
     * Static, so at most one ring plays; performCleanup stops and releases it before a new one
     * starts.
     */
    private static MediaPlayer ringtone;

    /**
     * Created once in init and registered as an IM message listener; a second init does not
     * register it again.
     */
    private CallingMessageSignaling signaling;
    /** The current call's screen, or null when there is no call. */
    public CallDialog callDialog;
    /** An incoming call that arrived while no screen could show it. */
    private SignalingInfo deferredIncoming;

    /**
     * Kept as fixed objects so that removeCallbacks cancels exactly the timer posted with
     * postDelayed.
     */
    private final CallingServiceRunnable outgoingTimeout = new CallingServiceRunnable(this, 0);
    private final CallingServiceRunnable incomingTimeout = new CallingServiceRunnable(this, 1);

    @Override
    public void init(Context context) {
        if (signaling == null) {
            signaling = new CallingMessageSignaling(this);
            IMEvent.getInstance().addAdvanceMsgListener(signaling);
        }
    }

    // ---- CallingService ----

    @Override
    public void call(SignalingInfo info) {
        // Each entry point posts to Common.UIHandler, so signals and clicks are handled one at a
        // time, in arrival order, on that handler's thread.
        Common.UIHandler.post(new CallingServiceEventRunnable(this, info, 2));
    }

    @Override
    public Dialog buildCallDialog(Context context, DialogInterface.OnDismissListener dismissListener, boolean isCallOut) {
        // Only a waiting incoming call with no active call yields a dialog; otherwise null is
        // returned. The invitation is consumed, so a second call also returns null.
        if (deferredIncoming == null || callDialog != null) return null;
        SignalingInfo info = deferredIncoming;
        deferredIncoming = null;
        CallDialog dialog = new CallDialog(context, this, isCallOut);
        dialog.setOnDismissListener(dismissListener);
        dialog.bindData(info);
        // Becoming the current call is what lets isCurrent match later signals for this room.
        o(this, dialog);
        return dialog;
    }

    @Override
    public void onReceiveNewInvitation(SignalingInfo info) {
        Common.UIHandler.post(new CallingServiceSignalRunnable(this, info, 0));
    }

    @Override
    public void onInviteeAccepted(SignalingInfo info) {
        Common.UIHandler.post(new CallingServiceSignalRunnable(this, info, 1));
    }

    @Override
    public void onInviteeRejected(SignalingInfo info) {
        Common.UIHandler.post(new CallingServiceSignalRunnable(this, info, 2));
    }

    @Override
    public void onInvitationCancelled(SignalingInfo info) {
        Common.UIHandler.post(new CallingServiceSignalRunnable(this, info, 3));
    }

    @Override
    public void onHangup(SignalingInfo info) {
        Common.UIHandler.post(new CallingServiceEventRunnable(this, info, 0));
    }

    @Override
    public void onCalleeBusy(SignalingInfo info) {
        Common.UIHandler.post(new CallingServiceEventRunnable(this, info, 1));
    }

    @Override
    public void restoreMinimizedCallFloatIfNeeded() {
        Common.UIHandler.post(new CallingServiceActionRunnable(this, 0));
    }

    @Override
    public void showDeferredIncomingCallIfNeeded(Activity activity) {
        // The lock-screen activity is excluded here, and a skipped invitation stays waiting for a
        // later call of this method.
        if (deferredIncoming == null || callDialog != null || activity == null || activity.isFinishing()) return;
        if (activity instanceof LockPushActivity) return;
        Dialog dialog = buildCallDialog(activity, null, false);
        if (dialog != null) t(this, dialog);
    }

    // ---- the call screen's actions ----

    /** Answers the incoming call of dialog. */
    public void accept(CallDialog dialog) {
        Common.UIHandler.post(new CallingServiceEventRunnable(this, dialog.signalingInfo, 3));
    }

    /** Declines the incoming call of dialog. */
    public void reject(CallDialog dialog) {
        Common.UIHandler.post(new CallingServiceNoticeRunnable(this, dialog.signalingInfo, 0));
    }

    /** Cancels the outgoing call of dialog before anyone answered. */
    public void cancel(CallDialog dialog) {
        Common.UIHandler.post(new CallingServiceNoticeRunnable(this, dialog.signalingInfo, 1));
    }

    /** Ends the connected call of dialog. */
    public void hangup(CallDialog dialog) {
        Common.UIHandler.post(new CallingServiceStateRunnable(this, dialog.signalingInfo, 0));
    }

    /** Moves the call screen to another host screen (the one it was minimised over is gone). */
    public void rehostCallDialogTo(ComponentActivity activity) {
        if (callDialog == null) return;
        // floated is read before moveTo, which clears it on the old dialog; the new dialog is then
        // minimised again or shown full screen.
        boolean floated = callDialog.isFloatedMinimized();
        callDialog = callDialog.moveTo(activity);
        if (floated) callDialog.minimize(); else t(this, callDialog);
    }

    /** The minimised call's host screen is gone: shows the call full screen on the top screen. */
    public void recoverFullScreenWhenHostDead() {
        if (callDialog == null) return;
        // The call is moved only when its host is gone. If no live activity exists, expand still
        // runs on the old dialog.
        if (callDialog.needsRehostForExpand()) {
            ComponentActivity activity = pickHostForCallDialogRehostOrNull();
            if (activity != null) z(this, activity);
        }
        // callDialog is read again because rehosting replaces it with the moved dialog.
        if (callDialog != null) callDialog.expand();
    }

    /** The top screen that can hold the call screen (not the lock-screen host), or null. */
    public static ComponentActivity pickHostForCallDialogRehostOrNull() {
        List<Activity> stack = ActivityManager.getActivityStack();
        // Walks from the top of the stack down, so the most recent usable activity wins. Example:
        // for the stack [Main, Chat, LockPush], Chat is returned.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            if (activity instanceof ComponentActivity && !(activity instanceof LockPushActivity)
                    && !activity.isFinishing() && !activity.isDestroyed()) {
                return (ComponentActivity) activity;
            }
        }
        return null;
    }

    private boolean isCurrent(SignalingInfo info) {
        // Signals are matched to the current call by room ID alone.
        return callDialog != null && info != null && callDialog.signalingInfo != null
                && TextUtils.equals(callDialog.signalingInfo.getInvitation().getRoomID(), info.getInvitation().getRoomID());
    }

    private static String selfID() {
        return BaseApp.inst().loginCertificate.userID;
    }

    private static String peerOf(SignalingInvitationInfo inv) {
        // The peer is whichever side this user is not; for the caller that is the first invitee.
        return selfID().equals(inv.getInviterUserID()) ? inv.getInviteeUserIDList().get(0) : inv.getInviterUserID();
    }

    // ---- what the signals do (run on the main thread) ----

    /** Another user calls: shows the call screen, or says busy when there is a call already. */
    public static void handleSignaling(CallingServiceImp service, SignalingInfo info) {
        SignalingInvitationInfo inv = info.getInvitation();
        // The record is inserted before the busy check, so even a call refused as busy leaves an
        // entry, which is then marked busy.
        CallHistory history = new CallHistory(inv.getRoomID(), inv.getInviterUserID(), null, null,
                inv.getMediaType(), true, System.currentTimeMillis());
        CallingVM.insertCallHistory(history);
        // An invitation that is still waiting also counts as busy, so at most one incoming call
        // waits at a time.
        if (service.callDialog != null || service.deferredIncoming != null) {
            CallingVM.renewalDB(inv.getRoomID(), CallingServiceImp::renewCallHistory);
            Common.UIHandler.post(new CallingServiceStateRunnable(service, info, 1));
            return;
        }
        service.deferredIncoming = info;
        // Example: a timeout of 0 or less falls back to 60, giving a missed-call timer of 60000
        // ms, while 30 gives 30000 ms.
        long timeout = inv.getTimeout() > 0 ? inv.getTimeout() : 60;
        Common.UIHandler.postDelayed(service.incomingTimeout, timeout * 1000);
        ComponentActivity host = pickHostForCallDialogRehostOrNull();
        // With the app in front and a live activity the screen is shown at once; otherwise the
        // invitation is handed to a posted runnable.
        if (host != null && !OpenIMClient.getInstance().isAppBackground()) {
            service.showDeferredIncomingCallIfNeeded(host);
        } else {
            Common.UIHandler.post(new CallingServiceStateRunnable(service, info, 2));
        }
        Common.UIHandler.post(new CallingServiceAltRunnable(service, 0));
    }

    /** The callee answered: the caller joins the room. */
    public static void processSignaling(CallingServiceImp service, SignalingInfo info) {
        // Late or repeated accepts are ignored: an incoming call, another room or an already
        // answered call returns early.
        if (!service.isCurrent(info) || !service.callDialog.isCallOut || service.callDialog.accepted) return;
        Common.UIHandler.removeCallbacks(service.outgoingTimeout);
        // The no-answer timer is removed before joining, so it cannot fire later, and ringing
        // stops.
        performCleanup();
        CallingVM.renewalDB(info.getInvitation().getRoomID(), CallingServiceImp::refreshCallHistory);
        service.callDialog.onAccepted();
        CallForegroundService.acquire(BaseApp.inst(), service, service.callDialog.callingVM.isVideo);
    }

    /** The callee declined. */
    public static void applySignaling(CallingServiceImp service, SignalingInfo info) {
        if (!service.isCurrent(info) || !service.callDialog.isCallOut) return;
        // The record is updated before the chat message and the teardown, so the outcome is stored
        // even if sending fails.
        CallingVM.renewalDB(info.getInvitation().getRoomID(), CallingServiceImp::f);
        service.sendRecord(904, service.callDialog.signalingInfo, 0);
        service.endCall(BaseApp.inst().getString(R.string.call_record_decline_sender));
    }

    /** The caller cancelled before this side answered. */
    public static void dispatchSignaling(CallingServiceImp service, SignalingInfo info) {
        String roomID = info.getInvitation().getRoomID();
        if (service.deferredIncoming != null
                && TextUtils.equals(service.deferredIncoming.getInvitation().getRoomID(), roomID)) {
            service.deferredIncoming = null;
            Common.UIHandler.removeCallbacks(service.incomingTimeout);
            performCleanup();
            CallingVM.renewalDB(roomID, CallingServiceImp::j);
            return;
        }
        // An answered call ignores a late cancel, as does the caller's own screen.
        if (!service.isCurrent(info) || service.callDialog.isCallOut || service.callDialog.accepted) return;
        CallingVM.renewalDB(roomID, CallingServiceImp::j);
        service.endCall(BaseApp.inst().getString(R.string.call_canceled_by_other));
    }

    /** The other side hung up. */
    public static void handleSignalingEvent(CallingServiceImp service, SignalingInfo info) {
        if (!service.isCurrent(info)) return;
        service.finishConnectedCall();
    }

    /** The callee is in another call. */
    public static void processSignalingEvent(CallingServiceImp service, SignalingInfo info) {
        if (!service.isCurrent(info) || !service.callDialog.isCallOut) return;
        CallingVM.renewalDB(info.getInvitation().getRoomID(), CallingServiceImp::g);
        service.sendRecord(905, service.callDialog.signalingInfo, 0);
        service.endCall(BaseApp.inst().getString(R.string.call_peer_busy_tip));
    }

    /** Starts an outgoing call: the call screen, the invitation, the record, the no-answer timer. */
    public static void applySignalingEvent(CallingServiceImp service, SignalingInfo info) {
        SignalingInvitationInfo inv = info.getInvitation();
        if (service.callDialog != null || inv.getInviteeUserIDList() == null || inv.getInviteeUserIDList().isEmpty()) {
            return;
        }
        ComponentActivity host = pickHostForCallDialogRehostOrNull();
        // With no usable activity the call is not started and no signal is sent.
        if (host == null) return;
        CallDialog dialog = new CallDialog(host, service, true);
        dialog.bindData(info);
        o(service, dialog);
        t(service, dialog);
        String peer = inv.getInviteeUserIDList().get(0);
        CallingVM.insertCallHistory(new CallHistory(inv.getRoomID(), peer, null, null, inv.getMediaType(),
                false, System.currentTimeMillis()));
        // Only the invite, 200, carries the invitation's offline push info.
        service.sendSignal(200, info, peer);
        long timeout = inv.getTimeout() > 0 ? inv.getTimeout() : 60;
        // Same fallback as for incoming calls: 0 becomes 60 seconds.
        Common.UIHandler.postDelayed(service.outgoingTimeout, timeout * 1000);
        Common.UIHandler.post(new CallingServiceAltRunnable(service, 0));
    }

    /** This side answers: tells the caller and joins the room. */
    public static void dispatchSignalingEvent(CallingServiceImp service, SignalingInfo info) {
        // Only a current, incoming, not yet answered call is answered, so a double tap answers
        // once.
        if (!service.isCurrent(info) || service.callDialog.isCallOut || service.callDialog.accepted) return;
        Common.UIHandler.removeCallbacks(service.incomingTimeout);
        performCleanup();
        CallingVM.renewalDB(info.getInvitation().getRoomID(), CallingServiceImp::updateCallHistory);
        m(service, service.callDialog, info, info.getInvitation().getInviterUserID());
    }

    /** This side declines. */
    public static void handleSignalingNotice(CallingServiceImp service, SignalingInfo info) {
        if (!service.isCurrent(info)) return;
        CallingVM.renewalDB(info.getInvitation().getRoomID(), CallingServiceImp::k);
        // The callee only signals 202; the 904 record in the chat is written on the caller's side.
        service.sendSignal(202, info, info.getInvitation().getInviterUserID());
        service.endCall(null);
    }

    /** This side (the caller) cancels before anyone answered. */
    public static void processSignalingNotice(CallingServiceImp service, SignalingInfo info) {
        if (!service.isCurrent(info)) return;
        CallingVM.renewalDB(info.getInvitation().getRoomID(), CallingServiceImp::b);
        // Order: the cancel signal to the peer, then the 903 record in the chat, then the
        // teardown.
        service.sendSignal(203, info, peerOf(info.getInvitation()));
        service.sendRecord(903, info, 0);
        service.endCall(null);
    }

    /** This side hangs up a connected call. */
    public static void handleSignalingState(CallingServiceImp service, SignalingInfo info) {
        if (!service.isCurrent(info)) return;
        // The hang-up signal goes out before finishConnectedCall writes the record and tears the
        // call down.
        service.sendSignal(204, info, peerOf(info.getInvitation()));
        service.finishConnectedCall();
    }

    /** Says busy to a caller while this side is in a call. */
    public static void processSignalingState(CallingServiceImp service, SignalingInfo info) {
        // The current call is not touched; only the new invitation is answered with 205, after
        // handleSignaling has already marked its record busy.
        service.sendSignal(205, info, info.getInvitation().getInviterUserID());
    }

    /** Shows an incoming call while the app has no screen in front: over the lock screen. */
    public static void applySignalingState(CallingServiceImp service, SignalingInfo info) {
        Intent intent = new Intent(BaseApp.inst(), LockPushActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startCallActivity(service, info, BaseApp.inst(), intent);
    }

    // ---- timers and tasks ----

    /** Nobody answered the outgoing call in time: cancels it and writes "no answer". */
    public static void runPendingTask(CallingServiceImp service) {
        CallDialog dialog = service.callDialog;
        // A timer that fires after an answer, or after the call ended, does nothing.
        if (dialog == null || !dialog.isCallOut || dialog.accepted) return;
        SignalingInfo info = dialog.signalingInfo;
        CallingVM.renewalDB(info.getInvitation().getRoomID(), CallingServiceImp::q);
        // A missing answer sends the same cancel signal, 203, as a manual cancel, but the chat
        // record is 902.
        service.sendSignal(203, info, peerOf(info.getInvitation()));
        service.sendRecord(902, info, 0);
        service.endCall(BaseApp.inst().getString(R.string.call_record_timeout_caller));
    }

    /** This side did not answer the incoming call in time: a missed call. */
    public static void runQueuedTask(CallingServiceImp service) {
        // An invitation that never got a screen is dropped here; otherwise a shown but unanswered
        // incoming screen is closed.
        if (service.deferredIncoming != null) {
            CallingVM.renewalDB(service.deferredIncoming.getInvitation().getRoomID(), CallingServiceImp::r);
            service.deferredIncoming = null;
            performCleanup();
            return;
        }
        CallDialog dialog = service.callDialog;
        if (dialog == null || dialog.isCallOut || dialog.accepted) return;
        CallingVM.renewalDB(dialog.signalingInfo.getInvitation().getRoomID(), CallingServiceImp::r);
        service.endCall(null);
    }

    /** After a call: lets the foreground service go. */
    public static void runDelayedTask(CallingServiceImp service) {
        CallForegroundService.release(BaseApp.inst(), service);
    }

    /** Shows the floating window of a minimised call on the top screen when its screen is gone. */
    public static void runScheduledTask(CallingServiceImp service) {
        CallDialog dialog = service.callDialog;
        if (dialog == null || !dialog.isFloatedMinimized() || !dialog.needsRehostForExpand()) return;
        ComponentActivity host = pickHostForCallDialogRehostOrNull();
        if (host != null) z(service, host);
    }

    /** Shows a deferred incoming call on the top screen. */
    public static void runFollowUpTask(CallingServiceImp service) {
        ComponentActivity host = pickHostForCallDialogRehostOrNull();
        if (host != null) service.showDeferredIncomingCallIfNeeded(host);
    }

    /** Rings: the outgoing tone for the caller, the incoming tone for the callee. */
    public static void runPostedTask(CallingServiceImp service) {
        // Any previous ring is stopped first, so two players never overlap.
        performCleanup();
        // The tone depends on callDialog when this runs: with no dialog yet, as for a waiting
        // incoming call, the incoming tone plays.
        boolean out = service.callDialog != null && service.callDialog.isCallOut;
        try {
            ringtone = MediaPlayer.create(BaseApp.inst(), out ? R.raw.outgoing_call_ring : R.raw.incoming_call_ring);
            if (ringtone != null) {
                ringtone.setLooping(true);
                ringtone.start();
            }
        } catch (RuntimeException e) {
            ringtone = null;
        }
    }

    public static void runDeferredTask(CallingServiceImp service) {
        performCleanup();
    }

    /** Stops ringing. */
    public static void performCleanup() {
        MediaPlayer player = ringtone;
        // The field is cleared before stopping. Errors from stop, such as a player that never
        // started, are ignored, and release still follows.
        ringtone = null;
        if (player != null) {
            try {
                player.stop();
            } catch (RuntimeException ignored) {
            }
            player.release();
        }
    }

    /** The call screen becomes the current call's. */
    public static void o(CallingServiceImp service, CallDialog dialog) {
        service.callDialog = dialog;
    }

    /** Shows the call screen while its host screen is alive. */
    public static void t(CallingServiceImp service, Dialog dialog) {
        // For a CallDialog the host it was built with is checked; for other dialogs, their own
        // context.
        Context host = dialog instanceof CallDialog ? ((CallDialog) dialog).getHost() : dialog.getContext();
        // A dialog whose host is finishing is not shown, yet the call stays current.
        if (host instanceof Activity && ((Activity) host).isFinishing()) return;
        dialog.show();
    }

    public static void t(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /** Keeps an incoming call for the screen about to open, and opens it. */
    public static void startCallActivity(CallingServiceImp service, SignalingInfo info, Context context, Intent intent) {
        service.deferredIncoming = info;
        t(context, intent);
    }

    /** Answered: tells the caller (accept), joins the room, keeps the app in the foreground. */
    public static void m(CallingServiceImp service, CallDialog dialog, SignalingInfo info, String callerID) {
        // The accept signal goes to the caller before this side joins the room.
        service.sendSignal(201, info, callerID);
        dialog.onAccepted();
        CallForegroundService.acquire(BaseApp.inst(), service, dialog.callingVM.isVideo);
    }

    /** The current call ends: closes its screen. */
    public static void y(CallingServiceImp service) {
        CallDialog dialog = service.callDialog;
        // callDialog is cleared before the dismissal, so anything the dismissal triggers sees no
        // current call.
        service.callDialog = null;
        if (dialog != null) {
            dialog.callingVM.release();
            handleDialog(dialog);
        }
        Common.UIHandler.post(new CallingServiceRunnable(service, 2));
    }

    public static void z(CallingServiceImp service, ComponentActivity activity) {
        service.rehostCallDialogTo(activity);
    }

    public static void handleDialog(Dialog dialog) {
        // A minimised dialog is hidden, so isShowing is false; it is still dismissed so that its
        // floating window and observer are removed.
        if (dialog.isShowing() || dialog instanceof CallDialog && ((CallDialog) dialog).isFloatedMinimized()) {
            dialog.dismiss();
        }
    }

    /** Logs what became of a signal sent. */
    public static void handleResult(String result) {
        L.i(TAG, result);
    }

    private void endCall(String toast) {
        // Both timers are removed whichever side ended, so no timeout reaches the next call.
        Common.UIHandler.removeCallbacks(outgoingTimeout);
        Common.UIHandler.removeCallbacks(incomingTimeout);
        performCleanup();
        y(this);
        // A null or empty text skips the toast.
        if (!TextUtils.isEmpty(toast)) Toast.makeText(BaseApp.inst(), toast, Toast.LENGTH_SHORT).show();
    }

    /** A connected call ends: its length goes into the record (and the chat, for the caller). */
    private void finishConnectedCall() {
        CallDialog dialog = callDialog;
        if (dialog == null) return;
        // The VM is kept in a local variable because endCall releases it and clears callDialog.
        CallingVM vm = dialog.callingVM;
        CallingVM.renewalDB(vm.getRoomID(), (realm, history) -> CallingVM.renewCallHistory(vm, realm, history));
        if (dialog.isCallOut) {
            // Only the caller writes a chat record. The length is cut to whole seconds (1999 ms
            // gives 1), and an outgoing call never answered is written as 903.
            if (dialog.accepted) sendRecord(901, dialog.signalingInfo, vm.connectedMillis() / 1000);
            else sendRecord(903, dialog.signalingInfo, 0);
        }
        endCall(null);
    }

    // ---- messages ----

    private void sendSignal(int customType, SignalingInfo info, String toUserID) {
        Message message = OpenIMClient.getInstance().messageManager.createCustomMessage(
                IMUtil.buildSignalingCustomMessageJson(customType, info.getInvitation()), "", "");
        send(message, toUserID, customType == 200 ? info.getOfflinePushInfo() : null, "signal " + customType);
    }

    /** The call's outcome as a record in the chat with the other side. */
    private void sendRecord(int customType, SignalingInfo info, long durationSeconds) {
        SignalingInvitationInfo inv = info.getInvitation();
        // LinkedHashMap keeps the keys in insertion order in the JSON.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", inv.getMediaType());
        data.put("duration", durationSeconds);
        data.put("initiatorUserID", inv.getInviterUserID());
        data.put("roomID", inv.getRoomID());
        // Example: 125 seconds gives 02:05, and 3725 gives 62:05, because minutes are not folded
        // into hours. Locale.ROOT keeps the digits ASCII.
        if (customType == 901) {
            // The chat and the call history show "<duration label> mm:ss".
            data.put("msg", BaseApp.inst().getString(R.string.call_time).trim() + " "
                    + String.format(java.util.Locale.ROOT, "%02d:%02d", durationSeconds / 60, durationSeconds % 60));
        }
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("customType", customType);
        root.put("data", data);
        Message message = OpenIMClient.getInstance().messageManager.createCustomMessage(GsonHel.toJson(root), "", "");
        // The record goes to the peer's chat, whichever side sends it.
        send(message, peerOf(inv), null, "record " + customType);
    }

    private void send(Message message, String toUserID, io.openim.android.sdk.models.OfflinePushInfo push, String what) {
        OpenIMClient.getInstance().messageManager.sendMessage(new OnMsgSendCallback() {
            @Override
            public void onError(int code, String error) {
                // Both outcomes only become a posted text; a failed send does not change the call
                // state.
                Common.UIHandler.post(new DialogCleanupRunnable(what + " failed: " + code + " " + error, 0));
            }

            @Override
            public void onSuccess(Message message) {
                Common.UIHandler.post(new DialogCleanupRunnable(what + " sent", 0));
            }
        }, message, toUserID, null, push);
    }

    // ---- the call record: one change per outcome ----

    /** Outgoing, cancelled by this side. */
    public static void b(Realm realm, CallHistory history) {
        // b and j set the same state; they differ only in the side of the call that uses them.
        history.setFailedState(CallHistory.FAILED_CANCELLED);
    }

    /** Incoming, cancelled by the caller. */
    public static void j(Realm realm, CallHistory history) {
        history.setFailedState(CallHistory.FAILED_CANCELLED);
    }

    /** Outgoing, nobody answered. */
    public static void q(Realm realm, CallHistory history) {
        history.setFailedState(CallHistory.FAILED_NO_ANSWER);
    }

    /** Incoming, not answered in time (missed). */
    public static void r(Realm realm, CallHistory history) {
        history.setFailedState(CallHistory.FAILED_NO_ANSWER);
    }

    /** Outgoing, declined by the callee. */
    public static void f(Realm realm, CallHistory history) {
        history.setFailedState(CallHistory.FAILED_REJECTED);
    }

    /** Incoming, declined by this side. */
    public static void k(Realm realm, CallHistory history) {
        history.setFailedState(CallHistory.FAILED_REJECTED);
    }

    /** Outgoing, the callee was busy. */
    public static void g(Realm realm, CallHistory history) {
        history.setFailedState(CallHistory.FAILED_BUSY);
    }

    /** Incoming while this side was in another call. */
    public static void renewCallHistory(Realm realm, CallHistory history) {
        history.setFailedState(CallHistory.FAILED_BUSY);
    }

    /** Incoming, answered by this side. */
    public static void updateCallHistory(Realm realm, CallHistory history) {
        // Both answered outcomes hand the record to CallingVM.g.
        CallingVM.g(realm, history);
    }

    /** Outgoing, answered by the callee. */
    public static void refreshCallHistory(Realm realm, CallHistory history) {
        CallingVM.g(realm, history);
    }
}
