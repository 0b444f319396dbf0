/*
 * Checks the friend picker used by group broadcast. The test makes the two users friends, installs
 * a fresh SelectTargetVM with the group-broadcast intention as the picker's caller would, and
 * opens AllFriendActivity in that mode. A tap on the one listed friend must put that friend in the
 * view model's picks and show the count in the bottom bar.
 */
package io.openim.android.ouicontact;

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

import io.openim.android.ouicontact.ui.AllFriendActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.sdk.OpenIMClient;

/** The friend picker of the mass-message assistant lists the friends; a tap picks one as a recipient. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AllFriendTest {
    /**
     * A new LoggedInApp per test instance, so each test has its own server and accounts.
     */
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
    public void friendIsPickedAsRecipient() throws Exception {
        // The second user sends a friend request and the app user accepts it through the app's own
        // client; otherCall waits on any client's callback, not only the second one's.
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.addFriend(cb, app.me.userID, "hi", null));
        app.<String>otherCall(cb -> OpenIMClient.getInstance().friendshipManager.acceptFriendApplication(cb, app.other.userID, ""));
        // As the assistant's "new broadcast" does before opening the picker.
        Easy.delete(SelectTargetVM.class);
        // Any SelectTargetVM already installed is deleted first, so the picks checked below come
        // from this install alone.
        SelectTargetVM pick = Easy.installVM(SelectTargetVM.class);
        pick.setIntention(SelectTargetVM.Intention.groupBroadcast);

        AllFriendActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), AllFriendActivity.class)
                .putExtra("groupMsgSend", true));
        assertTrue("friend not listed", app.waitFor(() -> screen.view.recyclerView.getChildCount() == 1));
        // The click goes to the row's item view, which is the view that handles selection, not to
        // the row root.
        screen.view.recyclerView.getChildAt(0).findViewById(io.openim.android.ouicore.R.id.item).performClick();
        // Picks are keyed by user ID, and the bottom bar's selectNum shows their count as text.
        assertEquals(1, pick.metaData.getValue().size());
        assertEquals(app.other.userID, pick.metaData.getValue().get(0).key);
        assertEquals("1", screen.view.bottom.selectNum.getText().toString());
        app.start.screenshot(screen, "contact-mass-message-pick");
    }
}
