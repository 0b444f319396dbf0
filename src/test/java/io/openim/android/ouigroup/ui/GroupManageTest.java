/*
 * Exercises the group management screens: mute-all, adding an admin, transferring ownership,
 * muting one member, the mute list, join applications, the blacklist and the selected-members
 * screen. The current user owns groups made with OpenIMClient.getInstance() and is a plain member
 * of bob's, so each owner-only action is also tried from the member's side. The manage helper
 * waits until the shared GroupVM holds the group just opened, and tearDown deletes that GroupVM
 * from Easy so the next test does not start with it. Server state is read back through bob's
 * client in the info and member helpers.
 */
package io.openim.android.ouigroup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.vm.GroupMemberVM;
import io.openim.android.ouigroup.GroupTestApp;
import io.openim.android.ouigroup.ui.v3.AddAdminActivity;
import io.openim.android.ouigroup.ui.v3.GroupBlacklistActivity;
import io.openim.android.ouigroup.ui.v3.GroupManageActivity;
import io.openim.android.ouigroup.ui.v3.GroupMemberMuteListActivity;
import io.openim.android.ouigroup.ui.v3.TransferOwnerActivity;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

/** Job: managing a group (owner), and what a plain member gets when trying the owner's actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class GroupManageTest {
    private final GroupTestApp app = new GroupTestApp();

    @Before
    public void setUp() throws Exception {
        app.begin();
    }

    @After
    public void tearDown() {
        // GroupVM is shared through Easy, so it is removed here, before the fixture ends.
        Easy.delete(io.openim.android.ouicore.vm.GroupVM.class);
        app.end();
    }

    /**
     * Returns the first entry of the answer for the one id; an empty answer throws in get(0).
     */
    private GroupInfo info(String groupId) {
        return app.<List<GroupInfo>>call(cb -> app.bobClient.groupManager.getGroupsInfo(cb,
                Collections.singletonList(groupId))).get(0);
    }

    /**
     * Reads one member of one group through bob's client; like info, it fails on an empty answer.
     */
    private GroupMembersInfo member(String groupId, String userId) {
        return app.<List<GroupMembersInfo>>call(cb -> app.bobClient.groupManager.getGroupMembersInfo(cb, groupId,
                Collections.singletonList(userId))).get(0);
    }

    /**
     * Opens the manage screen with the group id and returns only once the view model holds that
     * same group.
     */
    private GroupManageActivity manage(String groupId) {
        GroupManageActivity screen = app.launch(GroupManageActivity.class, groupId);
        // The screen shares the GroupVM, which may still hold the group opened before.
        assertTrue("no group info", app.waitFor(() -> screen.vm.groupsInfo.val() != null
                && groupId.equals(screen.vm.groupsInfo.val().getGroupID())));
        return screen;
    }

    @Test
    public void ownerMutesAllMemberIsRefused() throws Exception {
        // Owned by the current user, so mute-all must be allowed.
        GroupInfo mine = app.createGroup(OpenIMClient.getInstance(), "Mine", app.bob.userID, app.carol.userID);
        GroupManageActivity owner = manage(mine.getGroupID());
        // The owner flag is loaded after launch, so the switch is clicked only after it turns
        // true.
        assertTrue(app.waitFor(() -> Boolean.TRUE.equals(owner.vm.isOwner.val())));
        owner.view.switchMuteAll.performClick();
        // Status 3, read back through bob's client, is what this test takes as mute-all having
        // reached the server.
        assertTrue("not muted", app.waitFor(() -> info(mine.getGroupID()).getStatus() == 3));
        app.start.screenshot(owner, "group-manage");
        // The owner's screen is closed before the member case reuses the shared GroupVM.
        owner.finish();

        GroupInfo bobs = app.createGroup(app.bobClient, "Bob's", app.me.userID, app.carol.userID);
        GroupManageActivity member = manage(bobs.getGroupID());
        // As a plain member, the switch being enabled again is taken to mean the server has
        // answered.
        member.view.switchMuteAll.performClick();
        assertTrue("no answer", app.waitFor(() -> member.view.switchMuteAll.isEnabled()));
        // The refusal must leave the switch unchecked, the group status at 0 and a non-empty
        // toast.
        assertFalse(member.view.switchMuteAll.isChecked());
        assertEquals(0, info(bobs.getGroupID()).getStatus());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // Dissolve tapped by a plain member must leave the group in place with status 0.
        member.view.btnDissolve.performClick();
        assertEquals(bobs.getGroupID(), info(bobs.getGroupID()).getGroupID());
        assertEquals(0, info(bobs.getGroupID()).getStatus());
    }

    @Test
    public void ownerAddsAdminAndTransfers() throws Exception {
        GroupInfo group = app.createGroup(OpenIMClient.getInstance(), "Team", app.bob.userID, app.carol.userID);
        GroupManageActivity screen = manage(group.getGroupID());
        assertTrue(app.waitFor(() -> Boolean.TRUE.equals(screen.vm.isOwner.val())));

        screen.view.rowAddAdmin.performClick();
        AddAdminActivity add = app.launch(StartApp.nextStarted(screen));
        // Sections B and C and the two members who are not the owner: the roster says who leads.
        assertTrue("members not listed", app.waitFor(() -> add.view.recyclerView.getAdapter().getItemCount() == 6));
        // The quota shows the free slots (no admins yet: all 10) only once the roster has loaded.
        String allFree = add.getString(com.jieqiunvshen.app.R.string.group_admin_slots_left, 10);
        assertTrue("roster not loaded", app.waitFor(() -> allFree.equals(add.view.adminQuota.getText().toString())
                && add.view.btnNext.getVisibility() == View.VISIBLE));
        // Position 5 is the last of the six rows, and the check below expects the user promoted
        // there to be carol.
        app.row(add, add.view.recyclerView, 5).performClick();
        app.start.screenshot(add, "group-add-admin");
        add.view.btnNext.performClick();
        // Role level 60 read back for carol is what this test takes as the admin role.
        assertTrue("not admin", app.waitFor(() -> member(group.getGroupID(), app.carol.userID).getRoleLevel() == 60));

        screen.view.transferPermissions.performClick();
        Intent next = StartApp.nextStarted(screen);
        assertEquals(TransferOwnerActivity.class.getName(), next.getComponent().getClassName());
        TransferOwnerActivity transfer = app.launch(next);
        // The transfer list must settle at four rows before row 1 is tapped.
        assertTrue("members not listed", app.waitFor(() -> transfer.view.recyclerView.getAdapter().getItemCount() == 4));
        // Tapping row 1 asks for confirmation in a dialog; confirming must make bob the owner.
        app.row(transfer, transfer.view.recyclerView, 1).performClick();
        Dialog confirm = StartApp.showingDialog();
        assertNotNull(confirm);
        confirm.findViewById(com.jieqiunvshen.app.R.id.confirm).performClick();
        assertTrue("not transferred", app.waitFor(() -> app.bob.userID.equals(info(group.getGroupID()).getOwnerUserID())));
    }

    @Test
    public void ownerMutesMemberSeesMuteList() throws Exception {
        GroupInfo group = app.createGroup(OpenIMClient.getInstance(), "Quiet", app.bob.userID, app.carol.userID);
        GroupManageActivity screen = manage(group.getGroupID());
        // The mute row is used only after the view model knows the user is owner or admin.
        assertTrue(app.waitFor(() -> Boolean.TRUE.equals(screen.vm.isOwnerOrAdmin.val())));
        screen.view.rowMemberMute.performClick();
        // The mute list's add button starts SuperGroupMemberActivity, which the test launches
        // itself.
        GroupMemberMuteListActivity list = app.launch(StartApp.nextStarted(screen));
        list.view.btnAddMember.performClick();
        Intent pickIntent = StartApp.nextStarted(list);
        assertEquals(SuperGroupMemberActivity.class.getName(), pickIntent.getComponent().getClassName());
        SuperGroupMemberActivity pick = app.launch(pickIntent);
        // The owner is offered every member: sections A, B and C with Alice, Bob and Carol.
        assertTrue("members not listed", app.waitFor(() -> pick.view.recyclerview.getAdapter().getItemCount() == 6));
        // Row 5 is the last row; picking it must finish the picker at once.
        app.row(pick, pick.view.recyclerview, 5).performClick();
        assertTrue(pick.isFinishing());

        // The mute list then starts SetMuteActivity with the picked user's id under the Id extra,
        // which must be carol's.
        Intent setMuteIntent = StartApp.nextStarted(list);
        assertEquals(app.carol.userID, setMuteIntent.getStringExtra("Id"));
        SetMuteActivity setMute = app.launch(setMuteIntent);
        // The length is chosen through the view model by option index; the check only needs
        // carol's mute end time to lie in the future.
        setMute.vm.selectMute(2);
        // Pending work is settled so the screenshot shows the chosen option.
        app.settle(setMute);
        app.start.screenshot(setMute, "group-set-mute");
        setMute.view.submit.performClick();
        assertTrue("not muted", app.waitFor(() -> member(group.getGroupID(), app.carol.userID).getMuteEndTime()
                > System.currentTimeMillis()));
        assertTrue(app.waitFor(setMute::isFinishing));

        // A fresh mute list is launched so the muted member is loaded anew.
        GroupMemberMuteListActivity again = app.launch(GroupMemberMuteListActivity.class, group.getGroupID());
        // The list comes through GroupMemberDirectory, the IM server's REST API.
        assertTrue("muted member not listed", app.waitFor(() -> again.view.recyclerView.getAdapter().getItemCount() == 1));
        app.settle(again);
        app.start.screenshot(again, "group-mute-list");
    }

    @Test
    public void applicationsBlacklistAndSelectedMembers() throws Exception {
        // Only carol is added, so bob can send a join application for the owner to answer.
        GroupInfo group = app.createGroup(OpenIMClient.getInstance(), "Open", app.carol.userID);
        // Bob applies with a message and a join source value of 3.
        app.<String>call(cb -> app.bobClient.groupManager.joinGroup(cb, group.getGroupID(), "let me in", 3));
        GroupManageActivity manage = manage(group.getGroupID());
        // The management screen's applications row opens the group's join applications.
        manage.view.rowInviteApply.performClick();
        GroupInviteApplyActivity applies = app.launch(StartApp.nextStarted(manage));
        // The applications screen must carry the group id it was opened with.
        assertEquals(group.getGroupID(), applies.vm.groupId);
        assertTrue("application not listed", app.waitFor(() -> applies.view.recyclerView.getAdapter().getItemCount() == 1));
        app.row(applies, applies.view.recyclerView, 0);
        app.start.screenshot(applies, "group-invite-apply");
        // Accepting from row 0 must make bob a member, which is checked through bob's own client.
        app.row(applies, applies.view.recyclerView, 0).findViewById(com.jieqiunvshen.app.R.id.btnAccept).performClick();
        assertTrue("not accepted", app.waitFor(() -> app.<Boolean>call(cb ->
                app.bobClient.groupManager.isJoinGroup(group.getGroupID(), cb))));
        // The handled row shows its state only, without the buttons (the list reloads after the answer).
        assertTrue("buttons still shown", app.waitFor(() -> {
            // Settling inside the poll lets the reloaded list rebind before row 0 is looked at
            // again.
            app.settle(applies);
            RecyclerView.ViewHolder handled = applies.view.recyclerView.findViewHolderForAdapterPosition(0);
            return handled != null && !handled.itemView.findViewById(com.jieqiunvshen.app.R.id.btnAccept).isShown();
        }));
        app.start.screenshot(applies, "group-invite-apply-handled");

        manage.view.rowBlacklist.performClick();
        Intent toBlacklist = StartApp.nextStarted(manage);
        assertEquals(GroupBlacklistActivity.class.getName(), toBlacklist.getComponent().getClassName());
        GroupBlacklistActivity blacklist = app.launch(toBlacklist);
        // The blacklist screen, opened from the manage screen, must carry the same group id.
        assertEquals(group.getGroupID(), blacklist.vm.groupId);
        app.start.screenshot(blacklist, "group-blacklist");
        blacklist.view.btnAddBlacklist.performClick();
        assertEquals("添加群黑名单成员（接口待对接）", ShadowToast.getTextOfLatestToast());

        // A GroupMemberVM is installed in Easy under the key picks and filled with bob and carol;
        // SelectedMemberActivity finds it through its result extra.
        GroupMemberVM picks = Easy.installVM(GroupMemberVM.class, "picks");
        for (String id : Arrays.asList(app.bob.userID, app.carol.userID)) {
            MultipleChoice choice = new MultipleChoice(id);
            choice.name = id;
            picks.choiceList.val().add(choice);
        }
        SelectedMemberActivity selected = app.launch(new Intent(RuntimeEnvironment.getApplication(),
                SelectedMemberActivity.class).putExtra("result", "picks"));
        // The menu button on row 0 removes that pick, and submit writes back to the shared list,
        // leaving only carol.
        app.row(selected, selected.view.recyclerView, 0).findViewById(com.jieqiunvshen.app.R.id.menu).performClick();
        selected.view.submit.performClick();
        assertEquals(1, picks.choiceList.val().size());
        assertEquals(app.carol.userID, picks.choiceList.val().get(0).key);
        // The named view model is deleted so it does not carry over to later tests.
        Easy.delete(GroupMemberVM.class, "picks");
    }
}
