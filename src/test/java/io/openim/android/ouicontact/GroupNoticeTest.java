/*
 * Checks that a request to join a group shows up in the group notices and can be approved there.
 * The app user creates a group through the app's IM client, and the second user asks to join it
 * with a message. The notice screen must list one row with the requester's nickname and message.
 * Tapping the row's handle button must admit the requester and then disable that button.
 */
package io.openim.android.ouicontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import io.openim.android.ouicontact.databinding.ItemGroupNoticeBinding;
import io.openim.android.ouicontact.ui.GroupNoticeListActivity;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.GroupInfo;

/** The second user asks to join the app user's group; the request is listed and let in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class GroupNoticeTest {
    /**
     * One LoggedInApp per test instance, created fresh for each test method.
     */
    private final LoggedInApp app = new LoggedInApp();

    @Before
    public void setUp() {
        app.begin();
    }

    @After
    public void tearDown() {
        app.end();
    }

    @Test
    public void joinRequestIsListedAndAccepted() throws Exception {
        GroupInfo info = new GroupInfo();
        info.setGroupName("Hiking");
        // Created with the app's own client and no initial members, with the app user's ID passed
        // as the last argument; otherCall returns the GroupInfo the callback delivers.
        GroupInfo group = app.otherCall(cb -> OpenIMClient.getInstance().groupManager.createGroup(cb,
                Collections.emptyList(), Collections.emptyList(), info, app.me.userID));
        // Waits for the join request to be accepted by the server before the notice screen opens;
        // the final argument is passed as the join call takes it.
        app.<String>otherCall(cb -> app.otherClient.groupManager.joinGroup(cb, group.getGroupID(), "let me in", 3));

        GroupNoticeListActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), GroupNoticeListActivity.class));
        assertTrue("request not listed", app.waitFor(() -> screen.view.recyclerView.getChildCount() == 1));
        // Binds the generated row binding to the first child, so the row's fields can be read by
        // name.
        ItemGroupNoticeBinding row = ItemGroupNoticeBinding.bind(screen.view.recyclerView.getChildAt(0));
        assertEquals("Bob", row.nickName.getText().toString());
        assertEquals("let me in", row.hil.getText().toString());
        app.start.screenshot(screen, "contact-group-notices");

        row.handle.performClick();
        // Each poll makes a blocking isJoinGroup call from the second client, so the loop ends
        // once the server reports that user as a member.
        assertTrue("not let in", app.waitFor(() -> {
            Boolean joined = app.otherCall(cb -> app.otherClient.groupManager.isJoinGroup(group.getGroupID(), cb));
            return Boolean.TRUE.equals(joined);
        }));
        assertTrue("state not shown", app.waitFor(() -> {
            // The row is looked up again on each poll, because the list may rebind its rows once
            // the request is handled.
            View handle = screen.view.recyclerView.getChildAt(0).findViewById(io.openim.android.ouicontact.R.id.handle);
            return handle != null && !handle.isEnabled();
        }));
    }
}
