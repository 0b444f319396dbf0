/*
 * Drives one cold start from end to end. setUp starts the local server and registers routes. The
 * test launches the launcher activity, moves the main looper past the launch motion, clicks the
 * dialog's agree button and launches whatever screen the splash started next. Assumptions skip the
 * test rather than fail it when an activity class is absent from the build, and assertions check
 * the order splash, dialog, login.
 */
package com.lorvovo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README, "Start the app"): the launcher screen, the privacy consent dialog,
 * and after consent the login screen, each saved as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AppStartTest {
    private final StartApp start = new StartApp();

    @Before
    public void setUp() throws Exception {
        // The server must run before any launch, because startServer writes its address into the
        // app's settings.
        start.startServer();
        // Route tables are registered before the splash can navigate through ARouter.
        start.registerRoutes();
    }

    @After
    public void tearDown() {
        // Runs even when an assumption skips the test, so no server outlives it.
        start.stopServer();
    }

    @Test
    public void startShowsSplashThenConsentThenLogin() throws Exception {
        Intent launcher = start.launcherIntent();
        assertNotNull("the manifest declares no launcher screen", launcher);
        assumeTrue(launcher.getComponent().getClassName() + " is not built yet",
                StartApp.activityClass(launcher) != null);

        Activity splash = start.launch(launcher);
        // The launch motion runs 1.44 s; the picture is taken near its end, before the dialog.
        start.idle(Duration.ofMillis(1300));
        assertNull("the consent dialog came before the launch motion ended", StartApp.showingDialog());
        start.screenshot(splash, "01-splash");

        // Without consent the dialog comes once the launch motion has played.
        assertTrue("no consent dialog", start.runUntil(() -> StartApp.showingDialog() != null, 10_000));
        Dialog consent = StartApp.showingDialog();
        start.screenshot(splash, "02-privacy-consent");

        // The agree button's id is resolved by name at run time in the splash's package.
        int agree = splash.getResources().getIdentifier("btnAgree", "id", splash.getPackageName());
        consent.findViewById(agree).performClick();
        // The agree click leads the splash to start its next screen; up to 20 s of app time is
        // allowed for it.
        assertTrue("no screen after consent", start.runUntil(() -> StartApp.nextStarted(splash) != null, 20_000));
        Intent next = StartApp.nextStarted(splash);
        assertEquals("com.lorvovo.chat.ui.login.OneClickLoginActivity", next.getComponent().getClassName());
        assumeTrue(next.getComponent().getClassName() + " is not built yet", StartApp.activityClass(next) != null);

        Activity login = start.launch(next);
        start.screenshot(login, "03-login");
    }
}
