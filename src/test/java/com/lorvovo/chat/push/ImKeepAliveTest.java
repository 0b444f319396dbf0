/*
 * Checks how ImKeepAliveService depends on the saved login, and checks the logout path in
 * DemoApplication. The first test sends two start commands to one controller. With a cached
 * certificate the service must go to the foreground with an ongoing notification on the keep-alive
 * channel and keep running. After LoginCertificate.clear, the next start command must make it stop
 * itself. The second test turns push on and calls resetSessionAndNavigateToLogin. It then expects
 * a stop request for the service and push turned off.
 */
package com.lorvovo.chat.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.lorvovo.chat.DemoApplication;
import com.lorvovo.chat.services.ImKeepAliveService;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Keep-alive: an ongoing low-priority foreground notification while a login is saved; it stops
 * itself without one, and the end of the session stops it and turns push off.
 */
@RunWith(RobolectricTestRunner.class)
public class ImKeepAliveTest {

    @Test
    public void runsInForegroundOnlyWhileSignedIn() {
        Application app = RuntimeEnvironment.getApplication();
        LoginCertificate certificate = new LoginCertificate();
        certificate.userID = "u_alive";
        certificate.imToken = "im-token";
        certificate.cache(app);

        ServiceController<ImKeepAliveService> controller =
                Robolectric.buildService(ImKeepAliveService.class).create().startCommand(0, 1);
        Notification ongoing = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("im_keep_alive", ongoing.getChannelId());
        // FLAG_ONGOING_EVENT is one bit of flags, so it is tested with a mask.
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());

        LoginCertificate.clear();
        // The same running instance gets a new start command after the cache is cleared, and must
        // now stop itself.
        controller.startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void sessionEndStopsKeepAliveAndPush() {
        DemoApplication app = (DemoApplication) RuntimeEnvironment.getApplication();
        LoginCertificate certificate = new LoginCertificate();
        certificate.userID = "u_alive";
        certificate.imToken = "im-token";
        certificate.cache(app);
        BaseApp.inst().loginCertificate = certificate;
        // Push is switched on first, so the final assertion shows the reset turned it off rather
        // than it never having been on.
        PushManager.getInstance().turnOnPush(app);

        app.resetSessionAndNavigateToLogin();

        // getNextStoppedService returns the next stopService intent recorded on the application.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(ImKeepAliveService.class.getName(), stopped.getComponent().getClassName());
        assertFalse(PushManager.getInstance().isPushOn());
    }
}
