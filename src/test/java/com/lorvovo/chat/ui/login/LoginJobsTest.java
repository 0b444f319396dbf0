/*
 * Runs the login screens against a local server started per test. It reads SMS codes, invitation
 * codes, captchas and accounts straight from the server's store. setUp runs in order: start the
 * server, reset the API client singleton, give consent, then initialise IM as the splash screen
 * does; tearDown stops the server. Each test fills fields through view bindings and clicks. It
 * then waits with runUntil or waitForStart for a store change, a toast or the next activity. Next
 * activities are launched by hand to carry on.
 */
package com.lorvovo.chat.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorvovo.chat.DemoApplication;
import com.lorvovo.chat.StartApp;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.databinding.ActivityDeviceLockVerifyCodeBinding;
import com.lorvovo.chat.databinding.ActivityForgotPasswordBinding;
import com.lorvovo.chat.databinding.ActivityInvitationCodeBinding;
import com.lorvovo.chat.databinding.ActivityOneClickLoginBinding;
import com.lorvovo.chat.databinding.ActivitySetPasswordBinding;
import com.lorvovo.chat.services.ImKeepAliveService;
import com.lorvovo.chat.ui.main.MainActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.igexin.sdk.PushManager;
import com.jieqiunvshen.app.R;

import app.privacy.SmsCaptchaDialog;

import io.openim.android.ouicore.entity.LoginCertificate;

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
import localserver.Store;

