/*
 * Drives one call's media and records for the call screen. setSignalingInfo must come first, since
 * the room id and the video flag come from the invitation. connectRoom then requests a token over
 * the network, and on success joinRoom creates the room and a CallViewModel over it, then turns on
 * the microphone and camera. startTimer begins a once-a-second tick that writes timeStr from
 * connectedMillis, and release undoes all of it. The static helpers open short-lived Realm
 * instances to create, change and list CallHistory records, and log or show call messages.
 */
package io.openim.android.ouicalling.vm;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.lorvovo.chat.api.AppApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.livekit.android.LiveKit;
import io.livekit.android.events.RoomEvent;
import io.livekit.android.room.Room;
import io.livekit.android.room.participant.LocalParticipant;
import io.livekit.android.room.track.Track;
import io.livekit.android.room.track.TrackPublication;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.CallHistory;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.net.RXRetrofit.Parameter;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.L;
import io.openim.android.sdk.models.SignalingInfo;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import kotlin.jvm.functions.Function1;

/**
 * One call's media side: gets a token for the call's room from the server, joins the room with the
 * microphone (and the camera for a video call), counts the connected time, and keeps the call's
 * record in Realm up to date.
 */
public class CallingVM extends BaseViewModel {
    /** Changes one stored call record inside a Realm transaction. */
    public interface OnRenewalDBListener {
        void onRenewal(Realm realm, CallHistory callHistory);
    }

    private static final String TAG = "CallingVM";

    /** The connected time, "mm:ss". */
    public final MutableLiveData<String> timeStr = new MutableLiveData<>("");
    /** True once this device is in the room. */
    public final MutableLiveData<Boolean> roomConnected = new MutableLiveData<>(false);

    /**
     * Set by setSignalingInfo; getRoomID, and so connectRoom, throw NullPointerException while it
     * is still null.
     */
    public SignalingInfo signalingInfo;
    public boolean isVideo;
    public boolean isCallOut;

    private Room room;
    private CallViewModel callViewModel;
    private Disposable tokenRequest;
    private long connectedAt;
    private boolean ticking;
    /**
     * Posted again every second by runPending while ticking is true; release removes it.
     */
    private final CallingObjectTask ticker = new CallingObjectTask(this, 1);

    public void setSignalingInfo(SignalingInfo signalingInfo, boolean isCallOut) {
        this.signalingInfo = signalingInfo;
        this.isCallOut = isCallOut;
        // Only the exact string video counts as a video call; any other media type, null included,
        // means audio only.
        this.isVideo = "video".equals(signalingInfo.getInvitation().getMediaType());
    }

    public String getRoomID() {
        return signalingInfo.getInvitation().getRoomID();
    }

    public Room getRoom() {
        return room;
    }

    public CallViewModel getCallViewModel() {
        return callViewModel;
    }

    /**
     * Asks the server for a token for this call's room, then joins it. Room events go to
     * roomEvents on the main thread.
     */
    public void connectRoom(Context context, Function1<RoomEvent, Object> roomEvents) {
        // Only one join at a time: a room that already exists or a token request that is still
        // held blocks a second call.
        if (room != null || tokenRequest != null) return;
        String roomID = getRoomID();
        tokenRequest = AppApiClient.getInstance().getOpenImProxyApi()
                .userRtcGetToken(new Parameter().add("roomID", roomID)
                        .add("identity", BaseApp.inst().loginCertificate.userID)
                        .buildJsonBody())
                .map(body -> JSON.parseObject(body.string(), HashMap.class))
                .map(CallingVM::f)
                .compose(N.IOMain())
                .subscribe(data -> {
                    Map<?, ?> credentials = (Map<?, ?>) data;
                    // A missing key becomes the string null through String.valueOf rather than
                    // failing here.
                    joinRoom(context, String.valueOf(credentials.get("serverUrl")),
                            String.valueOf(credentials.get("token")), roomEvents);
                }, error -> Common.UIHandler.post(new CallingObjectTask(String.valueOf(error.getMessage()), 0)));
    }

    private void joinRoom(Context context, String url, String token, Function1<RoomEvent, Object> roomEvents) {
        room = LiveKit.INSTANCE.create(context);
        callViewModel = new CallViewModel(room);
        // Events are subscribed before connect, so events raised while connecting also reach
        // roomEvents.
        callViewModel.collectRoomEvents(roomEvents);
        room.connect(url, token);
        // Media and roomConnected are set only when the room reports CONNECTED as soon as connect
        // returns.
        if (room.getState() != Room.State.CONNECTED) return;
        roomConnected.setValue(true);
        LocalParticipant local = room.getLocalParticipant();
        local.setMicrophoneEnabled(true);
        if (isVideo) local.setCameraEnabled(true);
        Common.UIHandler.post(new CallingStringTask("joined room " + room.getName(), 0));
    }

    /** The answer of rtc/get_token: its data (serverUrl, token), or an error when the server refused. */
    public static Object f(HashMap answer) {
        // Example: errCode 0 with a data object returns that object; errCode 5 throws with errMsg
        // as the message; a missing or non-numeric errCode counts as success.
        Object code = answer.get("errCode");
        if (code instanceof Number && ((Number) code).intValue() != 0) {
            throw new IllegalStateException(String.valueOf(answer.get("errMsg")));
        }
        Object data = answer.get("data");
        // Also throws when data is null or a JSON array.
        if (!(data instanceof Map)) throw new IllegalStateException("no rtc token");
        return data;
    }

    public void setMicrophoneEnabled(boolean enabled) {
        // Does nothing before joinRoom has made the room or after release.
        if (room != null) room.getLocalParticipant().setMicrophoneEnabled(enabled);
    }

