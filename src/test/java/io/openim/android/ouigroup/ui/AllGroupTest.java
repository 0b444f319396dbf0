/*
 * Drives the all-groups screen under Robolectric against real group data made by the test fixture.
 * Bob's client creates a group that includes the current user and carol's client creates one
 * without them, so the screen must list only the first. The test then taps that row and checks the
 * chat intent the screen starts.
 */
package io.openim.android.ouigroup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lorvovo.chat.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.openim.android.ouigroup.GroupTestApp;
import io.openim.android.sdk.models.GroupInfo;

/** Job: all groups; the groups the user was put in by others are listed, a tap opens the chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AllGroupTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own fixture,
     * begun in setUp and ended in tearDown.
     */
    private final GroupTestApp app = new GroupTestApp();

    @Before
    public void setUp() throws Exception {
        app.begin();
    }

    @After
    public void tearDown() {
        app.end();
    }

    @Test
    public void listsJoinedGroups() throws Exception {
        GroupInfo group = app.createGroup(app.bobClient, "Hiking", app.me.userID, app.carol.userID);
        // The current user is not in this group, which is why the adapter must settle at exactly 1
        // row rather than 2.
        app.createGroup(app.carolClient, "Without me", app.bob.userID);

        AllGroupActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), AllGroupActivity.class));
        assertTrue("groups not listed", app.waitFor(() -> screen.view.recyclerView.getAdapter().getItemCount() == 1));
        // Row 0 is the only row once the count is 1, so its title must be the group the current
        // user was added to.
        TextView title = app.row(screen, screen.view.recyclerView, 0).findViewById(com.jieqiunvshen.app.R.id.title);
        assertEquals("Hiking", title.getText().toString());
        app.start.screenshot(screen, "group-all");

        // The chat intent must name ChatActivity and carry the id of bob's group under the
        // group_id extra.
        app.row(screen, screen.view.recyclerView, 0).performClick();
        Intent chat = StartApp.nextStarted(screen);
        assertNotNull("no chat opened", chat);
        assertEquals("io.openim.android.ouiconversation.ui.ChatActivity", chat.getComponent().getClassName());
        assertEquals(group.getGroupID(), chat.getStringExtra("group_id"));
    }
}
