/*
 * Makes the two users friends through the IM SDK before any screen opens. It then uses
 * ChatOnlyAddFriendsActivity to pick that friend and confirm. It checks that the server stored the
 * friend's extension record with permission 2. Finally it opens ChatOnlyFriendsActivity and
 * expects that friend as its only row. The friendship has to exist first because the add screen is
 * expected to show exactly one row.
 */
package com.lorvovo.chat.ui.contact;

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
import io.openim.android.sdk.OpenIMClient;
import localserver.Store;

/** A friend picked on the "add chat-only friends" screen becomes chat-only and is listed as such. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ChatOnlyFriendsTest {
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
    public void pickedFriendBecomesChatOnly() throws Exception {
        app.assumeBound(com.jieqiunvshen.app.R.layout.activity_chat_only_add_friends, com.jieqiunvshen.app.R.layout.activity_chat_only_friends);
        // The other user's client sends a friend request to the signed-in user.
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.addFriend(cb, app.me.userID, "hi", null));
        // The signed-in user's client accepts it, so both sides are friends before the screens
        // open.
        app.<String>otherCall(cb -> OpenIMClient.getInstance().friendshipManager.acceptFriendApplication(cb, app.other.userID, ""));

        ChatOnlyAddFriendsActivity add = app.launch(new Intent(RuntimeEnvironment.getApplication(), ChatOnlyAddFriendsActivity.class));
        // Rows load asynchronously, so the test waits for the single friend row before clicking
        // it.
        assertTrue("friend not listed", app.waitFor(() -> add.view.recyclerView.getChildCount() == 1));
        add.view.recyclerView.getChildAt(0).performClick();
        app.start.screenshot(add, "contact-chat-only-add");
        add.view.btnConfirm.performClick();
        // Confirm saves asynchronously; the screen finishing marks that the save went through.
        assertTrue("not saved", app.waitFor(add::isFinishing));
        // The store keys extension records first by owner, then by friend.
        Store.FriendExt ext = app.server.store().friendExt.get(app.me.userID).get(app.other.userID);
        // 2 is the permission value the saved friend must carry.
        assertEquals(2, ext.permission);

        ChatOnlyFriendsActivity list = app.launch(new Intent(RuntimeEnvironment.getApplication(), ChatOnlyFriendsActivity.class));
        assertTrue("chat-only friend not listed", app.waitFor(() -> list.view.recyclerView.getChildCount() == 1));
        app.start.screenshot(list, "contact-chat-only-list");
    }
}
