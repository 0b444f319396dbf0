/*
 * Walks group creation from the friend picker to the server, using the current user's account with
 * bob and carol made friends in setUp. Two friends are picked on the initiate screen, whose submit
 * starts the create screen. The test launches that screen itself, names the group and submits it.
 * It then reads the result back through bob's and carol's own clients, so it proves the invitees
 * really see the group.
 */
package io.openim.android.ouigroup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.lorvovo.chat.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import io.openim.android.ouigroup.GroupTestApp;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

/** Job: create a group from two picked friends; the friends find themselves in it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class CreateGroupTest {
    private final GroupTestApp app = new GroupTestApp();

    @Before
    public void setUp() throws Exception {
        app.begin();
        // Both friendships must exist before the picker opens, or the list would not reach its
        // four rows.
        app.befriend(app.bobClient);
        app.befriend(app.carolClient);
    }

    @After
    public void tearDown() {
        app.end();
    }

    @Test
    public void pickTwoFriendsAndCreate() throws Exception {
        InitiateGroupActivity pick = app.launch(new Intent(RuntimeEnvironment.getApplication(), InitiateGroupActivity.class));
        // One letter section each ("B", "C") and the two friends.
        assertTrue("friends not listed", app.waitFor(() -> pick.view.recyclerView.getAdapter().getItemCount() == 4));
        // With the rows laid out as B, bob, C, carol, positions 1 and 3 are the two friends and 0
        // and 2 are the section headers.
        app.row(pick, pick.view.recyclerView, 1).performClick();
        app.row(pick, pick.view.recyclerView, 3).performClick();
        // Each tap adds the friend to vm.metaData, so two taps must leave two entries there.
        assertEquals(2, pick.vm.metaData.val().size());
        app.start.screenshot(pick, "group-initiate");

        // Submit only records the next intent, so the create screen is launched by hand from it.
        pick.view.bottom.submit.performClick();
        Intent next = StartApp.nextStarted(pick);
        assertNotNull("no create screen", next);
        assertEquals(CreateGroupActivity.class.getName(), next.getComponent().getClassName());
        CreateGroupActivity create = app.launch(next);
        ((EditText) create.findViewById(com.jieqiunvshen.app.R.id.groupNameEdit)).setText("Weekend");
        app.start.screenshot(create, "group-create");
        create.findViewById(com.jieqiunvshen.app.R.id.submit).performClick();
        // The create screen finishing is taken as the sign that the create call has been answered.
        assertTrue("group not created", app.waitFor(create::isFinishing));

        // This is read through bob's client, so the group must show up for an invitee and name the
        // current user as owner.
        List<GroupInfo> bobGroups = app.call(cb -> app.bobClient.groupManager.getJoinedGroupList(cb));
        assertEquals(1, bobGroups.size());
        assertEquals("Weekend", bobGroups.get(0).getGroupName());
        assertEquals(app.me.userID, bobGroups.get(0).getOwnerUserID());
        List<GroupMembersInfo> members = app.call(cb -> app.carolClient.groupManager.getGroupMemberList(cb,
                bobGroups.get(0).getGroupID(), 0, 0, 0));
        // Three members are the creating user plus the two picked friends, read here through
        // carol's client.
        assertEquals(3, members.size());
    }
}
