/*
 * Checks each way a signed-in session ends, and that every one of them lands on the one-click
 * login screen. setUp caches a login certificate built from a fresh account's tokens, so
 * MainActivity opens as a returning user; tearDown logs the IM client out before stopping the
 * server. Each test triggers an exit, then assertBackAtLogin waits for the certificate to be
 * cleared and the launcher to be started, launches that splash screen and checks where it goes
 * next. Views are found by their resource id name, with visible fragments searched first.
 */
package com.lorvovo.chat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvovo.chat.DemoApplication;
import com.lorvovo.chat.StartApp;
import com.lorvovo.chat.api.AppApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.models.InitConfig;
import localserver.LocalServer;
import localserver.Store;

/**
 * Leaving the account: log out from the Me tab, deregister, and a session the servers end (a
 * sign-in on another device, a rejected app token) each lead back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AccountExitTest {
    /**
     * Both screens are named by class string and compared against the components of started
     * intents.
     */
    private static final String MAIN = "com.lorvovo.chat.ui.main.MainActivity";
    private static final String LOGIN = "com.lorvovo.chat.ui.login.OneClickLoginActivity";

    private final StartApp start = new StartApp();
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;
    /**
     * The account whose tokens the cached certificate holds; tests change it or delete it through
     * the store.
     */
    private Store.Account me;

    @Before
    public void setUp() throws Exception {
        server = start.startServer();
        AppApiClient.resetInstance();
        start.registerRoutes();
        start.giveConsent();
        // Granted up front, so the only dialogs these tests wait for are the exit's confirm
        // dialogs; in MainScreenTest a denial brings up a settings prompt instead.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        me = server.store().createAccount("13800000001", "+86");
        // The cached certificate is what makes the app treat this user as signed in, and
        // assertBackAtLogin later expects this cache to be gone.
        LoginCertificate cert = new LoginCertificate();
        cert.userID = me.userID;
        cert.imToken = me.imToken;
        cert.chatToken = me.chatToken;
        cert.nickname = me.nickname;
        cert.cache(app);
        // Setup fails here if the IM SDK could not be initialised.
        assertTrue("IM SDK not ready", ((DemoApplication) app).ensureImInitializedAfterHostReady());
    }

    @After
    public void tearDown() {
        // Ends any IM session that is still open so the next test's client starts logged out; the
        // callback ignores the result.
        OpenIMClient.getInstance().logout(data -> { });
        start.stopServer();
    }

    private Activity openMain() {
        Activity main = start.launch(new Intent().setClassName(app, MAIN));
        // Waits until the login status reads 3, which the assertion message treats as IM login
        // done, then lets the screen settle for 600 ms.
        assertTrue("IM login", start.runUntil(() -> OpenIMClient.getInstance().getLoginStatus() == 3, 15_000));
        start.idle(Duration.ofMillis(600));
        return main;
    }

    /** The view of that id on the shown tab or screen. */
    private static View view(Activity activity, String idName) {
        // The id is resolved by name at run time, so an unknown name gives 0 and the lookups below
        // find nothing.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (activity instanceof FragmentActivity) {
            // Tab fragments stay attached while hidden, so only a visible fragment that holds the
            // id is accepted; an id repeated across tabs therefore resolves to the shown copy.
            for (Fragment tab : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (!tab.isHidden() && tab.getView() != null && tab.getView().findViewById(id) != null) {
                    return tab.getView().findViewById(id);
                }
            }
        }
        // Falls back to the activity's own hierarchy for screens without fragments or for ids
        // outside the tabs.
        return activity.findViewById(id);
    }

    private Activity follow(Activity from, String idName) {
        view(from, idName).performClick();
        // getNextStartedActivity also takes the intent off the queue, so each started screen is
        // followed only once.
        return start.launch(shadowOf(from).getNextStartedActivity());
    }

    private void confirmDialog() {
        // Waits up to 5 seconds for a CommonDialog to be the dialog on show, then clicks its
        // confirm button.
        assertTrue("no confirm dialog", start.runUntil(() -> StartApp.showingDialog() instanceof CommonDialog, 5_000));
        ((CommonDialog) StartApp.showingDialog()).getMainView().confirm.performClick();
    }

    /** The session is gone and the launcher screen, started afresh, goes on to the login screen. */
    private void assertBackAtLogin() {
        // A rejected token is handled on the request's worker thread: wait for the screen it starts too.
        assertTrue("session not reset", start.runUntil(() -> LoginCertificate.getCache(app) == null
                && shadowOf(app).peekNextStartedActivity() != null, 15_000));
        // The IM status must have left 3, so the IM session was ended as well as the app session.
        assertNotEquals(3, OpenIMClient.getInstance().getLoginStatus());
        Intent launcher = shadowOf(app).getNextStartedActivity();
        // The first started intent must be the launcher's; consuming it here leaves only the
        // splash's own next start to read below.
        assertEquals(start.launcherIntent().getComponent(), launcher.getComponent());
        Activity splash = start.launch(launcher);
        // The splash gets 20 seconds, longer than the other waits, before it must have started its
        // next screen.
        assertTrue("splash went nowhere", start.runUntil(() -> StartApp.nextStarted(splash) != null, 20_000));
        assertEquals(LOGIN, StartApp.nextStarted(splash).getComponent().getClassName());
        // The launcher screen notes in a static field that it ran in this process; later tests start as a fresh process.
        try {
            java.lang.reflect.Field created = splash.getClass().getDeclaredField("didCreateSplash");
            created.setAccessible(true);
            created.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void logOutFromTheMeTab() {
        Activity main = openMain();
        // men4 is the tab that holds quit, and quitting asks for confirmation first.
        view(main, "men4").performClick();
        view(main, "quit").performClick();
        confirmDialog();
        assertBackAtLogin();
    }

    @Test
    public void deregisterRemovesTheAccount() throws Exception {
        Activity main = openMain();
        view(main, "men4").performClick();
        // accountSetting opens the security screen, whose rowDeregister row opens the deregister
        // screen.
        Activity security = follow(main, "accountSetting");
        Activity deregister = follow(security, "rowDeregister");
        ((CheckBox) view(deregister, "checkAgree")).setChecked(true);
        // The agree box is ticked before this click, which brings up the confirm dialog.
        view(deregister, "btnDeregister").performClick();
        // The dialog's window is laid out on the next frame.
        start.idle(Duration.ofMillis(300));
        start.screenshot(deregister, "account-deregister-confirm");
        confirmDialog();
        // Checks that the deregistration reached the server: the store no longer holds the
        // account.
        assertTrue("not deregistered", start.runUntil(() -> server.store().account(me.userID) == null, 15_000));
        assertBackAtLogin();
    }

    @Test
    public void signInOnAnotherDeviceSignsThisOneOut() {
        openMain();
        // A second IM client with its own data directory acts as another device signing in with
        // the same user ID and token.
        OpenIMClient otherDevice = new OpenIMClient();
        String url = server.url();
        // The IM HTTP and websocket addresses both come from the server URL, with ws replacing the
        // http scheme.
        otherDevice.initSDK(app, new InitConfig(url + "im/", url.replace("http://", "ws://") + "ws/",
                new File(app.getFilesDir(), "im-other-device").getPath()), new OnConnListener() { });
        AtomicReference<String> result = new AtomicReference<>();
        otherDevice.login(new io.openim.android.sdk.listener.OnBase<String>() {
            @Override
            public void onSuccess(String data) {
                result.set("ok");
            }
        }, me.userID, me.imToken);
        // Waits up to 10 seconds for the other client's login to succeed, after which this
        // device's session should end.
        assertTrue(start.runUntil(() -> result.get() != null, 10_000));
        try {
            assertBackAtLogin();
        } finally {
            // The extra client is shut down in finally, so it is released even when the assertion
            // fails.
            otherDevice.unInit();
        }
    }

    @Test
    public void rejectedAppTokenLeadsToLogin() {
        Activity main = openMain();
        // The app server no longer knows the session's token (it answers 401).
        me.chatToken = "revoked";
        // Opening men3 makes a request to the app server, which is now refused with the changed
        // token.
        view(main, "men3").performClick();
        assertBackAtLogin();
        // Checked again after the splash has run, to confirm the certificate stays cleared.
        assertNull(LoginCertificate.getCache(app));
    }
}
