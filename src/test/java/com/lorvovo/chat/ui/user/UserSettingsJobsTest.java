/*
 * Runs each settings and profile screen once against the local server with a signed-in user.
 * Effects are checked on the server-side account record in app.me, not only in the UI. Small
 * helpers open screens, read text and the latest toast, wait for a started intent, type SMS codes
 * taken from the store, and drag a picker wheel. Most actions trigger asynchronous server calls,
 * so checks poll with waitFor. The dark mode test changes the process-wide night mode and resets
 * it in finally.
 */
package com.lorvovo.chat.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.jieqiunvshen.app.R;
import com.lorvovo.chat.StartApp;
import com.lorvovo.chat.api.AppPresenceReporter;
import com.lorvovo.chat.ui.main.EditTextActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.utils.MsgNotificationPrefs;
import io.openim.android.ouicore.utils.TeenModeHelper;
import localserver.Store;

/** The settings and user screens (issue 12), each job once, with a signed-in user against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class UserSettingsJobsTest {
    private final LoggedInApp app = new LoggedInApp();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        app.begin();
        com.lorvovo.chat.StartApp.markNetworkValidated(context);
    }

    @After
    public void tearDown() {
        app.end();
    }

    private <A extends Activity> A open(Class<A> screen) {
        return app.launch(new Intent(context, screen));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String toast() {
        // Returns null when no toast has been shown yet, so comparing with an expected string
        // never dereferences null.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** Waits until from has started screen (the answer reaches the main thread after the server has acted). */
    private Intent started(Activity from, Class<?> screen) {
        // Passes only when the next started intent names the expected class, and it returns that
        // intent for the caller to launch.
        assertTrue(screen.getSimpleName() + " not opened", app.waitFor(() -> StartApp.nextStarted(from) != null
                && screen.getName().equals(StartApp.nextStarted(from).getComponent().getClassName())));
        return StartApp.nextStarted(from);
    }

    /** Types the code the server logged for phone into the four boxes. */
    private void typeCode(String phone, EditText... boxes) {
        // Each box gets one character of the code in order, so code 5821 puts 5, 8, 2 and 1 into
        // boxes 0 to 3. A code shorter than the number of boxes would make substring throw.
        assertTrue("no code sent to " + phone, app.waitFor(() -> app.server.store().lastSmsCode(phone) != null));
        String code = app.server.store().lastSmsCode(phone);
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(code.substring(i, i + 1));
        }
    }

    /** Drags the wheel up by rows of a fifth of its height each, as a finger would. */
    private static void dragUp(WheelView wheel, int rows) {
        // The finger starts at 80% of the height and moves up by a fifth of the height per row. On
        // a 500-pixel wheel with rows 2, it starts at 400, passes 300 and ends at 200.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() * 0.8f, to = y - rows * wheel.getHeight() / 5f;
        // Down, move and up carry times 0, 10 and 20, so the wheel receives one ordered gesture.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, x, (y + to) / 2, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, x, to, 0));
    }

    @Test
    public void personalInfoNicknameGenderAndRegion() throws Exception {
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        // The nickname text is filled only after the profile loads from the server, so later steps
        // wait for it first.
        assertTrue("profile not shown", app.waitFor(() -> "Alice".equals(text(info.view.nickName))));
        app.start.screenshot(info, "user-personal-info");

        info.view.nickNameLy.performClick();
        Intent edit = StartApp.nextStarted(info);
        assertEquals(EditTextActivity.class.getName(), edit.getComponent().getClassName());
        EditTextActivity editor = app.launch(edit);
        editor.view.edit.setText("Alice Liddell");
        editor.findViewById(R.id.confirm).performClick();
        // Robolectric does not hand the editor's result back by itself, so the test passes it to
        // the info screen by hand.
        Intent result = shadowOf(editor).getResultIntent();
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK, result);
        // The typed name has 13 characters, and the saved nickname is its first 10.
        assertTrue("nickname not saved", app.waitFor(() -> "Alice Lidd".equals(app.me.nickname)));

        info.view.genderLy.performClick();
        Dialog picker = StartApp.showingDialog();
        assertNotNull("no gender picker", picker);
        // Idling lets the picker lay out, so the wheel has a size before the drag. Starting from
        // item 0, dragging up two rows selects the option saved as gender 2.
        app.idle();
        WheelView wheel = picker.findViewById(R.id.options1);
        assertEquals(0, wheel.getCurrentItem());
        dragUp(wheel, 2);
        picker.findViewById(R.id.btnSubmit).performClick();
        assertTrue("gender not saved", app.waitFor(() -> Integer.valueOf(2).equals(app.me.gender)));

        SetRegionActivity region = open(SetRegionActivity.class);
        assertTrue("no regions", app.waitFor(() -> region.view.list.getChildCount() > 0));
        region.view.list.getChildAt(0).performClick();
        // Tapping the first top-level region descends one level, giving one path name and two
        // child regions. Tapping the second child makes the path two names long, and done returns
        // them in the set_region_path_names extra.
        assertTrue("no second level", app.waitFor(() -> region.pathNames.size() == 1 && region.regions.size() == 2));
        region.view.list.getChildAt(1).performClick();
        assertTrue(app.waitFor(() -> region.pathNames.size() == 2));
        region.view.done.performClick();
        ArrayList<String> names = shadowOf(region).getResultIntent().getStringArrayListExtra("set_region_path_names");
        assertEquals("北京市", names.get(0));
        assertEquals("海淀区", names.get(1));
    }

    @Test
    public void loadingOwnProfileKeepsSoundAndVibration() {
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        assertTrue("profile not shown", app.waitFor(() -> "Alice".equals(text(info.view.nickName))));
        // Loading the user's own profile must leave both the beep and vibration flags of the login
        // certificate true.
        assertTrue(BaseApp.inst().loginCertificate.allowBeep && BaseApp.inst().loginCertificate.allowVibration);
    }

    @Test
    public void myQrCodeShowsProfile() throws Exception {
        MyQrcodeActivity qr = open(MyQrcodeActivity.class);
        assertTrue(app.waitFor(() -> "Alice".equals(text(qr.view.headerNickname))));
        assertEquals(View.VISIBLE, qr.view.qrAccountId.getVisibility());
        app.start.screenshot(qr, "user-my-qrcode");
    }

    @Test
    public void accountSecurityShowsStatusesAndSettingsOpenLanguage() throws Exception {
        // With a stored password and realNameStatus "2", the screen must show the pending
        // real-name text and the login password as set.
        app.me.password = "abc12345";
        app.me.realNameStatus = "2";
        AccountSecurityActivity security = open(AccountSecurityActivity.class);
        assertTrue(app.waitFor(() -> text(security.view.realNameStatus).equals(context.getString(R.string.security_real_name_pending))));
        assertEquals(context.getString(R.string.security_login_pwd_set), text(security.view.loginPwdStatus));
        app.start.screenshot(security, "user-account-security");

        AccountSettingActivity settings = open(AccountSettingActivity.class);
        settings.view.languageSetting.performClick();
        // Only the started intent is checked, and the language screen is not launched here.
        assertEquals(LanguageSettingActivity.class.getName(), StartApp.nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void changePasswordAnswersWrongOldAndMismatchThenChanges() {
        app.me.password = "abc12345";
        ChangePasswordActivity screen = open(ChangePasswordActivity.class);
        screen.view.edtOldPwd.setText("wrong999");
        screen.view.edtNewPwd.setText("new12345");
        screen.view.edtConfirmPwd.setText("new12346");
        screen.view.btnConfirm.performClick();
        // The new and confirm passwords differ in one digit, which is rejected on the device with
        // a toast before any request, so no wait is needed.
        assertEquals(BaseApp.inst().getString(R.string.password_valid_tips2), toast());

        screen.view.edtConfirmPwd.setText("new12345");
        screen.view.btnConfirm.performClick();
        assertTrue("wrong old password not answered", app.waitFor(() -> "原密码错误".equals(toast())));
        // With matching passwords the request reaches the server, which rejects the wrong old
        // password and leaves the stored one unchanged.
        assertEquals("abc12345", app.me.password);

        screen.view.edtOldPwd.setText("abc12345");
        screen.view.btnConfirm.performClick();
        assertTrue("not changed", app.waitFor(() -> "new12345".equals(app.me.password)));
        // A successful change finishes the screen.
        assertTrue(app.waitFor(screen::isFinishing));
    }

    @Test
    public void changePhoneInFiveSteps() {
        String newPhone = "13900000009";
        // Each of the five screens is launched from the intent the previous one started: current
        // number, verify old number, enter new number, verify new number, success.
        ChangePhoneCurrentActivity current = open(ChangePhoneCurrentActivity.class);
        current.view.btnOneClick.performClick();
        ChangePhoneVerifyOldActivity verifyOld = app.launch(StartApp.nextStarted(current));
        typeCode(app.me.phone, verifyOld.view.code1, verifyOld.view.code2, verifyOld.view.code3, verifyOld.view.code4);
        verifyOld.view.btnConfirm.performClick();
        ChangePhoneBindNewActivity bindNew = app.launch(StartApp.nextStarted(verifyOld));
        bindNew.view.edtPhone.setText(newPhone);
        bindNew.view.btnConfirm.performClick();
        ChangePhoneVerifyNewActivity verifyNew = app.launch(StartApp.nextStarted(bindNew));
        typeCode(newPhone, verifyNew.view.code1, verifyNew.view.code2, verifyNew.view.code3, verifyNew.view.code4);
        verifyNew.view.btnConfirm.performClick();
        assertTrue("phone not changed", app.waitFor(() -> newPhone.equals(app.me.phone)));
        ChangePhoneSuccessActivity success = app.launch(started(verifyNew, ChangePhoneSuccessActivity.class));
        // The success screen keeps the first three and last four digits and masks the middle four:
        // 13900000009 becomes 139****0009.
        assertEquals("139****0009", text(success.view.phoneDisplay));
    }

    @Test
    public void deviceLockOnThenOffWithSmsCode() {
        DeviceLockActivity lock = open(DeviceLockActivity.class);
        // One tap turns the lock on with no code. Turning it off goes through the verify screen,
        // and the test waits for a code to be logged for the account's phone after opening it.
        lock.view.btnAction.performClick();
        assertTrue("lock not on", app.waitFor(() -> app.me.deviceLock));

        DeviceLockVerifyCodeActivity verify = open(DeviceLockVerifyCodeActivity.class);
        assertTrue(app.waitFor(() -> app.server.store().lastSmsCode(app.me.phone) != null));
        verify.view.codeEditText.setText(app.server.store().lastSmsCode(app.me.phone));
        verify.view.btnConfirm.performClick();
        assertTrue("lock not off", app.waitFor(() -> !app.me.deviceLock));
        started(verify, DeviceLockSuccessActivity.class);
    }

    @Test
    public void realNameApplicationGoesToAuditing() {
        RealNameActivity screen = open(RealNameActivity.class);
        screen.view.edtRealName.setText("张三");
        screen.view.edtIdCardNo.setText("110101199001011234");
        String upload = app.server.url() + "uploads/id.png";
        // loadIdImage is called once per side, with frontSide set beforehand, so the front and
        // back images both point at the same server upload.
        screen.frontSide = true;
        RealNameActivity.loadIdImage(screen, upload);
        screen.frontSide = false;
        RealNameActivity.loadIdImage(screen, upload);
        screen.view.checkAgree.setChecked(true);
        screen.view.btnSubmit.performClick();
        // Submitting sets realNameStatus to "2", the value the security screen shows as pending,
        // and stores the ID number.
        assertTrue("not applied", app.waitFor(() -> "2".equals(app.me.realNameStatus)));
        assertEquals("110101199001011234", app.me.idCardNo);
        assertTrue(app.waitFor(() -> StartApp.nextStarted(screen) != null));
        assertEquals(RealNameAuditingActivity.class.getName(), StartApp.nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void generalSettingsPresenceAndTeenModePin() throws Exception {
        GeneralSettingsActivity settings = open(GeneralSettingsActivity.class);
        // The switch becomes enabled only after presence loads, so waiting on isEnabled keeps the
        // uncheck from racing the load.
        assertTrue("presence not loaded", app.waitFor(() -> settings.view.switchPresenceSharing.isEnabled()));
        settings.view.switchPresenceSharing.setChecked(false);
        assertTrue("presence not saved", app.waitFor(() -> !app.me.presenceShared));
        app.start.screenshot(settings, "user-general-settings");

        settings.view.switchTeenMode.setChecked(true);
        // Turning teen mode on shows a PIN dialog twice, and the same PIN is typed each time.
        // Idling after each confirm lets the next dialog appear.
        for (int round = 0; round < 2; round++) {
            Dialog pin = StartApp.showingDialog();
            assertNotNull("no PIN dialog", pin);
            ((EditText) pin.findViewById(R.id.pinInput)).setText("1234");
            pin.findViewById(R.id.btnConfirm).performClick();
            app.idle();
        }
        assertTrue(TeenModeHelper.isEnabled(settings));
    }

    @Test
    public void privacyNotificationAndLanguageSwitches() {
        PrivacyProtectionActivity privacy = open(PrivacyProtectionActivity.class);
        assertTrue("switches not loaded", app.waitFor(() -> privacy.view.checkAllowPhoneSearch.isEnabled()));
        privacy.view.checkAllowPhoneSearch.setChecked(false);
        // The server keeps this setting as the string "0" when it is off.
        assertTrue("not saved", app.waitFor(() -> "0".equals(app.me.allowPhoneSearch)));

        MessageNotificationActivity notify = open(MessageNotificationActivity.class);
        notify.view.switchSound.setChecked(false);
        // Sound is stored locally in MsgNotificationPrefs, so it is read at once. The default of
        // true makes a missing key fail the check.
        assertFalse(MsgNotificationPrefs.get(context).getBoolean("sound", true));

        LanguageSettingActivity language = open(LanguageSettingActivity.class);
        language.view.english.performClick();
        assertEquals(java.util.Locale.ENGLISH, language.locale);
    }

    @Test
    public void aboutUsShowsServerFooter() throws Exception {
        app.server.store().contactUs = "support@lorvovo.example";
        AboutUsActivity about = open(AboutUsActivity.class);
        // The footer text comes from contactUs in the server store, so it appears only after the
        // screen loads it.
        assertTrue(app.waitFor(() -> "support@lorvovo.example".equals(text(about.view.footerContact))));
        app.start.screenshot(about, "user-about-us");
        about.view.back.getRoot().performClick();
        // The back arrow sits in an included layout, hence getRoot(). Finishing is checked without
        // a wait.
        assertTrue("back arrow did not close About", about.isFinishing());
    }

    /**
     * Robolectric never destroys the screens earlier tests (of this JVM) opened; the dark-mode switch
     * would recreate them all (AppCompat's active delegates and the app's screen stack), nested
     * inside this test's idling. Their delegates are destroyed and the stack keeps only this screen.
     */
    @SuppressWarnings("unchecked")
    private static void forgetScreensOfEarlierTests(android.app.Activity keep) throws Exception {
        // sActivityDelegates is a private static field of AppCompatDelegate, reached by reflection
        // and read as a collection of weak references to delegates.
        java.lang.reflect.Field field = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        field.setAccessible(true);
        androidx.appcompat.app.AppCompatDelegate mine = ((androidx.appcompat.app.AppCompatActivity) keep).getDelegate();
        // The loop runs over a copy, so destroying delegates cannot change the collection being
        // iterated.
        for (Object ref : new ArrayList<>((java.util.Collection<Object>) field.get(null))) {
            Object delegate = ((java.lang.ref.WeakReference<?>) ref).get();
            // Cleared references are skipped, and the kept screen's own delegate stays alive.
            if (delegate != null && delegate != mine) {
                ((androidx.appcompat.app.AppCompatDelegate) delegate).onDestroy();
            }
        }
        // retainAll with a one-element list drops every other activity from the app's stack.
        io.openim.android.ouicore.utils.ActivityManager.getActivityStack().retainAll(java.util.List.of(keep));
    }

    @Test
    public void darkModeDarkensTheNextScreen() throws Exception {
        // The switch posts two recreate() calls for a screen still in day mode (AppCompat's and the
        // screen's own), which a device merges but Robolectric runs nested; shown at night already,
        // the settings screen posts none, and the next screen still follows the saved mode.
        org.robolectric.android.controller.ActivityController<DarkModeSettingsActivity> controller =
                org.robolectric.Robolectric.buildActivity(DarkModeSettingsActivity.class);
        // The night mode is set on the delegate before setup, so the screen is created already
        // dark and posts no recreate when the row is clicked.
        controller.get().getDelegate().setLocalNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES);
        DarkModeSettingsActivity settings = controller.setup().visible().get();
        // This must run after setup, so the kept delegate exists, and before the click, which
        // would otherwise recreate the leftover screens.
        forgetScreensOfEarlierTests(settings);
        settings.view.rowDarkMode.performClick();
        try {
            AboutUsActivity about = open(AboutUsActivity.class);
            android.graphics.drawable.Drawable window = about.getWindow().getDecorView().getBackground();
            // The cast requires the window background to be a ColorDrawable, and a luminance under
            // 0.1 means near black. The failure message shows the colour in hex.
            int color = ((android.graphics.drawable.ColorDrawable) window).getColor();
            assertTrue("window background still light: " + Integer.toHexString(color),
                    androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.1);
            app.start.screenshot(about, "user-about-us-dark");
        } finally {
            // Restoring follow-system in finally keeps later tests in the same JVM from starting
            // in night mode.
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(
                    androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Test
    public void sysContentOpensWebPage() {
        Intent intent = new Intent(context, OpenSysContentByTypeActivity.class)
                .putExtra("sys_content_type", "privacy_policy").putExtra("name", "Privacy");
        OpenSysContentByTypeActivity trampoline = app.launch(intent);
        // The trampoline screen finishes itself after starting the web page, so the started intent
        // is read only once it is finishing.
        assertTrue(app.waitFor(trampoline::isFinishing));
        Intent web = StartApp.nextStarted(trampoline);
        assertEquals(SimpleWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The content type and name become a web view intent whose url must begin with http.
        assertTrue(web.getStringExtra("url").startsWith("http"));
    }

    @Test
    public void presenceIsReportedWhileAScreenIsShown() {
        Store.Account me = app.me;
        // A fresh reporter sends a foreground report and then a background report with the current
        // login certificate. The account's active flag and lastReportAt on the server show each
        // report.
        AppPresenceReporter reporter = new AppPresenceReporter();
        reporter.setForeground(true, BaseApp.inst().loginCertificate);
        assertTrue("no active report", app.waitFor(() -> me.active && me.lastReportAt > 0));
        reporter.setForeground(false, BaseApp.inst().loginCertificate);
        assertTrue("no inactive report", app.waitFor(() -> !me.active));
    }
}
