/*
 * Checks the "my groups" screen in Robolectric: one group is created by the signed-in user and one
 * by the second user with the signed-in user as member. The screen's fragment list is read by
 * child position and the joined group's row is clicked to confirm the chat it opens.
 */
package io.openim.android.ouicontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import io.openim.android.ouicontact.ui.MyGroupActivity;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.GroupInfo;

/** "My groups" lists the group the user created and the one joined, each under its section; a tap opens its chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MyGroupTest {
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
     * Creates a group owned by owner with member as its one invited member and returns its info.
     * The owner's user ID is chosen by comparing owner with the second user's client, so any other
     * client is treated as the signed-in one.
     */
    private GroupInfo create(OpenIMClient owner, String name, String member) {
        GroupInfo info = new GroupInfo();
        info.setGroupName(name);
        return app.otherCall(cb -> owner.groupManager.createGroup(cb, Collections.singletonList(member),
                Collections.emptyList(), info, owner == app.otherClient ? app.other.userID : app.me.userID));
    }

    @Test
    public void createdAndJoinedGroupsAreListed() throws Exception {
        create(OpenIMClient.getInstance(), "Hiking", app.other.userID);
        GroupInfo joined = create(app.otherClient, "Book club", app.me.userID);

        MyGroupActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), MyGroupActivity.class));
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(screen.view.groupListContainer.getId());
        // The list is taken as the first child of the fragment's root view, not through a view ID.
        RecyclerView list = (RecyclerView) ((ViewGroup) fragment.requireView()).getChildAt(0);
        // Three section titles (created, managed, joined) and the two groups.
        assertTrue("groups not listed", app.waitFor(() -> list.getChildCount() == 5));
        assertEquals("Hiking", title(list.getChildAt(1)));
        assertEquals("Book club", title(list.getChildAt(4)));
        app.start.screenshot(screen, "contact-my-groups");

        list.getChildAt(4).performClick();
        Intent chat = StartApp.nextStarted(screen);
        // The chat is addressed by the clicked group's ID in the "group_id" extra.
        assertEquals(joined.getGroupID(), chat.getStringExtra("group_id"));
    }

    /**
     * Section rows and group rows are both read here; a row without a title view yields null
     * instead of failing.
     */
    private static String title(View row) {
        TextView title = row.findViewById(io.openim.android.ouicore.R.id.title);
        return title == null ? null : title.getText().toString();
    }
}
