/*
 * Robolectric tests for another user's profile page and the pages it opens, run against a local
 * server with two accounts from LoggedInApp: the logged-in user and a second one with its own
 * client. The friend test first makes the two users friends and puts both in one group. It then
 * walks from the profile into friend settings and the groups-in-common list, checking each change
 * on the server through SDK calls whose callback value otherCall returns. Intents started by
 * clicks are read with StartApp.nextStarted and launched by the test, since Robolectric only
 * records them.
 */
package com.lorvovo.chat.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.StartApp;
import com.lorvovo.chat.ui.user.PersonDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.BlacklistInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.UserInfo;

/** A friend's profile: remark in friend settings, blacklist, groups in common; a stranger gets "add friend". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class PersonDetailTest {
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
     * Opens the profile for userId, which is passed as the "Id" extra.
     */
    private PersonDetailActivity open(String userId) {
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), PersonDetailActivity.class).putExtra("Id", userId));
    }

    @Test
    public void friendProfileRemarkBlacklistAndMutualGroups() throws Exception {
        app.assumeBound(com.jieqiunvshen.app.R.layout.activity_person_detail, com.jieqiunvshen.app.R.layout.activity_person_info, com.jieqiunvshen.app.R.layout.activity_mutual_group_chats);
        // The second account sends a friend request to the logged-in user, who accepts it on the
        // next line through the app's own client.
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.addFriend(cb, app.me.userID, "hi", null));
        app.<String>otherCall(cb -> OpenIMClient.getInstance().friendshipManager.acceptFriendApplication(cb, app.other.userID, ""));
        GroupInfo info = new GroupInfo();
        info.setGroupName("Hiking");
        // The second account creates a group named Hiking with the logged-in user as a member, so
        // the groups-in-common count later is 1.
        app.<GroupInfo>otherCall(cb -> app.otherClient.groupManager.createGroup(cb, Collections.singletonList(app.me.userID),
                Collections.emptyList(), info, app.other.userID));

        PersonDetailActivity detail = open(app.other.userID);
        // Bob is the second account's nickname; a friend's profile shows the send-message button
        // and hides add-friend.
        assertTrue("profile not shown", app.waitFor(() -> "Bob".contentEquals(detail.view.nickName.getText())
                && detail.view.sendMessage.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, detail.view.addFriend.getVisibility());
        app.start.screenshot(detail, "contact-person-detail");

        detail.view.rowFriendSettings.performClick();
        // The settings row only starts an intent; the test checks its target class and then
        // launches that intent itself.
        Intent settings = StartApp.nextStarted(detail);
        assertEquals(PersonDataActivity.class.getName(), settings.getComponent().getClassName());
        PersonDataActivity data = app.launch(settings);
        data.view.remark.setText("Bobby");
        // The remark is saved by its own button, while the blacklist switch acts on being checked;
        // the remark is then polled on the server because it arrives asynchronously.
        data.view.saveRemark.performClick();
        data.view.switchBlacklist.setChecked(true);
        app.start.screenshot(data, "contact-person-data");
        assertTrue("remark not saved", app.waitFor(() -> {
            List<UserInfo> friends = app.otherCall(cb -> OpenIMClient.getInstance().friendshipManager
                    .getFriendsInfo(cb, Collections.singletonList(app.other.userID), false));
            return "Bobby".equals(friends.get(0).getRemark());
        }));
        // The blacklist is read once, without polling, after the remark has arrived, and its first
        // entry must be the second account.
        List<BlacklistInfo> blacklist = app.otherCall(cb -> OpenIMClient.getInstance().friendshipManager.getBlacklist(cb));
        assertEquals(app.other.userID, blacklist.get(0).getBlockUserID());

        detail.view.rowMutualGroups.performClick();
        Intent groupsIntent = StartApp.nextStarted(detail);
        MutualGroupChatsActivity groups = app.launch(groupsIntent);
        // The expected footer text is the count format string filled with 1, matching the single
        // group created above.
        String expected = groups.getString(R.string.mutual_group_chats_count_fmt, 1);
        assertTrue("groups in common not shown", app.waitFor(() -> expected.contentEquals(groups.view.footerCount.getText())));
        app.start.screenshot(groups, "contact-mutual-groups");

        // Delete the friend in friend settings: the result comes back and the profile closes.
        data.view.deleteFriend.performClick();
        ((androidx.appcompat.app.AlertDialog) StartApp.showingDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("settings not closed", app.waitFor(data::isFinishing));
        // Results between activities launched this way are not delivered automatically, so the
        // settings page's result code is handed to the profile here; the profile must finish on
        // it.
        shadowOf(detail).receiveResult(settings, shadowOf(data).getResultCode(), null);
        assertTrue("profile still open", detail.isFinishing());
    }

    @Test
    public void strangerGetsAddFriend() {
        app.assumeBound(com.jieqiunvshen.app.R.layout.activity_person_detail);
        // Without the friend setup the second account is a stranger, so the profile shows
        // add-friend and hides send-message.
        PersonDetailActivity detail = open(app.other.userID);
        assertTrue("profile not shown", app.waitFor(() -> "Bob".contentEquals(detail.view.nickName.getText())));
        assertEquals(View.VISIBLE, detail.view.addFriend.getVisibility());
        assertEquals(View.GONE, detail.view.sendMessage.getVisibility());
        detail.view.addFriend.performClick();
        // Add friend leads to the verification request page.
        assertEquals(SendVerifyActivity.class.getName(), StartApp.nextStarted(detail).getComponent().getClassName());
    }

    /**
     * Accepting a friend request while the page is recreated (e.g. rotated): the new page saves
     * the chosen options and the remark and closes, instead of accepting again.
     */
    @Test
    public void acceptanceSurvivesRecreation() {
        app.assumeBound(com.jieqiunvshen.app.R.layout.activity_friend_moments_permission);
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.addFriend(cb, app.me.userID, "hi", null));
        // Built through an ActivityController rather than launch so the test can recreate the
        // page; the extras mark the request as incoming from the second account, with its name and
        // message.
        org.robolectric.android.controller.ActivityController<FriendMomentsPermissionActivity> page =
                org.robolectric.Robolectric.buildActivity(FriendMomentsPermissionActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), FriendMomentsPermissionActivity.class)
                                .putExtra("incoming", true).putExtra("Id", app.other.userID)
                                .putExtra("name", "Bob").putExtra("request", "hi")).setup().visible();
        // Picks the chat-only option and types a remark before accepting.
        page.get().view.rowPermChatOnly.performClick();
        page.get().view.friendRemark.setText("Bobby");
        // The server answers the accept only after the page was recreated.
        synchronized (app.server.store()) {
            page.get().view.finishAcceptance.performClick();
            page.recreate();
        }
        // After recreate the controller returns the new activity instance, which must finish the
        // acceptance on its own.
        FriendMomentsPermissionActivity again = page.get();
        assertTrue("acceptance did not finish", app.waitFor(again::isFinishing));
        // The stored permission for this friend must be 2 after the chat-only row was picked,
        // showing the choice survived the recreation.
        assertEquals(2, app.server.store().friendExt.get(app.me.userID).get(app.other.userID).permission);
        List<UserInfo> friends = app.otherCall(cb -> OpenIMClient.getInstance().friendshipManager
                .getFriendsInfo(cb, Collections.singletonList(app.other.userID), false));
        // The remark typed on the old instance must also reach the server.
        assertEquals("Bobby", friends.get(0).getRemark());
    }
}
