/*
 * Drives the new-friend flow in Robolectric against the LoggedInApp harness. The second user sends
 * a request from their client, the signed-in user sees it on the new-friend screen, and the test
 * either accepts it through the acceptance options page or refuses it from the request detail
 * page. The outcome is checked from the second user's side, through their friend list or their
 * sent applications, and in the server's store.
 */
package io.openim.android.ouicontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.StartApp;
import com.lorvovo.chat.ui.search.FriendMomentsPermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import io.openim.android.ouicontact.databinding.ItemFriendNoticeBinding;
import io.openim.android.ouicontact.ui.FriendRequestDetailActivity;
import io.openim.android.ouicontact.ui.NewFriendActivity;
import io.openim.android.sdk.models.FriendApplicationInfo;
import io.openim.android.sdk.models.UserInfo;

/** The second user's friend request shows on the new-friend screen; accepting it makes them friends. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class NewFriendTest {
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
    public void incomingRequestIsListedAndAccepted() throws Exception {
        app.assumeBound(com.jieqiunvshen.app.R.layout.activity_new_friend, com.jieqiunvshen.app.R.layout.activity_friend_moments_permission);
        // The request goes from the second user's client to the signed-in user before the screen
        // opens, so the list loads it on start.
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.addFriend(cb, app.me.userID, "hello from Bob", null));

        NewFriendActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), NewFriendActivity.class));
        // A section title and the request.
        assertTrue("request not listed", app.waitFor(() -> screen.view.recyclerView.getChildCount() == 2));
        View row = screen.view.recyclerView.getChildAt(1);
        ItemFriendNoticeBinding item = ItemFriendNoticeBinding.bind(row);
        assertEquals("Bob", item.nickName.getText().toString());
        assertEquals("hello from Bob", item.hil.getText().toString());
        // The accept and refuse buttons show for a request that has not been handled yet.
        assertEquals(View.VISIBLE, item.actionButtons.getVisibility());
        app.start.screenshot(screen, "contact-new-friend");

        // Accept does not accept at once; it starts the options page whose class is checked next.
        item.btnAccept.performClick();
        Intent next = StartApp.nextStarted(screen);
        assertEquals(FriendMomentsPermissionActivity.class.getName(), next.getComponent().getClassName());
        FriendMomentsPermissionActivity accept = app.launch(next);
        app.start.screenshot(accept, "contact-accept-options");
        accept.view.friendRemark.setText("Bobby");
        accept.view.finishAcceptance.performClick();
        // The options page closes itself when acceptance is done, so its finishing marks
        // completion.
        assertTrue("acceptance did not finish", app.waitFor(accept::isFinishing));

        // Seen from the second user's client: exactly one friend, the signed-in user.
        List<UserInfo> friends = app.otherCall(cb -> app.otherClient.friendshipManager.getFriendList(cb, false));
        assertEquals(1, friends.size());
        assertEquals(app.me.userID, friends.get(0).getUserID());
        // The server store now holds a friendExt entry under the signed-in user for the new
        // friend.
        assertNotNull(app.server.store().friendExt.get(app.me.userID).get(app.other.userID));
    }

    @Test
    public void requestDetailRefuses() throws Exception {
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.addFriend(cb, app.me.userID, "hello from Bob", null));
        NewFriendActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), NewFriendActivity.class));
        assertTrue("request not listed", app.waitFor(() -> screen.view.recyclerView.getChildCount() == 2));
        screen.view.recyclerView.getChildAt(1).performClick();
        FriendRequestDetailActivity detail = app.launch(StartApp.nextStarted(screen));
        assertEquals("Bob", detail.view.nickName.getText().toString());
        assertEquals("hello from Bob", detail.view.hil.getText().toString());
        app.start.screenshot(detail, "contact-friend-request-detail");

        detail.view.refuse.performClick();
        ((androidx.appcompat.app.AlertDialog) StartApp.showingDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("detail did not close", app.waitFor(detail::isFinishing));
        List<FriendApplicationInfo> sent = app.otherCall(cb -> app.otherClient.friendshipManager.getFriendApplicationListAsApplicant(cb));
        // The applicant's sent request now carries handle result -1, the value this test expects
        // for a refusal.
        assertEquals(-1, sent.get(0).getHandleResult());
    }
}