    public void setCameraEnabled(boolean enabled) {
        if (room != null) room.getLocalParticipant().setCameraEnabled(enabled);
    }

    public boolean isCameraEnabled() {
        return room != null && room.getLocalParticipant().isCameraEnabled();
    }

    public void setSpeakerphoneOn(Context context, boolean on) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Speakerphone routing is a device-wide audio setting, not limited to this call.
        if (audioManager != null) audioManager.setSpeakerphoneOn(on);
    }

    /** This device's camera track, once published. */
    public TrackPublication localCamera() {
        return room == null ? null : room.getLocalParticipant().getTrackPublication(Track.Source.CAMERA);
    }

    /** Starts counting the connected time (once). */
    public void startTimer() {
        // Repeated calls are ignored, so connectedAt keeps the moment of the first call.
        if (ticking) return;
        ticking = true;
        connectedAt = SystemClock.elapsedRealtime();
        runPending(this);
    }

    public static void runPending(CallingVM vm) {
        if (!vm.ticking) return;
        // Example: 125000 ms gives 125 s, shown as 02:05; minutes are not wrapped, so 3725 s shows
        // 62:05.
        long seconds = vm.connectedMillis() / 1000;
        // Locale.ROOT keeps ASCII digits whatever the device language; setValue means this must
        // run on the main thread.
        vm.timeStr.setValue(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
        Common.UIHandler.postDelayed(vm.ticker, 1000);
    }

    /** How long the call has been connected, in ms; 0 before it connected. */
    public long connectedMillis() {
        // A connectedAt of 0 means the timer never started; elapsedRealtime keeps counting through
        // deep sleep, so the time stays right while the device sleeps.
        return connectedAt == 0 ? 0 : SystemClock.elapsedRealtime() - connectedAt;
    }

    public boolean hasConnected() {
        return connectedAt != 0;
    }

    /** Leaves the room and stops the timer. */
    public void release() {
        // Cleared first so that a tick already running returns early instead of posting itself
        // again.
        ticking = false;
        Common.UIHandler.removeCallbacks(ticker);
        // Disposing the pending request keeps its callback from joining a room after release.
        if (tokenRequest != null) tokenRequest.dispose();
        if (room != null) room.disconnect();
        if (callViewModel != null) callViewModel.release();
        room = null;
        // LiveData setValue, so release must be called on the main thread.
        roomConnected.setValue(false);
    }

    @Override
    public void releaseRes() {
        release();
    }

    // ---- the call's record in Realm ----

    public static Realm realm() {
        // Realm.init runs again on every open; each caller closes the instance it gets here in a
        // finally block.
        Realm.init(BaseApp.inst());
        return Realm.getDefaultInstance();
    }

    /** Stores a new record (or replaces the one with the same room id). */
    public static void insertCallHistory(CallHistory history) {
        Realm realm = realm();
        try {
            // copyToRealmOrUpdate needs CallHistory to have a primary key; a stored record with
            // the same key has all its fields overwritten.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(history));
        } finally {
            realm.close();
        }
    }

    /** Changes the record of room id, if there is one. */
    public static void renewalDB(String id, OnRenewalDBListener listener) {
        Realm realm = realm();
        try {
            // The lookup and the listener's changes run in one write transaction, committed
            // together or rolled back if the listener throws.
            realm.executeTransaction(r -> renewCallRecord(id, listener, r));
        } finally {
            realm.close();
        }
    }

    /**
     * Must run inside a write transaction on realm; a missing record is skipped silently.
     */
    public static void renewCallRecord(String id, OnRenewalDBListener listener, Realm realm) {
        CallHistory history = realm.where(CallHistory.class).equalTo("id", id).findFirst();
        if (history != null) listener.onRenewal(realm, history);
    }

    /** Like renewCallRecord, but makes the record first when there is none. */
    public static void renewalDBInTransaction(String id, OnRenewalDBListener listener, Realm realm) {
        CallHistory history = realm.where(CallHistory.class).equalTo("id", id).findFirst();
        if (history == null) {
            // createObject needs an open write transaction, so callers must already be inside one;
            // the new record is dated now, in epoch ms.
            history = realm.createObject(CallHistory.class, id);
            history.setDate(System.currentTimeMillis());
        }
        listener.onRenewal(realm, history);
    }

    /** The call was answered. */
    public static void g(Realm realm, CallHistory history) {
        history.setSuccess(true);
        history.setFailedState(CallHistory.FAILED_NONE);
    }

    /** The call ended: its connected time. */
    public static void renewCallHistory(CallingVM vm, Realm realm, CallHistory history) {
        // Stored in ms; a call that never connected gets 0.
        history.setDuration(vm.connectedMillis());
    }

    public static List<CallHistory> allCallHistory() {
        Realm realm = realm();
        try {
            // Copied out of Realm before close, since managed results cannot be used once the
            // instance is closed; sorted newest date first.
            return realm.copyFromRealm(realm.where(CallHistory.class)
                    .sort("date", io.realm.Sort.DESCENDING).findAll());
        } finally {
            realm.close();
        }
    }

    // ---- messages ----

    /** Logs a step of the call. */
    public static void processText(String text) {
        L.i(TAG, text);
    }

    /** Logs a failure of the call. */
    public static void dispatchText(String text) {
        L.e(TAG, text);
    }

    /** Shows a failure of the call to the user. */
    public static void handleText(String text) {
        dispatchText(text);
        // Uses the application context; a Toast needs a Looper thread, so call this from the main
        // thread.
        Toast.makeText(BaseApp.inst(), text, Toast.LENGTH_SHORT).show();
    }
}
