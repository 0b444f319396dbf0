/*
 * Checks that a call arriving while the app has no screen open comes up over the lock screen.
 * setUp signs both users in and empties ActivityManager's stack, which is the condition that makes
 * the call open LockPushActivity instead of a dialog on an existing screen. The test captures the
 * intent the app starts, builds that activity itself, answers the call, and checks that the
 * foreground service was started. It then has the second user hang up and checks that both the
 * dialog and its host close.
 */
package io.openim.android.ouicalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouicore.im.IMEvent;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.ActivityManager;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.SignalingInvitationInfo;

/**
 * A call that arrives while the app shows no screen: it opens over the lock screen
 * (LockPushActivity), is answered there, keeps the app alive with the foreground service, and the
 * lock-screen host closes when the call ends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class LockScreenCallTest {
    /**
     * JUnit makes a new instance for each test, so each run gets its own LoggedInApp.
     */
    private final LoggedInApp app = new LoggedInApp();

    @Before
    public void setUp() {
        app.begin();
        // Runs after begin, once the app's IM client has been signed in.
        IMEvent.getInstance().init();
        // Emptying the stack makes the app count as having no screen open, which sends the
        // incoming call to LockPushActivity.
        ActivityManager.getActivityStack().clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // Runs before app.end stops the server, with app.idle between the two.
        CallingServiceImp.y(service());
        app.idle();
        app.end();
    }

    private CallingServiceImp service() {
        // Resolved through ARouter on each call so that every check sees the service's current
        // callDialog.
        return (CallingServiceImp) ARouter.getInstance().build("/CallingService/CallingServiceImp").navigation();
    }

    private void bobSends(int customType, SignalingInvitationInfo invitation) {
        // Built with the app's own signal builder and sent one-to-one to the app user; otherCall
        // waits up to ten seconds for the send to answer.
        Message msg = app.otherClient.messageManager.createCustomMessage(
                IMUtil.buildSignalingCustomMessageJson(customType, invitation), "", "");
        app.<Message>otherCall(cb -> app.otherClient.messageManager.sendMessage(new OnMsgSendCallback() {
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

    @Test
    public void incomingCallOverTheLockScreen() throws Exception {
        assertNotNull(service());
        SignalingInvitationInfo invitation = new SignalingInvitationInfo();
        invitation.setInviterUserID(app.other.userID);
        invitation.setInviteeUserIDList(Collections.singletonList(app.me.userID));
        // A room ID made unique with System.nanoTime, so the call cannot match a record or room
        // from another test.
        invitation.setRoomID("room-" + System.nanoTime());
        invitation.setMediaType("audio");
        invitation.setTimeout(60);
        invitation.setSessionType(1);
        bobSends(200, invitation);

        // No screen of the app is open: the call opens the lock-screen host.
        Intent[] started = new Intent[1];
        // Each getNextStartedActivity call takes one started intent off the queue, so the loop
        // passes over other starts until LockPushActivity appears; the one-element array carries
        // the matched intent out of the lambda.
        assertTrue("lock screen host not opened", app.waitFor(() -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null && LockPushActivity.class.getName().equals(started[0].getComponent().getClassName());
        }));
        // Robolectric records activity starts without performing them, so the host is built here
        // from the captured intent to keep its extras.
        ActivityController<LockPushActivity> controller = Robolectric.buildActivity(LockPushActivity.class, started[0]);
        LockPushActivity host = controller.setup().get();
        // Lets the newly created host attach and show the call dialog before the checks below.
        app.idle();
        CallDialog dialog = service().callDialog;
        assertNotNull("no call screen", dialog);
        assertTrue(dialog.isShowing());
        assertTrue("no caller name", app.waitFor(() -> "Bob".equals(dialog.view.name2.getText().toString())));
        app.start.screenshot(host, "call-incoming-lock-screen");

        // Answered: the foreground service keeps the call alive.
        dialog.view.answer.performClick();
        // The answer click sets accepted; the foreground-service start is checked only after that.
        assertTrue("not answered", app.waitFor(() -> dialog.accepted));
        // Takes the next recorded service start, which is expected to be CallForegroundService.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("foreground service not started", service);
        assertEquals(CallForegroundService.class.getName(), service.getComponent().getClassName());

        // Bob hangs up: the call screen closes and so does its host.
        bobSends(204, invitation);
        assertTrue("call did not end", app.waitFor(() -> service().callDialog == null));
        // The lock-screen host finishes itself once the call ends; it is polled because the ending
        // is asynchronous.
        assertTrue("host not finished", app.waitFor(host::isFinishing));
    }
}
