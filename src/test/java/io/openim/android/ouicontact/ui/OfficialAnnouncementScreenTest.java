/*
 * Tests the official announcement screen in Robolectric with announcements held in the harness
 * server's store. The unread count comes from ContactVM and is checked against what the store
 * marks read for the signed-in user. Opening an item and "mark all read" each update the store,
 * and an announcement removed from the store after listing must stay unread when opened.
 */
package io.openim.android.ouicontact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouicontact.vm.ContactVM;
import io.openim.android.ouicore.base.BaseApp;
import localserver.Store;

/** Official announcements from the server: the unread count, the list, reading one, marking all read; a withdrawn one stays unread. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class OfficialAnnouncementScreenTest {
    private final LoggedInApp app = new LoggedInApp();

    @Before
    public void setUp() {
        app.begin();
    }

    @After
    public void tearDown() {
        app.end();
    }

    /**
     * Counts announcements in the server store whose readBy set lacks the signed-in user's ID.
     */
    private int unreadOnServer() {
        int count = 0;
        for (Store.Announcement a : app.server.store().announcements) {
            if (!a.readBy.contains(app.me.userID)) count++;
        }
        return count;
    }

    @Test
    public void listReadAndUnreadCount() throws Exception {
        app.server.store().addAnnouncement("Maintenance", "Tonight from 1 to 2.");
        int total = app.server.store().announcements.size();

        ContactVM contacts = new ContactVM();
        contacts.refreshOfficialAnnouncementUnreadCount();
        // Every announcement starts unread for this user, so the unread count equals the total.
        assertTrue("unread count", app.waitFor(() -> contacts.officialAnnouncementUnreadCount.getValue() == total));

        OfficialAnnouncementActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(),
                OfficialAnnouncementActivity.class));
        androidx.recyclerview.widget.RecyclerView list = screen.view.recyclerView;
        assertTrue("listed", app.waitFor(() -> list.getAdapter().getItemCount() == total));
        app.start.screenshot(screen, "announcements-01");
        // The list is measured and laid out by hand so it has child views to click; 720 pixels is
        // the 360dp width at xhdpi's factor of 2.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1400, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1400);
        list.getChildAt(0).performClick();
        // Opening one announcement marks exactly that one read on the server.
        assertTrue("read", app.waitFor(() -> unreadOnServer() == total - 1));

        screen.view.markAllRead.performClick();
        assertTrue("all read", app.waitFor(() -> unreadOnServer() == 0));
        // The count is not pushed by the screen; it is refreshed again after mark-all-read.
        contacts.refreshOfficialAnnouncementUnreadCount();
        assertTrue(app.waitFor(() -> contacts.officialAnnouncementUnreadCount.getValue() == 0));
        assertEquals(0, (int) contacts.officialAnnouncementUnreadCount.getValue());
    }

    @Test
    public void readOfAWithdrawnAnnouncementKeepsItUnread() throws Exception {
        app.server.store().addAnnouncement("Maintenance", "Tonight from 1 to 2.");
        OfficialAnnouncementActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(),
                OfficialAnnouncementActivity.class));
        // Two rows are expected: the store holds one announcement already, and one is added above.
        assertTrue("listed", app.waitFor(() -> screen.list.size() == 2));
        OfficialAnnouncementActivity.OfficialAnnouncementItem withdrawn = screen.list.get(0);
        OfficialAnnouncementActivity.OfficialAnnouncementItem kept = screen.list.get(1);
        // The first announcement is removed from the store after the screen has listed it, so the
        // screen still offers it while the server no longer has it.
        app.server.store().announcements.remove(0);
        screen.openDetail(withdrawn);
        screen.openDetail(kept);
        assertTrue("the other one is read", app.waitFor(() -> kept.isRead));
        // Pending work runs before the withdrawn item is checked, so its unread state is not just
        // a request still in flight.
        app.idle();
        assertEquals(false, withdrawn.isRead);
    }
}
