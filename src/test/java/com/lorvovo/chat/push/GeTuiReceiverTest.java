/*
 * Exercises GeTuiIntentService through two of its callbacks. signIn runs before each test and
 * builds a signed-in state: a certificate that is cached and also placed on BaseApp, plus a fresh
 * service instance. A pass-through message must post one notification whose click intent carries
 * the raw payload to SplashActivity and must record receipt feedback. Handing that click intent to
 * StartApp.launch must then record click feedback. A notification click with no payload must start
 * SplashActivity directly, with no payload extra.
 */
package com.lorvovo.chat.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lorvovo.chat.SplashActivity;
import com.lorvovo.chat.StartApp;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * GeTui receiver: a pass-through message becomes a local notification whose click opens the splash
 * screen, which reports the click; a notification click without payload still opens the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GeTuiReceiverTest {
    /**
     * Used to launch the click intent as a tap on the notification would.
     */
    private final StartApp start = new StartApp();
    private Application app;
    private GeTuiIntentService service;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        LoginCertificate certificate = new LoginCertificate();
        certificate.userID = "u_receiver";
        certificate.chatToken = "chat-token";
        certificate.imToken = "im-token";
        certificate.cache(app);
        BaseApp.inst().loginCertificate = certificate;
        // create() runs the service's onCreate before the callbacks below are fed in.
        service = Robolectric.buildService(GeTuiIntentService.class).create().get();
    }

    @Test
    public void passThroughPayloadIsShownAndItsClickReported() {
        String payload = "{\"type\":\"official_announcement\",\"announcementId\":7,\"title\":\"News\"}";
        GTTransmitMessage message = new GTTransmitMessage();
        message.setTaskId("task-1");
        message.setMessageId("msg-1");
        // The payload goes in as UTF-8 bytes and is expected back unchanged as the string in the
        // click extra.
        message.setPayload(payload.getBytes(StandardCharsets.UTF_8));

        // The service passes itself as the context argument of the callback.
        service.onReceiveMessageData(service, message);

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        // Feedback entries are the task id, the message id and an action code joined by slashes;
        // the code 60001 is expected once the message has been shown.
        assertTrue(PushManager.getInstance().getFeedback().contains("task-1/msg-1/60001"));
        Intent click = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), click.getComponent().getClassName());
        assertEquals(payload, click.getStringExtra(OfflinePushNavigation.EXTRA_PUSH_PAYLOAD));

        // Launching the click intent is what reports the click: the code 60002 is expected after
        // it, with the same task and message ids.
        start.launch(click);
        assertTrue(PushManager.getInstance().getFeedback().contains("task-1/msg-1/60002"));
    }

    @Test
    public void clickWithoutPayloadStillOpensSplash() {
        GTNotificationMessage message = new GTNotificationMessage();
        message.setTaskId("task-2");
        message.setMessageId("msg-2");

        // This message carries no payload, so the click path must still work with nothing to
        // forward.
        service.onNotificationMessageClicked(service, message);

        // Here the service starts the activity itself instead of posting a notification, so the
        // intent is read from the application's queue of started activities.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // With no payload the extra is absent, not an empty string.
        assertNull(started.getStringExtra(OfflinePushNavigation.EXTRA_PUSH_PAYLOAD));
    }
}
