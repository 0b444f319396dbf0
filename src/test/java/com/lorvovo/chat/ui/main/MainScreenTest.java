/*
 * Exercises the signed-in home screen with two accounts in the local server's store: me, whose
 * tokens are cached as the login certificate, and other, who sends messages. Messages are posted
 * straight to the server's IM send endpoint with other's token. The tests then poll the UI for the
 * unread badge, the list row, the status strip or dialogs, saving screenshots along the way. The
 * update tests set the store's version fields before MainActivity opens, and views are found by id
 * name on the activity or on a dialog's decor view.
 */
package com.lorvovo.chat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.OpenIMClient;
import localserver.LocalServer;
import localserver.Store;

/**
 * The home screen (MainActivity) of a logged-in user against the stand-ins: its tabs, the unread
 * badge and the conversation list when a second client sends a message (and its deletion), and the update check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MainScreenTest {
    /**
     * Named by string so that openMain can skip the tests when no class by this name can be
     * resolved.
     */
    private static final String MAIN = "com.lorvovo.chat.ui.main.MainActivity";

    private final StartApp start = new StartApp();
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;
    private Store.Account me;
    /**
     * The sending account; its nickname is what the conversation row must show.
     */
    private Store.Account other;

    @Before
    public void setUp() throws Exception {
        server = start.startServer();
        // The app's API client is built once per process; the next one reads this test's server address.
        AppApiClient.resetInstance();
        start.registerRoutes();
        start.giveConsent();
        // Both accounts use the +86 prefix with distinct numbers, so the store holds two separate
        // users.
        me = server.store().createAccount("13800000001", "+86");
        other = server.store().createAccount("13800000002", "+86");
        LoginCertificate cert = new LoginCertificate();
        cert.userID = me.userID;
        cert.imToken = me.imToken;
        cert.chatToken = me.chatToken;
        cert.nickname = me.nickname;
        cert.cache(app);
        assertTrue("IM SDK not ready", ((DemoApplication) app).ensureImInitializedAfterHostReady());
    }

    @After
    public void tearDown() {
        OpenIMClient.getInstance().logout(data -> { });
        start.stopServer();
    }

    /** Opens MainActivity as the login screen does and waits for the IM login. */
    private Activity openMain() {
        Intent intent = new Intent().setClassName(app, MAIN);
        // assumeTrue marks the test as skipped rather than failed when the activity class cannot
        // be resolved.
        assumeTrue(MAIN + " is not built yet", StartApp.activityClass(intent) != null);
        Activity main = start.launch(intent);
        // Waits until the login status reads 3, which the assertion message treats as IM login
        // done, then idles 600 ms so the tabs are laid out.
        assertTrue("IM login", start.runUntil(() -> OpenIMClient.getInstance().getLoginStatus() == 3, 15_000));
        start.idle(Duration.ofMillis(600));
        return main;
    }

    /**
     * Searches only the activity's own hierarchy, so the ids used with it here must be reachable
     * from the activity's views.
     */
    private View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return activity.findViewById(id);
    }

    /** The second client sends a text message to the user, as another device would. */
    private void sendFromOther(String text) throws Exception {
        // The clientMsgID gets System.nanoTime so each send is a new message. The text is pasted
        // into the JSON unescaped, so it must not contain quotes or backslashes. The recipient is
        // me, and the createTime is the current wall-clock time.
        String body = "{\"message\":{\"clientMsgID\":\"t" + System.nanoTime() + "\",\"recvID\":\"" + me.userID
                + "\",\"sessionType\":1,\"contentType\":101,\"createTime\":" + System.currentTimeMillis()
                + ",\"textElem\":{\"content\":\"" + text + "\"}}}";
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "im/msg/send").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Sent with other's IM token, so the server takes other as the sender.
        c.setRequestProperty("token", other.imToken);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test, and the body is read in full so the exchange
        // completes.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().readAllBytes();
    }

    private static String badgeText(View tab) {
        int id = tab.getResources().getIdentifier("badge", "id", tab.getContext().getPackageName());
        // The badge TextView is kept as a tag on the tab, keyed by the badge id, rather than found
        // as a child. A missing or hidden badge reads as an empty string, so no unread gives ""
        // and one unread message gives "1".
        Object badge = tab.getTag(id);
        return badge instanceof TextView && ((TextView) badge).getVisibility() == View.VISIBLE
                ? ((TextView) badge).getText().toString() : "";
    }

    @Test
    public void tabsAndUnreadBadge() throws Exception {
        Activity main = openMain();
        // All four tab views must be visible, and each tab's name is its failure message.
        for (String tab : new String[] {"men1", "men2", "men3", "men4"}) {
            assertEquals(tab, View.VISIBLE, view(main, tab).getVisibility());
        }
        View chats = view(main, "men1");
        assertEquals("", badgeText(chats));
        start.screenshot(main, "main-01-tabs");

        sendFromOther("hello");
        // One message from other must show exactly "1" on the chats tab within 15 seconds.
        assertTrue("no unread badge", start.runUntil(() -> "1".equals(badgeText(chats)), 15_000));
        start.screenshot(main, "main-02-unread-badge");
    }

    @Test
    public void conversationListShowsTheConversation() throws Exception {
        Activity main = openMain();
        sendFromOther("hello from the other client");
        // Keeps polling while the list, its adapter, its layout manager or the first row is
        // missing. It passes only once there is exactly one item and that row's nickName shows
        // other's nickname.
        assertTrue("conversation not listed", start.runUntil(() -> {
            RecyclerView list = (RecyclerView) view(main, "recyclerView");
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() != 1) {
                return false;
            }
            View row = list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(0);
            return row != null && other.nickname.equals(((TextView) row.findViewById(
                    row.getResources().getIdentifier("nickName", "id", main.getPackageName()))).getText().toString());
        }, 15_000));
        // Connected: no status strip; connecting again: the strip with its word.
        assertEquals(View.GONE, view(main, "connectStatus").getVisibility());
        start.screenshot(main, "main-03-conversation-list");
        // Sets the shared UserLogic's status value to CONNECTING directly instead of breaking the
        // connection, so the strip must follow that value alone.
        io.openim.android.ouicore.base.vm.injection.Easy.find(io.openim.android.ouicore.vm.UserLogic.class)
                .connectStatus.setValue(io.openim.android.ouicore.vm.UserLogic.ConnectStatus.CONNECTING);
        start.idle(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, view(main, "connectStatus").getVisibility());
        start.screenshot(main, "main-03b-connecting");

        // The row's swipe menu: delete, then OK; the row stays gone.
        RecyclerView list = (RecyclerView) view(main, "recyclerView");
        // Reuses the first laid-out row; the delete entry is the fourth child of its swipe_right
        // menu, and it opens the confirm dialog.
        View row = list.getLayoutManager().findViewByPosition(0);
        ((android.view.ViewGroup) row.findViewById(row.getResources().getIdentifier("swipe_right", "id",
                main.getPackageName()))).getChildAt(3).performClick();
        Dialog confirm = StartApp.showingDialog();
        assertNotNull("delete dialog", confirm);
        confirm.findViewById(row.getResources().getIdentifier("confirm", "id", main.getPackageName())).performClick();
        assertTrue("row removed", start.runUntil(() -> list.getAdapter().getItemCount() == 0, 5_000));
        // Idles another second after the count drops to zero, then checks that the row has not
        // come back.
        start.idle(Duration.ofMillis(1_000));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void forcedUpdateShowsTheSheet() throws Exception {
        // Set before openMain, because the update check reads the store while the screen opens.
        // 177 is one above the 176 that upToDateShowsNoUpdate uses.
        server.store().latestVersionCode = 177;
        server.store().latestVersionName = "1.0.71";
        server.store().forceUpdate = true;
        // The download URL points at this test server's files path.
        server.store().updateUrl = server.url() + "files/app.apk";
        server.store().updateContent = "Fixes";
        Activity main = openMain();
        assertTrue("no update sheet", start.runUntil(() -> StartApp.showingDialog() instanceof BottomSheetDialog, 15_000));
        Dialog sheet = StartApp.showingDialog();
        start.screenshot(main, "main-04-forced-update");
        // A forced update cannot be dismissed.
        sheet.onBackPressed();
        start.idle(Duration.ofMillis(200));
        // Still showing after the back press and 200 ms of idling, and its decor view carries the
        // upgrade button.
        assertTrue(sheet.isShowing());
        assertNotNull(view(sheet.getWindow().getDecorView(), "btn_upgrade"));
    }

    @Test
    public void upToDateShowsNoUpdate() throws Exception {
        server.store().latestVersionCode = 176;
        // Only the version code is changed. Because the assertion below can pass only when no
        // dialog appears, it always waits out the full 15 seconds.
        openMain();
        // The same wait in which the forced update's sheet shows (worker threads get real time);
        // an optional update would show a plain dialog.
        assertFalse("update shown although up to date", start.runUntil(() -> StartApp.showingDialog() != null, 15_000));
    }

    @Test
    public void notificationPermissionAskedThenSettingsOffered() throws Exception {
        // No notification permission is granted in this class's setup, so opening the screen makes
        // the request checked below.
        Activity main = openMain();
        // The first launch asks for the permission; a denial offers the app's notification settings once.
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS,
                org.robolectric.Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Delivers a denial straight to the activity's callback with request code 1793. The
        // settings prompt must then be the dialog on show.
        main.onRequestPermissionsResult(1793, new String[] {android.Manifest.permission.POST_NOTIFICATIONS},
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) StartApp.showingDialog();
        assertNotNull("no settings prompt", prompt);
        start.idle(java.time.Duration.ofMillis(300)); // the dialog's window is laid out on the next frame
        start.screenshot(main, "main-08-notification-prompt");
        // Clears the queued starts so that nextStarted reads only the intent fired by the positive
        // button.
        org.robolectric.Shadows.shadowOf(main).clearNextStartedActivities();
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        start.idle(Duration.ofMillis(100));
        // The positive button must start the app notification settings action.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, StartApp.nextStarted(main).getAction());
    }

    /**
     * Overload that searches from a root view; it is used for the update sheet's decor view.
     */
    private static View view(View root, String idName) {
        return root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
    }
}
