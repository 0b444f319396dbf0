/*
 * Opens MomentDetailActivity on one of the user's own posts that already holds one comment from
 * the other account. It checks the loaded comment, opens the comment bar, then sends a second
 * comment and checks it reaches both the store and the screen. A second test opens an id with no
 * moment stored under it and expects a toast.
 */
package com.lorvovo.chat.ui.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.jieqiunvshen.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.openim.android.ouicontact.LoggedInApp;
import localserver.Store;

/** A moment's detail page shows its comments and adds the user's comment; a moment that is gone shows why. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MomentDetailTest {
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
    public void showsCommentsAndAddsOne() throws Exception {
        app.assumeBound(R.layout.activity_moment_detail);
        // The comment is added straight to the post's comment list before launch, so the page's
        // first load returns exactly one comment.
        Store.Moment post = Moments.add(app, app.me, "新买的相机");
        Store.Comment first = new Store.Comment();
        // The comment id comes from the store's nextId, the same way Moments.add gets post ids.
        first.id = app.server.store().nextId();
        first.momentId = post.id;
        first.userID = app.other.userID;
        first.content = "真好看";
        first.createTime = System.currentTimeMillis();
        post.comments.add(first);

        MomentDetailActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class)
                .putExtra("momentId", post.id));
        assertTrue("comments not loaded", app.waitFor(() -> screen.comments.size() == 1));
        assertEquals("真好看", screen.comments.get(0).getContent());

        // Opening the comment bar focuses the input and brings the keyboard up.
        screen.showCommentBar();
        // Robolectric's InputMethodManager shadow tracks whether the soft keyboard was shown,
        // which is what makes this check possible.
        InputMethodManager imm = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue("no keyboard", app.waitFor(() -> Shadows.shadowOf(imm).isSoftInputVisible()));
        screen.view.commentInput.setText("谢谢");
        // sendComment reads the text set on commentInput just above.
        screen.sendComment();
        assertTrue("no comment", app.waitFor(() -> post.comments.size() == 2));
        // The new comment is appended after the seeded one, so it sits at index 1.
        assertEquals("谢谢", post.comments.get(1).content);
        // The screen's list must also grow to two, which shows the page reloads or appends after a
        // send.
        assertTrue(app.waitFor(() -> screen.comments.size() == 2));
    }

    @Test
    public void showsWhyAMomentThatIsGoneCannotBeOpened() {
        app.assumeBound(R.layout.activity_moment_detail);
        // Nothing is stored under this id in this test, so loading the moment fails.
        app.launch(new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("momentId", 424242L));
        // The page reports the failure as a toast, and ShadowToast exposes the latest toast's
        // text.
        assertTrue("no message", app.waitFor(() -> "动态不存在或已删除".equals(ShadowToast.getTextOfLatestToast())));
    }
}
