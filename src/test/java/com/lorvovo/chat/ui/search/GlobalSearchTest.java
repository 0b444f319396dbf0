/*
 * Tests global search after LoggedInApp's two accounts are linked: the other user sends a friend
 * request, and the signed-in client accepts it. The other user then creates a group with the
 * signed-in user as a member. The friend-and-group test drives SearchVM directly and polls its
 * LiveData lists. The unknown-word test launches SearchActivity with an initial query and waits
 * for its not-found view.
 */
package com.lorvovo.chat.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouicore.vm.SearchVM;
import io.openim.android.ouiconversation.ui.search.SearchActivity;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.GroupInfo;

/** Global search finds a friend and a joined group by name; an unknown word finds nothing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class GlobalSearchTest {
    private final LoggedInApp app = new LoggedInApp();

    @Before
    public void setUp() {
        app.begin();
    }

    @After
    public void tearDown() {
        app.end();
    }

    private SearchActivity search(String query) {
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.EXTRA_INITIAL_QUERY, query));
    }

    @Test
    public void findsFriendAndGroup() throws Exception {
        // The other client sends the request and the signed-in client accepts it, so both sides
        // are friends before any search runs.
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.addFriend(cb, app.me.userID, "hi", null));
        app.<String>otherCall(cb -> OpenIMClient.getInstance().friendshipManager.acceptFriendApplication(cb, app.other.userID, ""));
        GroupInfo info = new GroupInfo();
        info.setGroupName("Bob's hiking group");
        // The other user owns the group and the signed-in user is listed as a member, so the group
        // counts as joined.
        app.<GroupInfo>otherCall(cb -> app.otherClient.groupManager.createGroup(cb, Collections.singletonList(app.me.userID),
                Collections.emptyList(), info, app.other.userID));

        // The screen's rows use EmojiTextView (layout_contact_item), which needs an emoji provider
        // that no part of the app installs yet (reported): the search runs through the screen's
        // view model here.
        SearchVM vm = new SearchVM();
        // The query is lower case, while both the friend's name and the group name start with a
        // capital. The assertions therefore depend on the search matching without regard to case.
        vm.searchContent.setValue("bob");
        // Both searches start before either result is awaited, and each result lands in its own
        // LiveData list.
        vm.searchFriendV2();
        vm.searchGroupV2();
        // Each list must settle at exactly one hit, and that hit is then checked by ID or by name.
        assertTrue("no friend found", app.waitFor(() -> vm.userInfo.getValue().size() == 1));
        assertEquals(app.other.userID, vm.userInfo.getValue().get(0).getUserID());
        assertTrue("no group found", app.waitFor(() -> vm.groupsInfo.getValue().size() == 1));
        assertEquals("Bob's hiking group", vm.groupsInfo.getValue().get(0).getGroupName());
    }

    @Test
    public void unknownWordFindsNothing() {
        // No user or group matches this word, so the screen has to show its not-found view.
        SearchActivity screen = search("nobody-here");
        assertTrue("no answer", app.waitFor(() -> screen.view.notFind.getVisibility() == View.VISIBLE));
    }
}
