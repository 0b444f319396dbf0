/*
 * Follows a push notification click end to end through the real screens of a signed-in app.
 * clickAndFollow posts a notification through PushLocalNotification.show and takes the click
 * intent of the newest one. It launches the splash screen, waits for it to start MainActivity with
 * the same payload extra, then launches that. It returns whatever the home screen starts next.
 * signIn must run first: it signs in, gives consent, grants the notification permission and
 * registers the chat route; tearDown ends the session.
 */
package com.lorvovo.chat.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorvovo.chat.StartApp;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouicore.widget.WebViewActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push notification's click goes through the splash screen to the home screen, which opens the
 * payload's target: a chat, an announcement page, or (no target) nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNavigationTest {
    /**
     * Compared against the component class names of started intents.
     */
    private static final String MAIN = "com.lorvovo.chat.ui.main.MainActivity";

    private final LoggedInApp app = new LoggedInApp();
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        app.begin();
        app.start.giveConsent();
        // Notifications are allowed, so the home screen asks for nothing before the push is handled.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The conversation route table is not in the build yet (one screen it names is out); its
        // ChatActivity entry is added as that table declares it.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/conversation/ChatActivity", RouteMeta.build(RouteType.ACTIVITY,
                ChatActivity.class, "/conversation/chatactivity", "conversation", null, -1, Integer.MIN_VALUE)));
    }

    @After
    public void tearDown() {
        app.end();
    }

    /** Shows the payload as a local notification, clicks it, follows the splash screen to the home screen; what that opens, or null. */
    private Intent clickAndFollow(String messageId, String payload) {
        // Only the message id and the payload are given; the other arguments are null.
        PushLocalNotification.show(application, messageId, null, null, payload, null);
        List<Notification> posted = shadowOf(application.getSystemService(NotificationManager.class)).getAllNotifications();
        // The last posted notification is used, so notifications left by earlier calls do not
        // matter.
        Intent click = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
        Activity splash = app.launch(click);
        // The splash screen may start the home screen after asynchronous work, so the test polls
        // instead of checking at once.
        assertTrue("splash went nowhere", app.waitFor(() -> StartApp.nextStarted(splash) != null));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MAIN, main.getComponent().getClassName());
        assertEquals(payload, main.getStringExtra(OfflinePushNavigation.EXTRA_PUSH_PAYLOAD));
        Activity home = app.launch(main);
        // The result of runUntil is ignored. A home screen that opens nothing leaves its queue
        // empty after 3 000 ms, and the resulting null is what the no-target test expects.
        app.start.runUntil(() -> StartApp.nextStarted(home) != null, 3_000);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void chatPayloadOpensTheChat() {
        // A chat payload: single is true, the other user is the peer and the signed-in user is the
        // recipient.
        Intent opened = clickAndFollow("nav-1", "{\"schema\":\"openim_offline_v1\",\"single\":true,\"peerUserId\":\""
                + app.other.userID + "\",\"recipientUserID\":\"" + app.me.userID + "\",\"showName\":\"Bob\"}");

        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        // The chat screen gets the peer id under "Id" and showName under "name".
        assertEquals(app.other.userID, opened.getStringExtra("Id"));
        assertEquals("Bob", opened.getStringExtra("name"));
    }

    @Test
    public void announcementPayloadOpensItsPage() {
        Intent opened = clickAndFollow("nav-2",
                "{\"type\":\"official_announcement\",\"announcementId\":7,\"title\":\"Maintenance\"}");

        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The announcement id 7 becomes part of the page path: the server url followed by
        // "h5/announcement/7".
        assertEquals(app.server.url() + "h5/announcement/7", opened.getStringExtra("loadUrl"));
        assertEquals("Maintenance", opened.getStringExtra("title"));
    }

    @Test
    public void payloadWithoutTargetStaysOnHome() {
        // A payload with neither a type nor chat fields opens nothing, so the home screen's next
        // started activity is null.
        assertNull(clickAndFollow("nav-3", "{\"note\":\"no target\"}"));
    }
}
