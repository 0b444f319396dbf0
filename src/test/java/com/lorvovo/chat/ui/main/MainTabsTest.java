/*
 * Drives the home screen's Contacts, Discover, Me and applet tabs under Robolectric against a
 * local server, with one LoggedInApp per test. setUp starts that app, gives consent, grants the
 * notification permission and requires the app's IM set-up to succeed. Each test seeds server data
 * first and only then calls openMain. openMain launches MainActivity and waits for the IM login.
 * The helpers view, shows and opens then find views on the visible tab, search a view tree for
 * text and capture the screen a click starts.
 */
package com.lorvovo.chat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.lorvovo.chat.DemoApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import io.openim.android.ouiapplet.AppletActivity;
import io.openim.android.ouiapplet.AppletFragment;
import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouicontact.vm.LabelVM;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.GroupInfo;
import localserver.Store;

/** The Contacts, Discover, Me and Applet tabs of the home screen, opened as the user does, on the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MainTabsTest {
    /**
     * Supplies the me and other accounts, otherClient and the server that the tests seed; begin
     * and end in setUp and tearDown bracket every test.
     */
    private final LoggedInApp app = new LoggedInApp();
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        app.begin();
        // Consent and the notification permission are settled here, before any test launches an
        // activity.
        app.start.giveConsent();
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The app's own IM set-up, as its start does before the home screen opens.
        assertTrue("IM SDK not ready", ((DemoApplication) application).ensureImInitializedAfterHostReady());
    }

    @After
    public void tearDown() {
        // Ends the app after every test, including failed ones, so the next test starts from a
        // fresh begin.
        app.end();
    }

    /**
     * Launches the home screen by class name, then waits until the IM client's login status reads
     * 3 and idles for 600 ms. Tests seed data before calling this, so the tabs' first loads
     * include that data.
     */
    private Activity openMain() {
        Activity main = app.launch(new Intent().setClassName(application, "com.lorvovo.chat.ui.main.MainActivity"));
        assertTrue("IM login", app.waitFor(() -> OpenIMClient.getInstance().getLoginStatus() == 3));
        app.start.idle(java.time.Duration.ofMillis(600));
        return main;
    }

    /** The view of that id on the tab shown (the home screen keeps every opened tab, hidden). */
    private static View view(Activity activity, String idName) {
        // The id is looked up by name in the activity's own package, so tests can name any tab's
        // views without compiled references.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        // Fragments are checked in manager order and the first visible one holding the id wins.
        // Skipping hidden tabs matters when an earlier, still-kept tab has a view with the same
        // id.
        for (Fragment tab : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (!tab.isHidden() && tab.getView() != null && tab.getView().findViewById(id) != null) {
                return tab.getView().findViewById(id);
            }
        }
        // Falls back to the activity's whole view tree for ids outside the tab fragments, such as
        // those of the activity's own layout.
        return activity.findViewById(id);
    }

    /** True when a shown text view under root reads text. */
    private static boolean shows(View root, String text) {
        // Checks only this view's own visibility, not its ancestors above root; an invisible or
        // gone view rules out its whole subtree.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Compares the full text exactly, so "Family (1)" does not match a view reading only
        // "Family".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        // Searches depth-first through the children and stops at the first match.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks a row and returns the class name of the screen it opens. */
    private String opens(Activity main, String idName) {
        // After the click, the activity's started-intent queue is read first and the application's
        // second, because a row may start its screen from either context.
        view(main, idName).performClick();
        // getNextStartedActivity removes the intent it returns, so each opens call sees only what
        // its own click started.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(application).getNextStartedActivity();
        }
        assertNotNull(idName + " opened nothing", next);
        // Returns the class name from the intent's component, which the assertions compare against
        // full or suffix names.
        return next.getComponent().getClassName();
    }

    @Test
    public void contactsTabListsFriendsLabelsAndGroups() throws Exception {
        // The other account sends a friend request and the user's own client accepts it, which
        // makes the friendship the Contacts tab lists.
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.addFriend(cb, app.me.userID, "hi", null));
        app.<String>otherCall(cb -> OpenIMClient.getInstance().friendshipManager.acceptFriendApplication(cb, app.other.userID, ""));
        GroupInfo params = new GroupInfo();
        params.setGroupName("Hiking");
        // The other account creates the group with the user as its one invited member, so the
        // group appears in the user's group list.
        app.<GroupInfo>otherCall(cb -> app.otherClient.groupManager.createGroup(cb, Collections.singletonList(app.me.userID),
                Collections.emptyList(), params, app.other.userID));
        // The one-element array lets the callback lambda record the result; waitFor polls it until
        // the label save reports success.
        boolean[] saved = {false};
        new LabelVM().createTag("Family", Collections.singletonList(app.other.userID), ok -> saved[0] = ok);
        assertTrue("label not saved", app.waitFor(() -> saved[0]));

        Activity main = openMain();
        // Clicks men2, which this test uses to reach the Contacts tab.
        view(main, "men2").performClick();
        // The page container is fetched once and searched again after each inner tab switch below.
        View page = view(main, "fragment_container");
        assertTrue("friend not listed", app.waitFor(() -> shows(page, "Bob")));
        // The first friend's letter header is drawn below the "New friends" rows at the top, not over them.
        androidx.recyclerview.widget.RecyclerView friends = null;
        // Searches the child fragments of each added top-level fragment for the friends list. The
        // isAdded check matters because getChildFragmentManager throws on a fragment that is not
        // attached. If several fragments match, the last one wins.
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (Fragment inner : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : Collections.<Fragment>emptyList()) {
                if (inner instanceof io.openim.android.ouicontact.ui.fragment.ContactFriendListFragment) {
                    friends = inner.getView().findViewById(com.jieqiunvshen.app.R.id.recycler_view);
                }
            }
        }
        // Holds the smallest y passed to drawText, which is the topmost text baseline drawn.
        // MAX_VALUE stays only when no text was drawn.
        float[] highest = {Float.MAX_VALUE};
        // Draws the list into a bitmap-backed Canvas whose drawText only records y. Only this
        // drawText overload is overridden, so text drawn through other overloads is not recorded.
        friends.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(friends.getWidth(), friends.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                highest[0] = Math.min(highest[0], y);
            }
        });
        // Passes only when some text was drawn and its topmost baseline lies below the first
        // child's bottom. For example, a first row ending at 120 with a header baseline at 150
        // passes, while a baseline at 100 fails.
        assertTrue("letter over the menu rows", highest[0] != Float.MAX_VALUE && highest[0] > friends.getChildAt(0).getBottom());
        app.start.screenshot(main, "main-05-contacts-friends");
        // The inner TabLayout's tab 1 shows labels and tab 2 shows groups, as the following
        // assertions expect.
        TabLayout tabs = (TabLayout) view(main, "tabLayout");
        tabs.getTabAt(1).view.performClick();
        // The label's name is followed by the count of the one member it was created with.
        assertTrue("label not listed", app.waitFor(() -> shows(page, "Family (1)")));
        tabs.getTabAt(2).view.performClick();
        assertTrue("group not listed", app.waitFor(() -> shows(page, "Hiking")));
        app.start.screenshot(main, "main-05-contacts-tab");
    }

    @Test
    public void discoverTabShowsNoticeAndOpensItsScreens() throws Exception {
        // The notice is addressed from the other account to the user and is added to the store
        // directly, before the home screen opens, so the Discover tab's first load sees it.
        Store.Notice notice = new Store.Notice();
        notice.id = app.server.store().nextId();
        notice.toUser = app.me.userID;
        notice.operator = app.other.userID;
        notice.type = 1;
        notice.createTime = System.currentTimeMillis();
        app.server.store().notices.add(notice);

        Activity main = openMain();
        // Clicks men3, which this test uses to reach the Discover tab.
        view(main, "men3").performClick();
        assertTrue("moments notice not shown", app.waitFor(() -> view(main, "momentsNoticeBadge").isShown()));
        app.start.screenshot(main, "main-06-discover-tab");
        // Because opens removes each started intent, these three calls check three separate clicks
        // in turn.
        assertEquals("com.lorvovo.chat.ui.moments.MomentsActivity", opens(main, "rowMoments"));
        assertEquals("com.lorvovo.chat.ui.user.MyQrcodeActivity", opens(main, "qrCard"));
        // Only the class name's suffix is checked for the scan screen.
        assertTrue(opens(main, "rowScan").endsWith("ScanQrActivity"));
    }

    @Test
    public void meTabShowsProfileAndOpensItsScreens() throws Exception {
        // Province and city are set on the account before the home screen loads the profile. The
        // card is expected to join them with a single space.
        app.me.province = "Zhejiang";
        app.me.city = "Hangzhou";
        Activity main = openMain();
        view(main, "men4").performClick();
        // The null check lets the condition simply read false while the Me tab's views do not
        // exist yet.
        assertTrue("profile card not filled", app.waitFor(() -> view(main, "profileRegion") != null
                && "Zhejiang Hangzhou".equals(((TextView) view(main, "profileRegion")).getText().toString())
                && ((TextView) view(main, "userId")).getText().toString().contains(app.me.userID)));
        assertTrue("name not shown", app.waitFor(() -> "Alice".equals(((TextView) view(main, "name")).getText().toString())));
        app.start.screenshot(main, "main-07-me-tab");
        assertEquals("com.lorvovo.chat.ui.user.GeneralSettingsActivity", opens(main, "generalSettingLy"));
        assertEquals("com.lorvovo.chat.ui.user.AccountSecurityActivity", opens(main, "accountSetting"));
        assertTrue(opens(main, "favouriteLy").endsWith("MessageFavoriteListActivity"));
        assertEquals("com.lorvovo.chat.ui.moments.MyMomentsActivity", opens(main, "momentsLy"));
        assertEquals("com.lorvovo.chat.ui.user.AboutUsActivity", opens(main, "aboutLy"));
        // This row is checked by hand, because the started intent's Id extra is read as well as
        // its class; only the activity's queue is consulted.
        view(main, "onlineCustomerLy").performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("io.openim.android.ouiconversation.ui.ChatActivity", chat.getComponent().getClassName());
        assertEquals("1000000055", chat.getStringExtra("Id"));
    }

    @Test
    public void appletRouteResolvesAndLoadsThePage() {
        // Opens the home screen first, as the other tests do; the returned activity is not needed
        // here.
        openMain();
        // The home screen builds its applet page through this route.
        assertTrue(ARouter.getInstance().build("/Applet/AppletFragment").navigation() instanceof AppletFragment);
        // Launches the applet screen directly, then sets discoverPageURL on the UserLogic found
        // through Easy. The WebView is expected to load that URL once the change is delivered.
        AppletActivity applet = app.launch(new Intent(application, AppletActivity.class));
        // Points at the local server's page, so the load check needs no outside network.
        String url = app.server.url() + "h5/applet";
        Easy.find(UserLogic.class).discoverPageURL.setValue(url);
        // Idles so the change to discoverPageURL reaches the screen before the WebView is checked.
        app.idle();
        WebView web = (WebView) applet.findViewById(io.openim.android.ouiapplet.R.id.webView);
        // The Robolectric WebView shadow records the last URL passed to loadUrl.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
