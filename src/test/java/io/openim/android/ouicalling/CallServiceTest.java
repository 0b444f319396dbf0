/*
 * Runs one-to-one calls between the app user and a second IM client from start to finish under
 * Robolectric. setUp signs both users in through LoggedInApp, starts the app's IM listeners,
 * grants camera and microphone, and begins collecting the custom messages the second client
 * receives, which the tests match by their customType. The second client's signals go out through
 * bobSends. Its media side is a LiveKit Room joined with credentials that bobToken asks the server
 * for. The calling service is looked up through ARouter on every use, so each check reads its
 * current callDialog. Every wait goes through app.waitFor, which gives up after ten seconds, so a
 * stalled call fails its assert with a message instead of hanging.
 */
package io.openim.android.ouicalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import io.openim.android.ouicontact.ui.NewFriendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import io.livekit.android.LiveKit;
import io.livekit.android.room.Room;
import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouicore.entity.CallHistory;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.services.CallingService;
import io.openim.android.ouicalling.vm.CallingVM;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.SignalingInvitationInfo;

/**
 * A voice call from the app to a second client: the call screen, the IM signals, the RTC room of
 * the stand-in, the call's record in Realm and in the chat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class CallServiceTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own LoggedInApp,
     * server and accounts.
     */
    private final LoggedInApp app = new LoggedInApp();
    /** The custom messages the second client (Bob) received. */
    private List<Message> bobGot;

    @Before
    public void setUp() {
        // Sends Robolectric's Android log output to standard out, so the app's log lines appear
        // with the test's output.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        // Must run first: it starts the server and signs in both IM clients, and otherClient stays
        // null until it has run.
        app.begin();
        // The IM listeners the app's screens and services register with (the app starts them with the IM SDK).
        io.openim.android.ouicore.im.IMEvent.getInstance().init();
        // Granted up front so that the call screen's permission checks pass when it turns on the
        // microphone or camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        // Keeps only messages that carry a custom element, which covers both the signals and the
        // call records checked below; only messages arriving after this line are collected.
        bobGot = app.otherReceives(msg -> msg.getCustomElem() != null);
    }

    @After
    public void tearDown() {
        // Runs while the server is still up; app.idle then lets posted work finish before app.end
        // logs out and stops the server.
        CallingServiceImp.y(service());
        app.idle();
        app.end();
    }

    /**
     * Parses the custom element's JSON and reads its integer customType; every message in bobGot
     * has a custom element because of the filter in setUp.
     */
    private static int customType(Message msg) {
        return JSON.parseObject(msg.getCustomElem().getData()).getIntValue("customType");
    }

    /**
     * Returns the first match in arrival order, or null, so callers poll it through app.waitFor
     * until the message arrives.
     */
    private Message bobReceived(int customType) {
        for (Message m : bobGot) if (customType(m) == customType) return m;
        return null;
    }

    /**
     * Resolves the service by its route path on each call; the cast gives the tests access to
     * callDialog and the other members used below.
     */
    private CallingServiceImp service() {
        return (CallingServiceImp) ARouter.getInstance().build("/CallingService/CallingServiceImp").navigation();
    }

    /** Bob answers a signal to Alice (the app) through his own IM client. */
    private void bobSends(int customType, SignalingInvitationInfo invitation) {
        // Built with the same IMUtil helper the app uses for its own signals, so the app parses it
        // like any other signal of that type.
        Message msg = app.otherClient.messageManager.createCustomMessage(
                IMUtil.buildSignalingCustomMessageJson(customType, invitation), "", "");
        // Sent one-to-one to the app user (no group), and otherCall blocks until the send callback
        // answers, throwing if it reports an error or nothing comes within ten seconds.
        app.<Message>otherCall(cb -> app.otherClient.messageManager.sendMessage(new io.openim.android.sdk.listener.OnMsgSendCallback() {
            @Override
            public void onError(int code, String error) {
                cb.onError(code, error);
            }

            @Override
            public void onSuccess(Message message) {
                cb.onSuccess(message);
            }
        }, msg, app.me.userID, null, null));
    }

    /**
     * Matches the call history by room ID, since CallHistory's id is the call's room; returns null
     * when no record was saved.
     */
    private CallHistory record(String roomID) {
        for (CallHistory h : CallingVM.allCallHistory()) if (roomID.equals(h.getId())) return h;
        return null;
    }

    /**
     * NewFriendActivity serves only as a host screen for the call dialog; the method returns once
     * the dialog is showing and the second client holds the invitation, customType 200.
     */
    private Activity startCall() {
        Activity host = app.launch(new Intent(RuntimeEnvironment.getApplication(), NewFriendActivity.class));
        assertNotNull(service());
        IMUtil.startSingleVoiceCall(host, app.other.userID);
        assertTrue("no call screen", app.waitFor(() -> service().callDialog != null && service().callDialog.isShowing()));
        assertTrue("Bob got no invitation", app.waitFor(() -> bobReceived(200) != null));
        return host;
    }

    @Test
    public void unansweredCallEndsAsNoAnswer() throws Exception {
        Activity host = startCall();
        CallDialog dialog = service().callDialog;
        // Read now because the dialog is gone after the timeout, and the record is looked up by
        // this room ID.
        String roomID = dialog.signalingInfo.getInvitation().getRoomID();
        // An outgoing call shows the calling menu and hides ask, the panel shown on incoming
        // calls.
        assertEquals(View.VISIBLE, dialog.view.callingMenu.getVisibility());
        assertEquals(View.GONE, dialog.view.ask.getVisibility());
        // The callee's name is filled in asynchronously once the user info loads, so it is polled.
        assertTrue("no callee name", app.waitFor(() -> "Bob".equals(dialog.view.name2.getText().toString())));
        app.start.screenshot(host, "call-outgoing");

        // Nobody answers within the invitation's 60 seconds.
        app.start.idle(java.time.Duration.ofSeconds(61));
        // Sixty-one seconds of idle takes the invitation one second past its 60-second timeout,
        // after which the service clears callDialog and the dialog closes.
        assertTrue("call did not end", app.waitFor(() -> service().callDialog == null && !dialog.isShowing()));
        assertTrue("Bob got no cancel", app.waitFor(() -> bobReceived(203) != null));
        assertTrue("no record in the chat", app.waitFor(() -> bobReceived(902) != null));
        CallHistory history = record(roomID);
        assertNotNull(history);
        // The record of a timed-out call is marked unsuccessful, with the no-answer state, and as
        // outgoing because the app placed it.
        assertFalse(history.isSuccess());
        assertEquals(CallHistory.FAILED_NO_ANSWER, history.getFailedState());
        assertFalse(history.isIncomingCall());
    }

    @Test
    public void answeredCallJoinsTheRoomAndEndsOnHangUp() throws Exception {
        Activity host = startCall();
        CallDialog dialog = service().callDialog;
        SignalingInvitationInfo invitation = dialog.signalingInfo.getInvitation();

        // The test expects the call to be accepted after this signal, which reuses the invitation
        // the dialog sent.
        bobSends(201, invitation);
        // Both conditions are needed, since accepting comes before the LiveKit room finishes
        // connecting.
        assertTrue("not connected", app.waitFor(() -> dialog.accepted
                && Boolean.TRUE.equals(dialog.callingVM.roomConnected.getValue())));
        Room appRoom = dialog.callingVM.getRoom();
        // The app joins the room named by the invitation's room ID, so the second client can reach
        // it with a token for that same ID.
        assertEquals(invitation.getRoomID(), appRoom.getName());
        // A voice call connects with the local microphone already on.
        assertTrue(appRoom.getLocalParticipant().isMicrophoneEnabled());

        // Bob joins the same room with a token from the server.
        Room bobRoom = LiveKit.INSTANCE.create(RuntimeEnvironment.getApplication());
        Map<?, ?> credentials = bobToken(invitation.getRoomID());
        bobRoom.connect(String.valueOf(credentials.get("serverUrl")), String.valueOf(credentials.get("token")));
        bobRoom.getLocalParticipant().setMicrophoneEnabled(true);
        // Each side sees exactly one remote participant, and the app's remote participant's
        // identity value is the second user's ID.
        assertEquals(1, appRoom.getRemoteParticipants().size());
        assertEquals(app.other.userID, appRoom.getRemoteParticipants().keySet().iterator().next().getValue());
        assertEquals(1, bobRoom.getRemoteParticipants().size());

        app.start.idle(java.time.Duration.ofSeconds(5));
        // After five seconds of idle the timer string reads "00:05", that is minutes:seconds.
        assertEquals("00:05", dialog.callingVM.timeStr.getValue());

        // Minimised to the floating window over the app, then back.
        dialog.view.zoomOut.performClick();
        // zoomOut hides the dialog and adds a floating view with id shrink to the host's layout; a
        // tap on that view restores the dialog.
        assertTrue(dialog.isFloatedMinimized());
        assertFalse(dialog.isShowing());
        View floatWindow = host.findViewById(io.openim.android.ouicalling.R.id.shrink);
        assertNotNull("no floating window", floatWindow);
        app.start.screenshot(host, "call-minimised");
        floatWindow.performClick();
        assertTrue(dialog.isShowing());
        assertFalse(dialog.isFloatedMinimized());

        // Bob hangs up.
        bobSends(204, invitation);
        bobRoom.disconnect();
        assertTrue("call did not end", app.waitFor(() -> service().callDialog == null));
        // Ending the call releases the view model's room, so getRoom returns null afterwards.
        assertNull(dialog.callingVM.getRoom());
        assertTrue("no record in the chat", app.waitFor(() -> bobReceived(901) != null));
        // The chat record of a finished call (customType 901) carries its length in seconds under
        // data.duration.
        Map<?, ?> data = JSON.parseObject(bobReceived(901).getCustomElem().getData()).getJSONObject("data");
        // Five seconds of talk, and the time Bob's hang-up took to arrive.
        int seconds = ((Number) data.get("duration")).intValue();
        // The range allows up to three extra seconds for the hang-up signal to arrive; for
        // example, 5 seconds of talk and 1.4 seconds of delay give 6.
        assertTrue("duration " + seconds, seconds >= 5 && seconds <= 8);
        CallHistory history = record(invitation.getRoomID());
        assertTrue(history.isSuccess());
        // The history stores milliseconds, and integer division must give the chat record's
        // seconds; for example, 6400 / 1000 = 6.
        assertEquals(seconds, history.getDuration() / 1000);
    }

    @Test
    public void videoShowsAfterTheCallMovesToAnotherScreen() throws Exception {
        Activity host = app.launch(new Intent(RuntimeEnvironment.getApplication(), NewFriendActivity.class));
        // The incoming invitation is built by hand: the second user invites the app user to a
        // video call with a 60-second timeout and session type 1, in a room whose ID is made
        // unique with System.nanoTime.
        SignalingInvitationInfo invitation = new SignalingInvitationInfo();
        invitation.setInviterUserID(app.other.userID);
        invitation.setInviteeUserIDList(java.util.Collections.singletonList(app.me.userID));
        invitation.setRoomID("room-" + System.nanoTime());
        invitation.setMediaType("video");
        invitation.setTimeout(60);
        invitation.setSessionType(1);
        bobSends(200, invitation);
        assertTrue("no incoming call screen", app.waitFor(() -> service().callDialog != null && service().callDialog.isShowing()));
        CallDialog dialog = service().callDialog;
        // Answering joins the room; the test then waits for roomConnected before the second client
        // publishes its camera.
        dialog.view.answer.performClick();
        assertTrue("not connected", app.waitFor(() -> Boolean.TRUE.equals(dialog.callingVM.roomConnected.getValue())));
        Room bobRoom = LiveKit.INSTANCE.create(RuntimeEnvironment.getApplication());
        Map<?, ?> credentials = bobToken(invitation.getRoomID());
        bobRoom.connect(String.valueOf(credentials.get("serverUrl")), String.valueOf(credentials.get("token")));
        bobRoom.getLocalParticipant().setCameraEnabled(true);
        // Remote video counts as shown once the remote speaker view has a track bound.
        assertTrue("no remote video", app.waitFor(() -> dialog.view.remoteSpeakerVideoView.getTrack() != null));

        // Minimised, its screen closes, and the call moves to another screen.
        dialog.view.zoomOut.performClick();
        // The original host is finished while the call is minimised, so the dialog has to move to
        // another screen.
        host.finish();
        Activity next = app.launch(new Intent(RuntimeEnvironment.getApplication(), NewFriendActivity.class));
        // rehostCallDialogTo replaces the service's callDialog with a new dialog on the next
        // screen, which is why moved is checked to differ from dialog.
        service().rehostCallDialogTo((androidx.activity.ComponentActivity) next);
        CallDialog moved = service().callDialog;
        // expand shows the moved dialog, and both the remote and the local video tracks must be
        // bound again on its new views.
        moved.expand();
        assertTrue(moved != dialog && moved.isShowing());
        assertTrue("no remote video after the move", app.waitFor(() -> moved.view.remoteSpeakerVideoView.getTrack() != null));
        assertNotNull(moved.view.localSpeakerVideoView.getTrack());
        bobRoom.disconnect();
    }

    @Test
    public void callEndedBeforeTheServiceStartsStillGoesForeground() {
        // Any object serves as an owner; release is passed the same instance that acquire
        // received.
        Object owner = new Object();
        CallForegroundService.acquire(RuntimeEnvironment.getApplication(), owner, false);
        // Release comes before the service is created, so it runs after its owner has already let
        // go.
        CallForegroundService.release(RuntimeEnvironment.getApplication(), owner);
        org.robolectric.android.controller.ServiceController<CallForegroundService> started =
                org.robolectric.Robolectric.buildService(CallForegroundService.class).create().startCommand(0, 1);
        assertNotNull(shadowOf(started.get()).getLastForegroundNotification());
        assertTrue(shadowOf(started.get()).isStoppedBySelf());
        started.destroy();
    }

    private Map<?, ?> bobToken(String roomID) throws Exception {
        // POSTs the JSON body {"roomID": …} to the server's RTC token endpoint, using the second
        // user's chat token as the Authorization header.
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.url() + "app/openim/user/rtc/get_token").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", app.other.chatToken);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"roomID\":\"" + roomID + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an HTTP error status, which fails the calling test with that
        // exception.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The data object holds the serverUrl and token that the tests pass to Room.connect.
        return JSON.parseObject(body).getJSONObject("data");
    }

    @Test
    public void incomingCallIsDeclined() {
        app.launch(new Intent(RuntimeEnvironment.getApplication(), NewFriendActivity.class));
        CallingService calling = service();
        assertNotNull(calling);
        SignalingInvitationInfo invitation = new SignalingInvitationInfo();
        invitation.setInviterUserID(app.other.userID);
        invitation.setInviteeUserIDList(java.util.Collections.singletonList(app.me.userID));
        invitation.setRoomID("room-" + System.nanoTime());
        invitation.setMediaType("video");
        invitation.setTimeout(60);
        invitation.setSessionType(1);
        // The second user invites the app user, so the call arrives as incoming on the screen
        // launched above.
        bobSends(200, invitation);
        assertTrue("no incoming call screen", app.waitFor(() -> service().callDialog != null && service().callDialog.isShowing()));
        CallDialog dialog = service().callDialog;
        // An incoming call has isCallOut false and shows the ask panel and the head tips.
        assertFalse(dialog.isCallOut);
        assertEquals(View.VISIBLE, dialog.view.ask.getVisibility());
        assertEquals(View.VISIBLE, dialog.view.headTips.getVisibility());

        // Rejecting sends customType 202 to the inviter, clears callDialog, and saves an incoming
        // record with the rejected state.
        dialog.view.reject.performClick();
        assertTrue("Bob got no reject", app.waitFor(() -> bobReceived(202) != null));
        assertTrue(app.waitFor(() -> service().callDialog == null));
        CallHistory history = record(invitation.getRoomID());
        assertTrue(history.isIncomingCall());
        assertEquals(CallHistory.FAILED_REJECTED, history.getFailedState());
    }
}