/**
 * The login jobs through the app's own screens against the stand-in server: SMS login of a new
 * phone (invitation code, first password), password login, the error answers, forgotten password.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class LoginJobsTest {
    /**
     * Launches activities, waits for conditions and runs the local server.
     */
    private final StartApp start = new StartApp();
    private LocalServer server;

    @Before
    public void setUp() {
        server = start.startServer();
        // Reset after the server is up, so the client made on first use is created afresh.
        AppApiClient.resetInstance();
        start.giveConsent();
        // As the splash screen does before it opens the login screen.
        ((DemoApplication) RuntimeEnvironment.getApplication()).ensureImInitializedAfterHostReady();
    }

    @After
    public void tearDown() {
        start.stopServer();
    }

    private OneClickLoginActivity openLogin() {
        return (OneClickLoginActivity) start.launch(new Intent(RuntimeEnvironment.getApplication(), OneClickLoginActivity.class));
    }


    /**
     * True once the newest toast text equals text exactly; false after 15 s.
     */
    private boolean waitForToast(String text) {
        return start.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15_000);
    }

    /**
     * Ticks the protocol box and asks for a code, then returns the newest code the store holds for
     * the phone; fails if none appears within 15 s.
     */
    private String requestSmsCode(OneClickLoginActivity login, String phone) {
        ActivityOneClickLoginBinding view = login.view;
        view.phoneInput.setText(phone);
        view.protocolCheck.setChecked(true);
        view.btnGetVc.performClick();
        // The request is asynchronous, so the store is polled.
        assertTrue("no SMS code was sent", start.runUntil(() -> server.store().lastSmsCode(phone) != null, 15_000));
        return server.store().lastSmsCode(phone);
    }

    @Test
    public void smsLoginOfNewPhoneTakesInvitationCodeThenFirstPassword() throws Exception {
        String phone = "13800000001";
        OneClickLoginActivity login = openLogin();
        String code = requestSmsCode(login, phone);
        login.view.vcInput.setText(code);
        login.view.btnVcSubmit.performClick();

        // SMS login of an unknown phone leads to the invitation code screen; the started intent is
        // captured and launched by hand.
        Intent inviteIntent = start.waitForStart(login, InvitationCodeActivity.class);
        InvitationCodeActivity invite = (InvitationCodeActivity) start.launch(inviteIntent);
        ActivityInvitationCodeBinding inviteView = invite.view;
        // Any invitation code known to the store is accepted; the first one from its iterator is
        // used.
        inviteView.invitationInput.setText(server.store().invitationCodes.iterator().next());
        start.screenshot(invite, "login-invitation-code");
        inviteView.btnConfirm.performClick();

        Intent setPasswordIntent = start.waitForStart(invite, SetPasswordActivity.class);
        // The account exists once the invitation code is accepted, before any password is set.
        Store.Account account = server.store().accountByPhone(phone, "+86");
        assertNotNull("the account was not created", account);
        SetPasswordActivity setPassword = (SetPasswordActivity) start.launch(setPasswordIntent);
        ActivitySetPasswordBinding passwordView = setPassword.view;
        passwordView.passwordInput.setText("abc12345");
        passwordView.confirmPasswordInput.setText("abc12345");
        passwordView.btnConfirm.performClick();
        start.waitForStart(setPassword, MainActivity.class);
        // The same Store.Account object is updated by the server, so its password field shows what
        // was saved.
        assertEquals("abc12345", account.password);
    }

    @Test
    public void passwordLoginOpensHomeAndWrongPasswordGetsServerAnswer() {
        String phone = "13800000002";
        // createAccount returns the account, and its password is set directly in the store.
        server.store().createAccount(phone, "+86").password = "abc12345";
        OneClickLoginActivity login = openLogin();
        login.view.tabPwd.performClick();
        login.view.phoneInput.setText(phone);
        login.view.protocolCheck.setChecked(true);
        login.view.passwordInput.setText("wrong999");
        login.view.btnPwdSubmit.performClick();
        // The toast must match the server's wrong-password answer exactly.
        assertTrue("no wrong-password answer", waitForToast("密码错误"));

        login.view.passwordInput.setText("abc12345");
        login.view.btnPwdSubmit.performClick();
        start.waitForStart(login, MainActivity.class);
    }

    @Test
    public void wrongSmsCodeGetsServerAnswer() {
        String phone = "13800000003";
        OneClickLoginActivity login = openLogin();
        String code = requestSmsCode(login, phone);
        // Picks a code certain to differ from the sent one: "4321" if the real code is "1234",
        // otherwise "1234".
        login.view.vcInput.setText(code.equals("1234") ? "4321" : "1234");
        login.view.btnVcSubmit.performClick();
        assertTrue("no wrong-code answer", waitForToast("验证码错误或已过期"));
    }

    @Test
    public void emptyPhoneIsAskedFor() {
        OneClickLoginActivity login = openLogin();
        login.view.protocolCheck.setChecked(true);
        login.view.btnGetVc.performClick();
        // With an empty phone, both buttons are refused locally with the input hint toast; nothing
        // is waited for.
        assertEquals(login.getString(R.string.input_phone_hint), ShadowToast.getTextOfLatestToast());
        login.view.btnVcSubmit.performClick();
        assertEquals(login.getString(R.string.input_phone_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordResetsItBySms() {
        String phone = "13800000004";
        Store.Account account = server.store().createAccount(phone, "+86");
        account.password = "old12345";
        OneClickLoginActivity login = openLogin();
        login.view.phoneInput.setText(phone);
        login.view.forgotPassword.performClick();
        Intent forgotIntent = start.waitForStart(login, ForgotPasswordActivity.class);

        ForgotPasswordActivity forgot = (ForgotPasswordActivity) start.launch(forgotIntent);
        ActivityForgotPasswordBinding view = forgot.view;
        // The phone typed on the login screen is carried over to the reset screen.
        assertEquals(phone, view.phoneInput.getText().toString());
        view.btnGetCode.performClick();
        assertTrue("no SMS code was sent", start.runUntil(() -> server.store().lastSmsCode(phone) != null, 15_000));
        view.codeInput.setText(server.store().lastSmsCode(phone));
        view.passwordInput.setText("new12345");
        view.confirmPasswordInput.setText("new12345");
        view.btnConfirm.performClick();
        // The reset completes asynchronously, so the account object is polled until its password
        // changes.
        assertTrue("the password was not reset", start.runUntil(() -> "new12345".equals(account.password), 15_000));
    }

    @Test
    public void frequentSmsRequestsAskForImageCaptchaFirst() {
        String phone = "13800000005";
        // Three codes issued to the phone beforehand make the next request frequent enough to need
        // an image captcha.
        for (int i = 0; i < 3; i++) {
            server.store().newSmsCode(phone, "+86");
        }
        // Remembered so the last check can tell a new code from these.
        String earlier = server.store().lastSmsCode(phone);
        OneClickLoginActivity login = openLogin();
        login.view.phoneInput.setText(phone);
        login.view.protocolCheck.setChecked(true);
        login.view.btnGetVc.performClick();
        // Waits until the dialog is showing and has fetched its captcha token.
        assertTrue("no captcha dialog", start.runUntil(() -> StartApp.showingDialog() instanceof SmsCaptchaDialog
                && ((SmsCaptchaDialog) StartApp.showingDialog()).captchaToken != null, 15_000));
        SmsCaptchaDialog dialog = (SmsCaptchaDialog) StartApp.showingDialog();
        String firstToken = dialog.captchaToken;
        dialog.captchaInput.setText("zzzz");
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertTrue("no wrong-captcha answer", waitForToast("图形验证码错误或已过期"));
        // A wrong captcha must keep the dialog open with a new token, compared against the first
        // one.
        assertTrue("the captcha was not asked again", start.runUntil(() -> dialog.isShowing()
                && dialog.captchaToken != null && !dialog.captchaToken.equals(firstToken), 15_000));
        // The right answer is looked up in the store by the dialog's current token.
        dialog.captchaInput.setText(server.store().captchas.get(dialog.captchaToken));
        dialog.findViewById(R.id.btnConfirm).performClick();
        // Success shows as the store's latest code for the phone changing from the one recorded
        // before.
        assertTrue("no SMS code after the captcha", start.runUntil(
                () -> !earlier.equals(server.store().lastSmsCode(phone)), 15_000));
    }

    @Test
    public void lockedDeviceIsCheckedBySmsBeforePasswordLogin() {
        String phone = "13800000006";
        Store.Account account = server.store().createAccount(phone, "+86");
        account.password = "abc12345";
        // Device lock is on and bound to another device, so password login must detour through SMS
        // verification.
        account.deviceLock = true;
        account.boundDeviceId = "another-device";
        OneClickLoginActivity login = openLogin();
        login.view.tabPwd.performClick();
        login.view.phoneInput.setText(phone);
        login.view.protocolCheck.setChecked(true);
        login.view.passwordInput.setText("abc12345");
        login.view.btnPwdSubmit.performClick();
        Intent lockIntent = start.waitForStart(login, DeviceLockSmsVerifyActivity.class);

        DeviceLockSmsVerifyActivity lock = (DeviceLockSmsVerifyActivity) start.launch(lockIntent);
        // The lock screen requests the SMS code by itself; no button is pressed.
        assertTrue("no SMS code was sent", start.runUntil(() -> server.store().lastSmsCode(phone) != null, 15_000));
        ActivityDeviceLockVerifyCodeBinding view = lock.view;
        // A code certain to be wrong: "1111" if the real code is "0000", otherwise "0000".
        view.codeEditText.setText("0000".equals(server.store().lastSmsCode(phone)) ? "1111" : "0000");
        view.btnConfirm.performClick();
        assertTrue("no wrong-code answer", waitForToast("设备已锁定，请进行短信验证"));
        view.codeEditText.setText(server.store().lastSmsCode(phone));
        view.btnConfirm.performClick();
        start.waitForStart(lock, MainActivity.class);
        // After verification the account is bound to a device; only that the binding is non-null
        // is checked.
        assertNotNull(account.boundDeviceId);
    }

    @Test
    public void otherPhoneGoesToPasswordLoginOrSmsLogin() {
        String phone = "13800000007";
        server.store().createAccount(phone, "+86").password = "abc12345";
        // OtherPhoneActivity is launched directly, without the login screen.
        OtherPhoneActivity other = (OtherPhoneActivity) start.launch(new Intent(RuntimeEnvironment.getApplication(), OtherPhoneActivity.class));
        // An empty phone is refused with the input hint.
        other.view.btnConfirm.performClick();
        assertEquals(other.getString(R.string.input_phone_hint), ShadowToast.getTextOfLatestToast());
        other.view.phoneInput.setText(phone);
        other.view.btnConfirm.performClick();
        LoginPasswordActivity password = (LoginPasswordActivity) start.launch(start.waitForStart(other, LoginPasswordActivity.class));
        password.view.passwordInput.setText("abc12345");
        password.view.btnLogin.performClick();
        start.waitForStart(password, MainActivity.class);

        // The same screen is used again after the password path, now for SMS login.
        other.view.btnVcLogin.performClick();
        VcLoginActivity vc = (VcLoginActivity) start.launch(start.waitForStart(other, VcLoginActivity.class));
        assertTrue("no SMS code was sent", start.runUntil(() -> server.store().lastSmsCode(phone) != null, 15_000));
        vc.view.codeEditText.setText(server.store().lastSmsCode(phone));
        vc.view.btnConfirm.performClick();
        start.waitForStart(vc, MainActivity.class);
    }

    @Test
    public void shorterNumberOfAnotherCountryGetsAnSmsCode() {
        OneClickLoginActivity login = openLogin();
        // The country code is set on the field directly, skipping the picker; an 8-digit number
        // must still get a code.
        login.countryCode = "+852";
        requestSmsCode(login, "51234567");
    }

    @Test
    public void countryCodeIsPickedFromTheServerList() {
        OneClickLoginActivity login = openLogin();
        // The selector starts at +86.
        assertEquals("+86", login.view.countryCodeSelect.getText().toString());
        login.view.countryCodeSelect.performClick();
        assertTrue("no country code picker", start.runUntil(() -> StartApp.showingDialog() != null
                && StartApp.showingDialog().findViewById(R.id.options1) != null, 15_000));
        android.app.Dialog picker = StartApp.showingDialog();
        com.contrarywind.view.WheelView wheel = picker.findViewById(R.id.options1);
        // Moves the wheel to index 1 if it is at 0, otherwise to 0, so the pick always differs
        // from the current item.
        wheel.setCurrentItem(wheel.getCurrentItem() == 0 ? 1 : 0);
        picker.findViewById(R.id.btnSubmit).performClick();
        String picked = login.view.countryCodeSelect.getText().toString();
        // The picked code must differ from +86 and match the first column of some row in the
        // server's list.
        assertTrue("no other code was picked: " + picked, !"+86".equals(picked)
                && server.store().countryCodes.stream().anyMatch(row -> row[0].equals(picked)));
    }

    @Test
    public void profileFormSavesTheNicknameAfterLogin() throws Exception {
        String phone = "13800000008";
        Store.Account account = server.store().createAccount(phone, "+86");
        account.password = "abc12345";
        OneClickLoginActivity login = openLogin();
        login.view.tabPwd.performClick();
        login.view.phoneInput.setText(phone);
        login.view.protocolCheck.setChecked(true);
        login.view.passwordInput.setText("abc12345");
        login.view.btnPwdSubmit.performClick();
        start.waitForStart(login, MainActivity.class);

        // No screen of the app opens the form (README): it is started as the first login would.
        SupplementInfoActivity form = (SupplementInfoActivity) start.launch(new Intent(RuntimeEnvironment.getApplication(), SupplementInfoActivity.class));
        // Only spaces count as an empty nickname, so submit stays disabled.
        form.view.nickName.setText("   ");
        assertFalse(form.view.submit.isEnabled());
        form.view.nickName.setText("Carol");
        assertTrue(form.view.submit.isEnabled());
        start.screenshot(form, "login-supplement-info");
        form.view.submit.performClick();
        // The last toast goes into the failure message to show why a save failed.
        assertTrue("the nickname was not saved (last toast: " + ShadowToast.getTextOfLatestToast() + ")",
                start.runUntil(() -> "Carol".equals(account.nickname), 15_000));
        start.waitForStart(form, MainActivity.class);
    }

    @Test
    public void signInStartsKeepAliveBindsPushAliasAndAllowsDeviceLockOff() throws Exception {
        String phone = "13800000009";
        Store.Account account = server.store().createAccount(phone, "+86");
        account.password = "abc12345";
        account.deviceLock = true;
        start.registerRoutes();
        OneClickLoginActivity login = openLogin();
        login.view.tabPwd.performClick();
        login.view.phoneInput.setText(phone);
        login.view.protocolCheck.setChecked(true);
        login.view.passwordInput.setText("abc12345");
        login.view.btnPwdSubmit.performClick();
        Activity main = start.launch(start.waitForStart(login, MainActivity.class));
        start.screenshot(main, "login-signed-in-home");
        // Signing in must have started the keep-alive service, read from the application's queue
        // of started services.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ImKeepAliveService.class.getName(), service.getComponent().getClassName());
        // The push alias bound at sign-in is the account's user id.
        assertEquals(account.userID, PushManager.getInstance().getBoundAlias());

        // Device lock off, in the same process: checked against the phone of the saved login.
        start.runUntil(() -> LoginCertificate.getCache(main).phone != null, 15_000);
        OneClickVerifyActivity verify = (OneClickVerifyActivity) start.launch(new Intent(main, OneClickVerifyActivity.class));
        verify.view.tabPwd.performClick();
        // The password tab's underline takes its text's width.
        assertTrue(start.runUntil(() -> verify.view.tabPwdUnderline.getLayoutParams().width == verify.view.tabPwdText.getWidth(), 5_000));
        verify.view.passwordInput.setText("abc12345");
        verify.view.btnPwdSubmit.performClick();
        assertTrue("device lock still on (last toast: " + ShadowToast.getTextOfLatestToast() + ")",
                start.runUntil(() -> !account.deviceLock, 15_000));
    }
}
