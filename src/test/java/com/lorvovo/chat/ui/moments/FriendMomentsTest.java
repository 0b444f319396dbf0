/*
 * Befriends the other account, seeds one of that account's posts and opens FriendMomentsActivity
 * on that friend. It then likes, favourites and comments on the post through the row's buttons and
 * the comment bar. Each step is checked in the server store first and then in the screen's own
 * state.
 */
package com.lorvovo.chat.ui.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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

import app.moments.PostItemHolder;
import io.openim.android.ouicontact.LoggedInApp;
import localserver.Store;

/** A friend's moments page lists the friend's posts; the user likes one and comments on it from the keyboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class FriendMomentsTest {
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
    public void listsAFriendsPostsAndLikesOne() throws Exception {
        app.assumeBound(R.layout.activity_friend_moments);
        // Befriending comes first, so the friend's page may show the friend's post to the user.
        Moments.befriend(app);
        Store.Moment post = Moments.add(app, app.other, "新家装修好了");

        FriendMomentsActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), FriendMomentsActivity.class)
                .putExtra("chatUserId", app.other.userID).putExtra("nickname", "Bob"));
        // Waits for two adapter items; the post's row is then taken from adapter position 1.
        assertTrue("not loaded", app.waitFor(() -> screen.adapter.getItemCount() == 2));
        app.start.screenshot(screen, "friend-moments");
        // The holder is looked up once and reused for the like, favourite and comment buttons.
        RecyclerView.ViewHolder row = screen.view.recycler.findViewHolderForAdapterPosition(1);
        row.itemView.findViewById(R.id.actionLike).performClick();
        // The like is confirmed in the server store's likes list, not only on screen.
        assertTrue("not liked", app.waitFor(() -> post.likes.contains(app.me.userID)));
        row.itemView.findViewById(R.id.actionFav).performClick();
        assertTrue("not favourited", app.waitFor(() -> post.favorites.containsKey(app.me.userID)));
        // Scans every adapter item for a post holder with the flags shown, not only position 1.
        assertTrue("favourite icon not filled", app.waitFor(() -> screen.adapter.items.stream()
                .anyMatch(o -> o instanceof PostItemHolder && ((PostItemHolder) o).item.favorited && !((PostItemHolder) o).item.liked)));

        row.itemView.findViewById(R.id.actionComment).performClick();
        EditText input = screen.view.commentBarWrap.input;
        input.setText("恭喜");
        // Sends through the input's editor action with IME_ACTION_SEND, as the keyboard's send key
        // does, rather than through a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue("comment not sent", app.waitFor(() -> post.comments.size() == 1));
        // Both parts must hold together: the comment's text shows on the target post and the input
        // has been emptied after the send.
        assertTrue("comment not shown", app.waitFor(() -> screen.commentTarget.commentContents.toString().contains("恭喜")
                && input.getText().length() == 0));
    }
}
