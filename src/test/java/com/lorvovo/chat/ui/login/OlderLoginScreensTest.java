/*
 * Drives the older phone login screen and its follow-on screens through Robolectric against a
 * local server started afresh for each test. setUp starts the server, drops the cached API client
 * so the next one is built for this server, records consent, initialises the IM SDK and marks the
 * network validated; tearDown stops the server. Each test types into the screens' view bindings
 * and clicks, then launches whichever activity the previous screen started. Along the way it reads
 * SMS codes, invitation codes and accounts from the server's store.
 */
package com.lorvovo.chat.ui.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorvovo.chat.DemoApplication;
import com.lorvovo.chat.StartApp;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.ui.main.MainActivity;

import io.openim.android.ouicore.widget.BottomPopDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

/**
 * The older phone / e-mail login screen (LoginActivity) with its register and code-entry screens,
 * against the stand-in server: password sign-in, and register by SMS code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class OlderLoginScreensTest {
    /**
     * One helper per test instance that starts and stops the server, launches activities, polls
     * conditions and saves screenshots.
     */
    private final StartApp start = new StartApp();
    private LocalServer server;

    @Before
    public void setUp() {
        server = start.startServer();
        // Comes after startServer so the next client is built with this server's address rather
        // than one left over from an earlier test.
        AppApiClient.resetInstance();
        start.giveConsent();
        ((DemoApplication) RuntimeEnvironment.getApplication()).ensureImInitializedAfterHostReady();
        StartApp.markNetworkValidated(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        start.stopServer();
    }

    /**
     * The tests read fields of the returned activity's view binding directly, so the cast must
     * match the launched class.
     */
    private LoginActivity openLogin() {
        return (LoginActivity) start.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }


    @Test
    public void resetPasswordBySmsCodeThenSignInWithIt() throws Exception {
        String phone = "13800000011";
        // The account already has the old password before the screen opens, so the later sign-in
        // with that password can be refused.
        server.store().createAccount(phone, "+86").password = "old12345";
        LoginActivity login = openLogin();
        login.view.loginContent.edt1.setText(phone);
        // Switches the form to code login first; getVC then asks the server to send a code to the
        // typed number.
        login.view.loginContent.vcLogin.performClick();
        login.view.loginContent.getVC.performClick();
        // Polls for up to 15 seconds until the server's store holds a code for this phone.
        assertTrue("no SMS code was sent", start.runUntil(() -> server.store().lastSmsCode(phone) != null, 15_000));
        // Launched directly rather than taken from login's started activities; entering the whole
        // code alone must finish the screen, as the next assertion checks.
        VerificationCodeActivity codeScreen = (VerificationCodeActivity) start.launch(
                new Intent(login, VerificationCodeActivity.class));
        codeScreen.view.codeEditText.setText(server.store().lastSmsCode(phone));
        assertTrue(codeScreen.isFinishing());

        // The reset screen is also launched directly, and the new password is typed twice before
        // submit.
        ResetPasswordActivity reset = (ResetPasswordActivity) start.launch(new Intent(login, ResetPasswordActivity.class));
        reset.view.edt2.setText("new12345");
        reset.view.edt3.setText("new12345");
        reset.view.submit.performClick();
        // waitForStart returns the intent that reset starts for LoginActivity, and a fresh
        // instance is launched from it.
        LoginActivity again = (LoginActivity) start.launch(start.waitForStart(reset, LoginActivity.class));
        again.view.loginContent.edt1.setText(phone);
        again.view.loginContent.edt2.setText("old12345");
        again.view.submit.performClick();
        // The old password must now be refused, which shows as a toast carrying the app's
        // wrong-password text.
        assertTrue("no wrong-password answer", start.runUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 15_000));
        again.view.loginContent.edt2.setText("new12345");
        // Submit is enabled only once the typed password reaches the view model, so this guards
        // the click below.
        assertTrue("typing did not reach the view model", again.view.submit.isEnabled());
        start.screenshot(again, "older-login");
        again.view.submit.performClick();
        // Passes only if this screen starts MainActivity, meaning the new password signed in.
        start.waitForStart(again, MainActivity.class);
    }

    @Test
    public void registerBySmsCodeCreatesTheAccount() {
        String phone = "13800000012";
        LoginActivity login = openLogin();
        // The register link opens a bottom dialog, and its first menu entry leads to
        // RegisterActivity.
        login.view.registerTv.performClick();
        ((BottomPopDialog) StartApp.showingDialog()).getMainView().menu1.performClick();
        RegisterActivity register = (RegisterActivity) start.launch(start.waitForStart(login, RegisterActivity.class));
        // The picker selects China once the server's country codes have arrived.
        assertTrue(start.runUntil(() -> "86".equals(register.view.countryCode.getSelectedCountryCode()), 15_000));
        // The number is typed only after the picker settles on 86, so the request carries the +86
        // prefix that the final account lookup uses.
        register.view.edt1.setText(phone);
        register.view.protocol.setChecked(true);
        register.view.submit.performClick();
        VerificationCodeActivity codeScreen = (VerificationCodeActivity) start.launch(start.waitForStart(register, VerificationCodeActivity.class));
        // The code is read from the store as soon as the code screen opens, and entering it moves
        // on to InvitationCodeActivity.
        codeScreen.view.codeEditText.setText(server.store().lastSmsCode(phone));

        InvitationCodeActivity invite = (InvitationCodeActivity) start.launch(start.waitForStart(codeScreen, InvitationCodeActivity.class));
        // Takes any code from the store's invitation set; an empty set would make next() throw
        // NoSuchElementException.
        invite.view.invitationInput.setText(server.store().invitationCodes.iterator().next());
        invite.view.btnConfirm.performClick();
        start.waitForStart(invite, SetPasswordActivity.class);
        // Reaching SetPasswordActivity does not by itself prove the account was stored, so the
        // account is looked up by the same phone and prefix.
        assertNotNull("the account was not created", server.store().accountByPhone(phone, "+86"));
    }
}
