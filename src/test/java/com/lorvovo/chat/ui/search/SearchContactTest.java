/*
 * Tests adding a friend by ID. The add screen shows the user's own ID and QR code, and submitting
 * the other user's ID starts SearchContactActivity. Tapping the single result starts
 * SendVerifyActivity, and sending from there must leave one application on the other account. An
 * unknown ID must show the no-results text and hide the list. The search helper launches
 * SearchContactActivity directly with an initial keyword.
 */
package com.lorvovo.chat.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jieqiunvshen.app.R;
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

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.sdk.models.FriendApplicationInfo;

/** From the add-friend screen search a user by ID, send the friend request; an unknown ID gets "no results". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class SearchContactTest {
    private final LoggedInApp app = new LoggedInApp();

    @Before
    public void setUp() {
        app.begin();
    }

    @After
    public void tearDown() {
        app.end();
    }

    private SearchContactActivity search(String keyword) {
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), SearchContactActivity.class)
                .putExtra(SearchContactActivity.EXTRA_INITIAL_KEYWORD, keyword));
    }

    @Test
    public void searchByIdThenSendFriendRequest() throws Exception {
        app.assumeBound(com.jieqiunvshen.app.R.layout.activity_search_person, com.jieqiunvshen.app.R.layout.activity_send_verify);
        // The contacts tab's "add friend" screen: the user's own ID, then a search by the other's ID.
        AddConversActivity add = app.launch(new Intent(RuntimeEnvironment.getApplication(), AddConversActivity.class));
        assertTrue(add.view.addFriendId.getText().toString().contains(app.me.userID));
        // The QR image loads asynchronously, so the test waits for a drawable before taking the
        // screenshot.
        assertTrue("QR card", app.waitFor(() -> add.view.addFriendQrImage.getDrawable() != null));
        app.start.screenshot(add, "contact-add-by-id");
        add.view.input.getEditText().setText(app.other.userID);
        add.view.addFriendSearchSubmit.performClick();
        // Submitting only records a started intent, and the test launches that search screen
        // itself.
        SearchContactActivity screen = app.launch(StartApp.nextStarted(add));
        // The list has to be both visible and holding exactly one row before that row is tapped.
        assertTrue("no result row", app.waitFor(() -> screen.view.recyclerView.getVisibility() == View.VISIBLE
                && screen.view.recyclerView.getChildCount() == 1));
        app.start.screenshot(screen, "contact-search-by-id");
        screen.view.recyclerView.getChildAt(0).performClick();
        Intent next = StartApp.nextStarted(screen);
        assertEquals(SendVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.other.userID, next.getStringExtra("Id"));

        SendVerifyActivity verify = app.launch(next);
        // idle lets pending work on the verify screen finish before the screenshot. Send is then
        // tapped without typing, so the stored message is the screen's default.
        app.idle();
        app.start.screenshot(verify, "contact-send-verify");
        verify.view.send.performClick();
        assertTrue("the request screen did not close", app.waitFor(verify::isFinishing));

        // Read from the other client's side: there is exactly one received application, it comes
        // from the signed-in user, and it carries the default request message.
        List<FriendApplicationInfo> received = app.otherCall(
                cb -> app.otherClient.friendshipManager.getFriendApplicationListAsRecipient(cb));
        assertEquals(1, received.size());
        assertEquals(app.me.userID, received.get(0).getFromUserID());
        assertEquals("我是 Alice", received.get(0).getReqMsg());
    }

    @Test
    public void unknownIdShowsNoResults() {
        app.assumeBound(com.jieqiunvshen.app.R.layout.activity_search_person);
        // This ID matches no user. The not-find view has to show the no-results string while the
        // list stays hidden.
        SearchContactActivity screen = search("9999999999");
        assertTrue("no answer", app.waitFor(() -> screen.view.notFind.getVisibility() == View.VISIBLE));
        assertEquals(screen.getString(R.string.friend_search_no_results), screen.view.notFind.getText().toString());
        assertEquals(View.GONE, screen.view.recyclerView.getVisibility());
    }
}
