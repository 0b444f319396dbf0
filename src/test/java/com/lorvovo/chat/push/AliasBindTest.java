/*
 * signIn creates an account in the server's store and builds a login certificate from its tokens.
 * It caches the certificate and sets it on BaseApp before IM init, so the SDK logs in as that
 * account. The test then drives GeTuiPushHelper directly and reads its getui_push preferences,
 * where request_sn, pending_alias, confirmed_alias and desired_user_id record each step.
 */
package com.lorvovo.chat.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.igexin.sdk.PushManager;
import com.lorvovo.chat.DemoApplication;
import com.lorvovo.chat.StartApp;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.sdk.OpenIMClient;

import java.time.Duration;

import localserver.LocalServer;
import localserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GeTui alias: bound to the signed-in IM user, confirmed by the SDK's result, unbound when the session ends. */
@RunWith(RobolectricTestRunner.class)
public class AliasBindTest {
    private final StartApp start = new StartApp();
    private Application app;
    private LocalServer server;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        // The server must be up first, because startServer writes the addresses the IM SDK reads
        // at init.
        server = start.startServer();
        Store.Account account = server.store().createAccount("13900000001", "+86");
        LoginCertificate certificate = new LoginCertificate();
        certificate.userID = account.userID;
        certificate.imToken = account.imToken;
        certificate.chatToken = account.chatToken;
        // The certificate is both cached in storage and set in memory, so code reading either one
        // finds the same account.
        certificate.cache(app);
        BaseApp.inst().loginCertificate = certificate;
        // IM init must succeed before the cached-user login is started.
        assertTrue(((DemoApplication) app).ensureImInitializedAfterHostReady());
        Easy.find(UserLogic.class).loginCacheUser(null);
        assertTrue("IM login", start.runUntil(() -> OpenIMClient.getInstance().getLoginStatus() == 3, 10_000));
    }

    @After
    public void tearDown() {
        start.stopServer();
    }

    @Test
    public void aliasFollowsTheSignedInUser() {
        String userId = BaseApp.inst().loginCertificate.userID;
        SharedPreferences state = app.getSharedPreferences("getui_push", Context.MODE_PRIVATE);

        GeTuiPushHelper.bindOpenImUserAlias(app, userId);
        // These assertions read back what the helper asked PushManager to do.
        assertEquals(userId, PushManager.getInstance().getBoundAlias());
        assertTrue(PushManager.getInstance().isPushOn());

        // The SDK reports success for the request it was given.
        GeTuiPushHelper.onBindAliasResult(app, state.getString("request_sn", null), "0");
        // Given the stored serial and code 0, the alias moves from pending to confirmed.
        assertEquals(userId, state.getString("confirmed_alias", null));
        assertNull(state.getString("pending_alias", null));

        // Signing out ends the session; the app's session-end handler unbinds the alias and turns push off.
        ((DemoApplication) app).resetSessionAndNavigateToLogin();
        // 3 s of app time lets the session-end work posted to the main thread run before the
        // checks.
        start.idle(Duration.ofSeconds(3));
        assertNull(PushManager.getInstance().getBoundAlias());
        assertFalse(PushManager.getInstance().isPushOn());
        // contains tests for the key itself, so this proves the key was removed, not just emptied.
        assertFalse(state.contains("desired_user_id"));
    }
}
