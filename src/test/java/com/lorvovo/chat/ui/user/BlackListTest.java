/*
 * Tests the blacklist screen. The signed-in client blocks the other user before the screen opens,
 * so the list loads with one row showing the other user's nickname. Tapping that row's remove
 * button has to bring up the empty view and clear the server-side blacklist.
 */
package com.lorvovo.chat.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jieqiunvshen.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.BlacklistInfo;

/** The blacklist lists the blocked user; "remove" takes them off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class BlackListTest {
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
    public void blockedUserIsListedAndRemoved() throws Exception {
        app.assumeBound(com.jieqiunvshen.app.R.layout.activity_black_list);
        // The block is added before launch, so the first load already includes the other user.
        app.<String>otherCall(cb -> OpenIMClient.getInstance().friendshipManager.addBlacklist(cb, app.other.userID, null));
        BlackListActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class));
        assertTrue("not listed", app.waitFor(() -> screen.view.recyclerView.getChildCount() == 1));
        View row = screen.view.recyclerView.getChildAt(0);
        assertEquals("Bob", ((android.widget.TextView) row.findViewById(R.id.nickName)).getText().toString());
        app.start.screenshot(screen, "contact-blacklist");

        // Removing the only entry has to switch the screen to its empty view.
        row.findViewById(R.id.btnRemove).performClick();
        assertTrue("not removed", app.waitFor(() -> screen.view.empty.getVisibility() == View.VISIBLE));
        List<BlacklistInfo> left = app.otherCall(cb -> OpenIMClient.getInstance().friendshipManager.getBlacklist(cb));
        // The server check passes whether getBlacklist returns null or an empty list.
        assertTrue(left == null || left.isEmpty());
    }
}
