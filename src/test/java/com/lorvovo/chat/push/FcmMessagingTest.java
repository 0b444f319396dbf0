/*
 * Drives the FCM messaging service directly under Robolectric, with one service instance used for
 * two steps in order. First, a data message fed to onMessageReceived must post exactly one
 * notification. Its content intent must target SplashActivity and carry the data map as a JSON
 * payload extra. Then a new token given to onNewToken must reach the PushManager with an "FCM_"
 * prefix.
 */
package com.lorvovo.chat.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.igexin.sdk.PushManager;
import com.lorvovo.chat.SplashActivity;
import com.lorvovo.chat.services.MyFirebaseMessagingService;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** FCM: a data message becomes a local notification; a new token is handed to GeTui as its device token. */
@RunWith(RobolectricTestRunner.class)
public class FcmMessagingTest {

    @Test
    public void messageIsShownAndTokenIsSynced() {
        Application app = RuntimeEnvironment.getApplication();
        LoginCertificate certificate = new LoginCertificate();
        certificate.userID = "u_fcm";
        certificate.chatToken = "chat-token";
        certificate.imToken = "im-token";
        // The certificate is both cached and set on BaseApp, so the service finds a signed-in user
        // from either place.
        certificate.cache(app);
        BaseApp.inst().loginCertificate = certificate;
        // create() runs the service's onCreate before any callback is fed in.
        MyFirebaseMessagingService service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .setMessageId("fcm-1")
                .addData("title", "Alice")
                .addData("body", "Hello")
                .build());

        // The shadow NotificationManager records every posted notification; the single message
        // must produce exactly one.
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        // getSavedIntent unwraps the PendingIntent to the Intent it was built from.
        Intent launch = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // With no payload field the whole data map is the payload.
        String payload = launch.getStringExtra(OfflinePushNavigation.EXTRA_PUSH_PAYLOAD);
        // Only one key-value pair is checked, as it appears in serialized JSON, rather than the
        // whole payload string.
        assertEquals(true, payload.contains("\"title\":\"Alice\""));

        service.onNewToken("token-1");
        // The token is expected with an "FCM_" prefix, so "token-1" becomes "FCM_token-1".
        assertEquals("FCM_token-1", PushManager.getInstance().getDeviceToken());
    }
}
