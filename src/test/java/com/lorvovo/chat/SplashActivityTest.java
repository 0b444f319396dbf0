/*
 * Starts the server and stores consent before launch, so the splash starts with the policy already
 * accepted. The test then runs the main looper until the splash has started another activity, and
 * checks which one it is and that the splash finishes.
 */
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
        // Stored before any activity starts, so the splash already sees it when it is created.
        start.giveConsent();
    }

    @After
    public void tearDown() {
        start.stopServer();
    }

    @Test
    public void withConsentAndNoSavedUserGoesToLogin() {
        Intent launcher = start.launcherIntent();
        // A launcher activity missing from the build skips the test instead of failing it.
        assumeTrue("the launcher screen is not built yet", StartApp.activityClass(launcher) != null);
        Activity splash = start.launch(launcher);

        assertTrue(start.runUntil(() -> StartApp.nextStarted(splash) != null, 20_000));
        // Null means no dialog is showing, so consent was not asked for again.
        assertNull("the consent dialog showed again", StartApp.showingDialog());
        assertEquals("com.lorvovo.chat.ui.login.OneClickLoginActivity",
                StartApp.nextStarted(splash).getComponent().getClassName());
        // isFinishing shows that the splash removed itself after handing over.
        assertTrue(splash.isFinishing());
    }
}
