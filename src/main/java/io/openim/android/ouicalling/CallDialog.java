/*
 * Shows one call in a full-screen dialog tied to a CallingServiceImp. Buttons and switches call
 * back into the service (accept, reject, cancel, hangup) or into CallingVM (microphone, speaker,
 * camera), and the service moves the screen along through bindData, onAccepted and dismissal. The
 * service reads the call's state from public fields: signalingInfo, accepted, isCallOut and
 * callingVM. The clock reaches both the full screen and the floating window through one observer
 * registered forever on CallingVM.timeStr, which dismissal or moveTo must remove. Minimising hides
 * the dialog behind a view added to the host activity; moveTo builds a copy on another host that
 * takes over the VM and the listener.
 */
package io.openim.android.ouicalling;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.livekit.android.events.ParticipantEvent;
import io.livekit.android.events.RoomEvent;
import io.livekit.android.room.participant.RemoteParticipant;
import io.livekit.android.room.track.Track;
import io.livekit.android.room.track.TrackPublication;
import io.livekit.android.room.track.VideoTrack;
import io.openim.android.ouicalling.databinding.DialogCallBinding;
import io.openim.android.ouicalling.databinding.LayoutFloatViewBinding;
import io.openim.android.ouicalling.vm.CallingVM;
import io.openim.android.ouicore.base.BaseDialog;
import io.openim.android.ouicore.entity.CallHistory;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.PublicUserInfo;
import io.openim.android.sdk.models.SignalingInfo;
import io.realm.Realm;
import kotlin.Unit;

/**
 * The screen of a one-to-one call: an incoming call (answer, decline), an outgoing call that rings
 * (cancel), and the connected call (microphone, speaker, camera, hang up, minimise to a floating
 * window over the app).
 */
public class CallDialog extends BaseDialog {
    public final CallingServiceImp service;
    /** The call's state; a dialog that takes over the call (moveTo) takes this over too. */
    public CallingVM callingVM = new CallingVM();
    /**
     * Fixed at construction and true for an outgoing call. It decides which side bindData takes as
     * the peer and what the hang-up button does in g.
     */
    public final boolean isCallOut;
    public DialogCallBinding view;
    public SignalingInfo signalingInfo;
    /** The other side of the call. */
    public String peerUserID;
    public String peerNickname;
    public String peerFaceURL;
    /** Set once the call is answered. */
    public boolean accepted;

    /**
     * The context the dialog was built with. minimize attaches the floating window to it and
     * dismissal clears its keep-screen-on flag, so both need it to be an activity.
     */
    private final Context host;
    /**
     * The caller's listener, kept apart from the dialog's own dismiss listener.
     */
    private DialogInterface.OnDismissListener onDismissListener;
    private LayoutFloatViewBinding floatView;
    /**
     * True while the floating window stands in place of the hidden dialog; expand and the
     * service's rehosting read it.
     */
    private boolean floated;
    /**
     * Writes each clock value into both the full-screen time and the floating window's tip. Either
     * view may be absent, hence the null checks.
     */
    private final Observer<String> timeObserver = time -> {
        if (view != null) view.timeTv.setText(time);
        if (floatView != null) floatView.sTips.setText(time);
    };

