/*
 * Checks the group settings screen from a plain member's side and from the owner's side, the
 * latter reached through the group chat's more button. As a member, the screen must show the
 * group's name, id and member preview, hide the owner-only rows, open the full member list and
 * leave the group after confirmation. As owner, it must rename the group through an AlertDialog.
 * Results are read back through bob's client.
 */
package io.openim.android.ouigroup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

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
import java.util.List;

import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouigroup.GroupTestApp;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

/** Job: group settings (info, the member list) and leaving the group, as a plain member; reached from the group chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class GroupMaterialTest {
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
    public void showsInfoAndMembersThenLeaves() throws Exception {
        // Bob owns the group and the current user is a plain member.
        GroupInfo group = app.createGroup(app.bobClient, "Book club", app.me.userID, app.carol.userID);

        GroupMaterialActivity screen = app.launch(GroupMaterialActivity.class, group.getGroupID());
        assertTrue("no group info", app.waitFor(() -> "Book club".equals(screen.view.groupNameText.getText().toString())));
        assertEquals(group.getGroupID(), screen.view.groupId.getText().toString());
        // The member's role is known once quit is visible; dissolve and the manage entry must then
        // stay hidden.
        assertTrue("role not known", app.waitFor(() -> screen.view.quitGroup.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, screen.view.dissolveGroup.getVisibility());
        assertEquals(View.GONE, screen.view.rowGroupManageEntry.getVisibility());
        app.settle(screen);
        // The member preview shows all three members side by side.
        assertTrue("members not previewed", app.waitFor(() -> screen.view.recyclerview.getChildCount() == 3));
        app.start.screenshot(screen, "group-material");

        screen.view.all.performClick();
        Intent next = StartApp.nextStarted(screen);
        assertEquals(SuperGroupMemberActivity.class.getName(), next.getComponent().getClassName());
        SuperGroupMemberActivity members = app.launch(next);
        // Sections A, B, C and the three members.
        assertTrue("members not listed", app.waitFor(() -> members.view.recyclerview.getAdapter().getItemCount() == 6));
        // The more button is hidden for a plain member in the full list.
        assertEquals(View.GONE, members.view.more.getVisibility());
        app.settle(members);
        app.start.screenshot(members, "group-members");
        // The member list is closed so the quit dialog is shown over the settings screen.
        members.finish();

        screen.view.quitGroup.performClick();
        Dialog dialog = StartApp.showingDialog();
        assertNotNull("no confirmation", dialog);
        // Confirming the quit must finish the settings screen and remove the user on the server.
        dialog.findViewById(com.jieqiunvshen.app.R.id.confirm).performClick();
        assertTrue("screen stayed", app.waitFor(screen::isFinishing));
        List<GroupMembersInfo> left = app.call(cb -> app.bobClient.groupManager.getGroupMemberList(cb,
                group.getGroupID(), 0, 0, 0));
        // Bob must now read two members, and none of them may be the current user.
        assertEquals(2, left.size());
        for (GroupMembersInfo m : left) {
            assertFalse(app.me.userID.equals(m.getUserID()));
        }
    }

    @Test
    public void chatSettingsRenameTheGroup() throws Exception {
        // The current user's own client creates the group, so the settings screen must show the
        // owner's entries.
        GroupInfo group = app.createGroup(OpenIMClient.getInstance(), "Book club", app.bob.userID);
        ChatActivity chat = app.launch(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("group_id", group.getGroupID()).putExtra("name", "Book club"));
        // The chat's more button must start GroupMaterialActivity, which the test then launches
        // itself.
        chat.view.more.performClick();
        Intent next = StartApp.nextStarted(chat);
        assertEquals(GroupMaterialActivity.class.getName(), next.getComponent().getClassName());
        GroupMaterialActivity screen = app.launch(next);
        // Dissolve being visible is taken here as the sign that the owner role has been loaded.
        assertTrue("owner's entries not shown", app.waitFor(() -> screen.view.dissolveGroup.getVisibility() == View.VISIBLE
                && "Book club".equals(screen.view.groupNameText.getText().toString())));
        app.settle(screen);
        app.start.screenshot(screen, "group-chat-settings");

        screen.view.groupNameRow.performClick();
        AlertDialog ask = (AlertDialog) StartApp.showingDialog();
        assertNotNull("no name dialog", ask);
        // The name field is found by a search of the dialog's view tree, so its id need not be
        // known.
        editText(ask.getWindow().getDecorView()).setText("Readers");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new name is checked on the server through bob's client, not on the screen.
        assertTrue("not renamed on the server", app.waitFor(() -> "Readers".equals(app.<List<GroupInfo>>call(cb ->
                app.bobClient.groupManager.getGroupsInfo(cb, Collections.singletonList(group.getGroupID())))
                .get(0).getGroupName())));
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when none is
     * found; for a view that is not a ViewGroup the loop condition fails at once.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
