/*
 * Seeds one like notice from the other account on one of the user's posts, then opens
 * MomentsNoticeActivity. The test checks that the notice is listed under the other account's
 * display name, then presses the clear button. Clearing must empty both the server store's notices
 * and the screen's adapter.
 */
package com.lorvovo.chat.ui.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jieqiunvshen.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.openim.android.ouicontact.LoggedInApp;
import localserver.Store;

/** The interaction notices are listed and cleared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MomentsNoticeTest {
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
    public void listsAndClearsTheNotices() throws Exception {
        app.assumeBound(R.layout.activity_moments_notice);
        Store.Moment post = Moments.add(app, app.me, "晚霞");
        // The notice is tied to the seeded post and runs from the other account to the user, with
        // type 1, and it is added directly to the store before the screen opens.
        Store.Notice like = new Store.Notice();
        like.id = app.server.store().nextId();
        like.momentId = post.id;
        like.type = 1;
        like.toUser = app.me.userID;
        like.operator = app.other.userID;
        like.createTime = System.currentTimeMillis();
        app.server.store().notices.add(like);

        MomentsNoticeActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), MomentsNoticeActivity.class));
        assertTrue("not loaded", app.waitFor(() -> screen.adapter.items.size() == 1));
        // The row's title is the operator's display name rather than an id.
        assertEquals("Bob", screen.adapter.items.get(0).title);

        // One press of the clear button is expected to empty the server store first and then the
        // list on screen.
        screen.view.clearBtn.performClick();
        assertTrue("not cleared", app.waitFor(() -> app.server.store().notices.isEmpty()));
        assertTrue(app.waitFor(() -> screen.adapter.items.isEmpty()));
    }
}