    public CallDialog(Context context, CallingServiceImp service, boolean isCallOut) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.host = context;
        this.service = service;
        this.isCallOut = isCallOut;
        initView();
    }

    private void initView() {
        view = DialogCallBinding.inflate(getLayoutInflater());
        setContentView(view.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The dialog's own window keeps the display on for as long as it exists.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Back and outside touches do not close the screen, so a call ends through its buttons or
        // the service.
        setCancelable(false);
        // One listener object is shared by the four buttons; handleClick tells them apart by view
        // id.
        CallDialogClickListener click = new CallDialogClickListener(this, 0);
        view.answer.setOnClickListener(click);
        view.reject.setOnClickListener(click);
        view.hangUp.setOnClickListener(click);
        view.zoomOut.setOnClickListener(click);
        // Checked before the listener is attached, so starting with the microphone on does not
        // call setMicrophoneEnabled.
        view.micIsOn.setChecked(true);
        view.micIsOn.setOnCheckedChangeListener((button, checked) -> onSwitchChanged(this, button, checked));
        view.speakerIsOn.setOnCheckedChangeListener((button, checked) -> onSwitchChanged(this, button, checked));
        view.closeCamera.setOnCheckedChangeListener((button, checked) -> onSwitchChanged(this, button, checked));
        view.switchCamera.setOnCheckedChangeListener((button, checked) -> a(this, button, checked));
        // Goes through super because this class overrides setOnDismissListener to only store the
        // caller's listener. The dialog's real listener therefore stays DismissHandler, which runs
        // the cleanup.
        super.setOnDismissListener(new DismissHandler(this, 0));
        // observeForever is not tied to a lifecycle, so the observer stays until
        // onCallDialogDismiss or moveTo removes it.
        callingVM.timeStr.observeForever(timeObserver);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /** Shows who is calling or being called, and the buttons of the call's state. */
    public void bindData(SignalingInfo info) {
        signalingInfo = info;
        callingVM.setSignalingInfo(info, isCallOut);
        // The peer is the first invitee for an outgoing call and the inviter for an incoming one.
        // Until the user lookup answers, the ID is shown as the name and the avatars load a null
        // address.
        peerUserID = isCallOut ? info.getInvitation().getInviteeUserIDList().get(0)
                : info.getInvitation().getInviterUserID();
        peerNickname = peerUserID;
        showPeer();
        // The lookup's result is applied by posting showPeer to the root view, so the views change
        // on the UI thread whichever thread calls back. A null or empty result leaves the ID in
        // place.
        OpenIMClient.getInstance().userInfoManager.getUsersInfo(new OnBase<List<PublicUserInfo>>() {
            @Override
            public void onSuccess(List<PublicUserInfo> data) {
                if (data == null || data.isEmpty()) return;
                peerNickname = data.get(0).getNickname();
                peerFaceURL = data.get(0).getFaceURL();
                view.getRoot().post(CallDialog.this::showPeer);
            }
        }, Collections.singletonList(peerUserID));
        if (isCallOut) showCalling(); else showIncoming();
    }

    private void showPeer() {
        view.name.setText(peerNickname);
        view.name2.setText(peerNickname);
        // Both names and all three avatars are set, so whichever layout is visible shows the peer.
        view.avatar.load(peerFaceURL);
        view.avatar2.load(peerFaceURL);
        view.sAvatar.load(peerFaceURL);
    }

    private void setVideoViews(boolean connected) {
        // A voice call shows only the audio layout. A video call shows the local preview at once,
        // but shows the remote view and camera controls only once connected; the second remote
        // view is always hidden.
        boolean video = callingVM.isVideo;
        view.headTips.setVisibility(video ? View.VISIBLE : View.GONE);
        view.audioCall.setVisibility(video ? View.GONE : View.VISIBLE);
        view.cameraControl.setVisibility(video && connected ? View.VISIBLE : View.GONE);
        view.remoteSpeakerVideoView.setVisibility(video && connected ? View.VISIBLE : View.GONE);
        view.localSpeakerVideoView.setVisibility(video ? View.VISIBLE : View.GONE);
        view.remoteSpeakerVideoView2.setVisibility(View.GONE);
    }

    private void setTips(CharSequence tips) {
        view.callingTips.setText(tips);
        view.callingTips2.setText(tips);
    }

    public void showIncoming() {
        setVideoViews(false);
        view.ask.setVisibility(View.VISIBLE);
        view.callingMenu.setVisibility(View.GONE);
        view.timeTv.setVisibility(View.GONE);
        setTips(getContext().getString(callingVM.isVideo ? com.jieqiunvshen.app.R.string.call_invite_push_desc_video
                : com.jieqiunvshen.app.R.string.call_invite_push_desc_voice));
    }

    public void showCalling() {
        setVideoViews(false);
        view.ask.setVisibility(View.GONE);
        view.callingMenu.setVisibility(View.VISIBLE);
        view.timeTv.setVisibility(View.GONE);
        setTips(getContext().getString(com.jieqiunvshen.app.R.string.calling));
    }

    /** The call was answered: joins the room and starts the clock. */
    public void onAccepted() {
        // accepted is set first because hang-up and the service's guards read it to tell a
        // connected call from a ringing one.
        accepted = true;
        setVideoViews(true);
        view.ask.setVisibility(View.GONE);
        view.callingMenu.setVisibility(View.VISIBLE);
        view.timeTv.setVisibility(View.VISIBLE);
        setTips("");
        // The timer starts right away and does not wait for the room connection to be confirmed.
        // Room events reach a handler built around this dialog.
        callingVM.connectRoom(getContext(), new CallDialogEventHandler(this, 0));
        callingVM.startTimer();
    }

    // ---- clicks and switches ----

    /** The buttons of the call screen. */
    public static void handleClick(CallDialog dialog, View view) {
        // These ids come from this package's R, while the strings and mipmaps elsewhere use the
        // app's R. answer and reject only ask the service, which posts the work, so the screen
        // changes after this returns.
        int id = view.getId();
        if (id == R.id.answer) {
            dialog.service.accept(dialog);
        } else if (id == R.id.reject) {
            dialog.service.reject(dialog);
        } else if (id == R.id.hangUp) {
            g(dialog, view);
        } else if (id == R.id.zoomOut) {
            d(dialog, view);
        }
    }

    /** The floating window: back to the full call screen. */
    public static void handleAlternateClick(CallDialog dialog, View view) {
        dialog.expand();
    }

    /** Hang up: ends a connected call, cancels an outgoing one that still rings, declines an incoming one. */
    public static void g(CallDialog dialog, View view) {
        // accepted is tested first because an outgoing call that was answered must be hung up, not
        // cancelled.
        if (dialog.accepted) {
            dialog.service.hangup(dialog);
        } else if (dialog.isCallOut) {
            dialog.service.cancel(dialog);
        } else {
            dialog.service.reject(dialog);
        }
    }

    /** Minimise to the floating window. */
    public static void d(CallDialog dialog, View view) {
        dialog.minimize();
    }

    public static void onSwitchChanged(CallDialog dialog, CompoundButton button, boolean isChecked) {
        int id = button.getId();
        if (id == R.id.micIsOn) {
            dialog.callingVM.setMicrophoneEnabled(isChecked);
        } else if (id == R.id.speakerIsOn) {
            dialog.callingVM.setSpeakerphoneOn(dialog.getContext(), isChecked);
        } else if (id == R.id.closeCamera) {
            // closeCamera is inverted: checked turns the camera off and hides the local preview,
            // and INVISIBLE keeps its space in the layout.
            dialog.callingVM.setCameraEnabled(!isChecked);
            dialog.view.localSpeakerVideoView.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Switches between the front and back camera: the stand-in has one camera, so the local view is mirrored back. */
    public static void a(CallDialog dialog, CompoundButton button, boolean isChecked) {
        dialog.view.localSpeakerVideoView.setScaleX(isChecked ? -1f : 1f);
    }

    /** The microphone icon for a participant count with the microphone on. */
    public static void g(CallDialog dialog, ImageView imageView, int count) {
        // Example: a count of 0 shows the off icon, and 1 or more shows the on icon.
        imageView.setImageResource(count > 0 ? R.mipmap.ic_mic_s_on : R.mipmap.ic_mic_s_off);
    }

    /** The speaker icon for speaker mode (1 = on). */
    public static void h(CallDialog dialog, ImageView imageView, int mode) {
        // Any mode other than 1, including 0, gives the off icon.
        imageView.setImageResource(mode == 1 ? R.mipmap.ic_speaker_on : R.mipmap.ic_speaker_off);
    }

    /** After a call the host screen may turn off again. */
    public static void k(ComponentActivity activity) {
        // This clears the flag on the host activity's window, not on the dialog's own window,
        // which carries its own flag.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void loadImage(CallDialog dialog, ImageView imageView, String url, Runnable done) {
        // Glide loads asynchronously, so done runs as soon as the load is queued, not when the
        // image is shown.
        Glide.with(imageView).load(url).into(imageView);
        if (done != null) done.run();
    }

    // ---- permissions ----

    /** Microphone (and camera) allowed for an incoming call: answer it. */
    public static void d(CallDialog dialog, SignalingInfo info) {
        dialog.service.accept(dialog);
    }

    /** Allowed for an outgoing call that was answered: join the room. */
    public static void onCallPermissionGranted(CallDialog dialog, SignalingInfo info) {
        dialog.onAccepted();
    }

    public static void onCallPermissionsGranted(CallDialog dialog, SignalingInfo info) {
        onCallPermissionGranted(dialog, info);
    }

    /** The answer to the permission request of an incoming call. */
    public static Object onMapResult(CallDialog dialog, Map map) {
        // A refusal declines the incoming call through the service.
        if (allGranted(map)) d(dialog, dialog.signalingInfo); else dialog.service.reject(dialog);
        // Returns Unit.INSTANCE because the result is handed back to a Kotlin callback that
        // returns Unit.
        return Unit.INSTANCE;
    }

    /** The answer to the permission request of an outgoing call. */
    public static Object onAlternateMapResult(CallDialog dialog, Map map) {
        // A refused outgoing call is hung up through the service even though accepted is still
        // false.
        if (allGranted(map)) onCallPermissionGranted(dialog, dialog.signalingInfo); else dialog.service.hangup(dialog);
        return Unit.INSTANCE;
    }

    private static boolean allGranted(Map map) {
        // Example: {mic=true, camera=false} gives false, a null map gives false, and an empty map
        // gives true because no entry fails.
        if (map == null) return false;
        for (Object granted : map.values()) if (!Boolean.TRUE.equals(granted)) return false;
        return true;
    }

    // ---- the room ----

    public static Object onRoomEvent(CallDialog dialog, RoomEvent event) {
        if (event instanceof RoomEvent.ParticipantConnected) {
            // A joining participant's own events, such as mute and unmute, are collected into a
            // second handler built around this dialog.
            dialog.callingVM.getCallViewModel().collectParticipantEvents(
                    ((RoomEvent.ParticipantConnected) event).getParticipant(), new CallDialogEventHandler(dialog, 1));
        } else if (event instanceof RoomEvent.TrackSubscribed) {
            Track track = ((RoomEvent.TrackSubscribed) event).getTrack();
            // Only video tracks are bound to the remote view; other subscribed tracks are left as
            // they are.
            if (track instanceof VideoTrack) {
                dialog.callingVM.getCallViewModel().bindVideoTrack(dialog.view.remoteSpeakerVideoView, (VideoTrack) track);
            }
        } else if (event instanceof RoomEvent.Connected) {
            // On connect, the local camera publication, if any, goes to the local preview; the
            // cast expects its track to be a VideoTrack.
            TrackPublication camera = dialog.callingVM.localCamera();
            if (camera != null) {
                dialog.callingVM.getCallViewModel().bindVideoTrack(dialog.view.localSpeakerVideoView, (VideoTrack) camera.getTrack());
            }
        } else if (event instanceof RoomEvent.FailedToConnect) {
            // A failed connection is only reported as text; the call itself is not ended here.
            CallingVM.handleText(String.valueOf(((RoomEvent.FailedToConnect) event).getError().getMessage()));
        }
        return Unit.INSTANCE;
    }

    public static Object onParticipantEvent(CallDialog dialog, ParticipantEvent event) {
        if (event instanceof ParticipantEvent.TrackMuted || event instanceof ParticipantEvent.TrackUnmuted) {
            boolean muted = event instanceof ParticipantEvent.TrackMuted;
            TrackPublication publication = muted ? ((ParticipantEvent.TrackMuted) event).getPublication()
                    : ((ParticipantEvent.TrackUnmuted) event).getPublication();
            // Only camera mutes change the remote view; INVISIBLE keeps the layout in place while
            // the peer's camera is off.
            if (publication.getSource() == Track.Source.CAMERA) {
                dialog.view.remoteSpeakerVideoView.setVisibility(muted ? View.INVISIBLE : View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }

    // ---- the call record ----

    /** Answered from this screen. */
    public static void renewCallHistory(Realm realm, CallHistory history) {
        // Clears any failure state set earlier, such as a cancellation, together with marking
        // success.
        history.setSuccess(true);
        history.setFailedState(CallHistory.FAILED_NONE);
    }

    /** Hung up from this screen before anyone answered. */
    public static void updateCallHistory(Realm realm, CallHistory history) {
        // A record already marked successful keeps its state, so an answered call is never turned
        // into a cancelled one here.
        if (!history.isSuccess()) history.setFailedState(CallHistory.FAILED_CANCELLED);
    }

    // ---- minimise, expand, another host ----

    public boolean isFloatedMinimized() {
        return floated;
    }

    /** The screen that held the floating window is gone, so the call needs another one. */
    public boolean needsRehostForExpand() {
        // Example: a plain application context, or an activity that is finishing or destroyed,
        // gives true, and the service then moves the call before expanding it.
        return !(host instanceof Activity) || ((Activity) host).isFinishing() || ((Activity) host).isDestroyed();
    }

    public Context getHost() {
        return host;
    }

    /** Hides the call screen and shows a small window with the peer and the clock over the host screen. */
    public void minimize() {
        // Nothing happens when the window is already floating or the host is not an activity,
        // since the floating window needs the activity's content frame.
        if (floated || !(host instanceof Activity)) return;
        FrameLayout content = ((Activity) host).findViewById(android.R.id.content);
        if (content == null) return;
        floatView = LayoutFloatViewBinding.inflate(getLayoutInflater(), content, false);
        floatView.sAvatar.load(peerFaceURL);
        // Before the answer there is no clock, so the tip reads calling; afterwards it starts from
        // the current time string and the observer keeps it updated.
        floatView.sTips.setText(accepted ? callingVM.timeStr.getValue() : getContext().getString(com.jieqiunvshen.app.R.string.calling));
        floatView.getRoot().setOnClickListener(new CallDialogClickListener(this, 1));
        floatView.shrink.setOnClickListener(new CallDialogClickListener(this, 1));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinned to the top end corner of the content frame.
        params.gravity = android.view.Gravity.END | android.view.Gravity.TOP;
        content.addView(floatView.getRoot(), params);
        floated = true;
        // hide() keeps the dialog and its session alive for expand(); dismiss() would run the
        // dismiss cleanup and the caller's listener.
        hide();
    }

    public void expand() {
        if (!floated) return;
        // The floating window is removed before show(), so the two never appear together.
        removeFloatView();
        show();
    }

    private void removeFloatView() {
        floated = false;
        if (floatView != null) {
            View root = floatView.getRoot();
            // Removed from whichever parent holds it; a root that is already detached is just
            // dropped.
            if (root.getParent() instanceof ViewGroup) ((ViewGroup) root.getParent()).removeView(root);
            floatView = null;
        }
    }

    /** The same call on another screen: a new dialog there takes over this one's state. */
    public CallDialog moveTo(Context newHost) {
        // The copy is built first, while this dialog's VM and fields are still intact, and the
        // private constructor takes them over.
        CallDialog moved = new CallDialog(newHost, service, isCallOut, this);
        removeFloatView();
        callingVM.timeStr.removeObserver(timeObserver);
        // The dismiss handler is cleared before dismiss(), so closing the old dialog does not run
        // onCallDialogDismiss. That would forward to the shared listener and clear the host's
        // keep-screen-on flag as if the call had ended.
        super.setOnDismissListener(null);
        dismiss();
        // The old object's binding now points at the new views, so late posts such as showPeer
        // from the user lookup update the visible screen.
        view = moved.view;
        return moved;
    }

    private CallDialog(Context context, CallingServiceImp service, boolean isCallOut, CallDialog from) {
        // The public constructor runs first and creates fresh views and a fresh CallingVM with its
        // own observer, which is then moved onto the old VM.
        this(context, service, isCallOut);
        callingVM.timeStr.removeObserver(timeObserver);
        callingVM = from.callingVM;
        callingVM.timeStr.observeForever(timeObserver);
        signalingInfo = from.signalingInfo;
        peerUserID = from.peerUserID;
        peerNickname = from.peerNickname;
        peerFaceURL = from.peerFaceURL;
        accepted = from.accepted;
        // The caller's listener moves over, so it fires when the new dialog ends.
        onDismissListener = from.onDismissListener;
        showPeer();
        // An answered call does not reconnect: the local camera and every remote camera track are
        // bound to the new views, while the room and clock carry on in the shared VM.
        if (accepted) {
            setVideoViews(true);
            TrackPublication camera = callingVM.localCamera();
            if (camera != null) {
                callingVM.getCallViewModel().bindVideoTrack(view.localSpeakerVideoView, (VideoTrack) camera.getTrack());
            }
            if (callingVM.getRoom() != null) {
                for (RemoteParticipant peer : callingVM.getRoom().getRemoteParticipants().values()) {
                    TrackPublication remote = peer.getTrackPublication(Track.Source.CAMERA);
                    if (remote != null && remote.getTrack() instanceof VideoTrack) {
                        callingVM.getCallViewModel().bindVideoTrack(view.remoteSpeakerVideoView, (VideoTrack) remote.getTrack());
                    }
                }
            }
            view.ask.setVisibility(View.GONE);
            view.callingMenu.setVisibility(View.VISIBLE);
            view.timeTv.setVisibility(View.VISIBLE);
        } else if (isCallOut) {
            showCalling();
        } else {
            showIncoming();
        }
    }

    public static void onCallDialogDismiss(CallDialog dialog, DialogInterface dialogInterface) {
        // The floating window and the observer go first, then the host's keep-screen-on flag, and
        // the caller's listener runs last, once the screen is torn down.
        dialog.removeFloatView();
        dialog.callingVM.timeStr.removeObserver(dialog.timeObserver);
        // Only a ComponentActivity host has its flag cleared, because k takes that type.
        if (dialog.host instanceof ComponentActivity) k((ComponentActivity) dialog.host);
        if (dialog.onDismissListener != null) dialog.onDismissListener.onDismiss(dialogInterface);
    }
}
