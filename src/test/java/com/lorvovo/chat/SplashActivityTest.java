package com.lorvovo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * SplashActivity's job: with consent given and no saved user, it readies the IM SDK and opens the
 * login screen without asking again.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final StartApp start = new StartApp();

    @Before
    public void setUp() throws Exception {
        start.startServer();
        start.registerRoutes();
        start.giveConsent();
    }

    @After
    public void tearDown() {
        start.stopServer();
    }

    @Test
    public void withConsentAndNoSavedUserGoesToLogin() {
        Intent launcher = start.launcherIntent();
        assumeTrue("the launcher screen is not built yet", StartApp.activityClass(launcher) != null);
        Activity splash = start.launch(launcher);

        assertTrue(start.runUntil(() -> StartApp.nextStarted(splash) != null, 20_000));
        assertNull("the consent dialog showed again", StartApp.showingDialog());
        assertEquals("com.lorvovo.chat.ui.login.OneClickLoginActivity",
                StartApp.nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * A saved user whose IM login succeeds goes to the main screen after the short splash, not
     * after the gate's 15 s timeout, also when no connect event reaches the splash (here the
     * connection gate of the already started SDK was closed by an earlier session's end).
     */
    @Test
    public void savedUserWhoseLoginSucceedsGoesToMain() {
        Intent launcher = start.launcherIntent();
        assumeTrue("the launcher screen is not built yet", StartApp.activityClass(launcher) != null);
        start.stopServer();
        localserver.Store.Account me = start.startServer().store().createAccount(null, "13800000001", "86");
        com.lorvovo.chat.api.AppApiClient.resetInstance();
        io.openim.android.ouicore.entity.LoginCertificate certificate = new io.openim.android.ouicore.entity.LoginCertificate();
        certificate.userID = me.userID;
        certificate.imToken = me.imToken;
        certificate.chatToken = me.chatToken;
        certificate.cache(io.openim.android.ouicore.base.BaseApp.inst());
        io.openim.android.ouicore.base.BaseApp.inst().setImSdkReady(
                io.openim.android.ouicore.im.IM.initSdk(io.openim.android.ouicore.base.BaseApp.inst()));
        io.openim.android.ouicore.im.ImConnectionGate.getInstance().markTerminated();
        Activity splash = start.launch(launcher);

        assertTrue("no screen within 5 s", start.runUntil(() -> StartApp.nextStarted(splash) != null, 5_000));
        assertEquals("com.lorvovo.chat.ui.main.MainActivity", StartApp.nextStarted(splash).getComponent().getClassName());
        io.openim.android.sdk.OpenIMClient.getInstance().logout(new io.openim.android.sdk.listener.OnBase<String>() {
            @Override
            public void onSuccess(String data) {
            }
        });
    }
}
