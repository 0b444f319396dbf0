/*
 * Befriends the other account, seeds that account's post and opens the moments feed. The test then
 * likes and favourites the post, comments on it and replies to that comment through its clickable
 * span. Finally it hands the cover callback a file path. Each step is checked in the server store
 * and, where shown, in the feed's PostItemHolder or its comment spans.
 */
package com.lorvovo.chat.ui.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.moments.PostItemHolder;
import io.openim.android.ouicontact.LoggedInApp;
import localserver.Store;

/** The moments feed lists a friend's post, and the user likes it, saves it, comments on it, replies to the comment and changes the cover. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MomentsFeedTest {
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
     * Reads the comments text of the post row at position 1 and returns its ClickableSpans, one
     * per comment shown. It returns an empty array while the row is not bound or the text has no
     * spans, so waitFor can poll it.
     */
    private static ClickableSpan[] commentSpans(MomentsActivity screen) {
        RecyclerView.ViewHolder row = screen.view.recycler.findViewHolderForAdapterPosition(1);
        if (row == null) return new ClickableSpan[0];
        CharSequence text = ((TextView) row.itemView.findViewById(com.jieqiunvshen.app.R.id.postCommentsContent)).getText();
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : new ClickableSpan[0];
    }

    @Test
    public void likesCommentsRepliesAndChangesTheCover() throws Exception {
        app.assumeBound(com.jieqiunvshen.app.R.layout.activity_moments);
        Moments.befriend(app);
        Store.Moment post = Moments.add(app, app.other, "周末去海边");

        MomentsActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), MomentsActivity.class));
        // Two items load, and the friend's post sits at position 1.
        assertTrue("feed not loaded", app.waitFor(() -> screen.items.size() == 2));
        assertEquals("周末去海边", ((PostItemHolder) screen.items.get(1)).item.location);
        app.start.screenshot(screen, "moments-feed");

        RecyclerView.ViewHolder row = screen.view.recycler.findViewHolderForAdapterPosition(1);
        row.itemView.findViewById(com.jieqiunvshen.app.R.id.actionLike).performClick();
        assertTrue("not liked", app.waitFor(() -> post.likes.contains(app.me.userID)));
        assertTrue(app.waitFor(() -> ((PostItemHolder) screen.items.get(1)).item.hidden));
        // The holder is looked up again because the row may have been rebound after the like.
        screen.view.recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(com.jieqiunvshen.app.R.id.actionFav).performClick();
        assertTrue("not favourited", app.waitFor(() -> post.favorites.containsKey(app.me.userID)));
        assertTrue(app.waitFor(() -> ((PostItemHolder) screen.items.get(1)).item.favorited));

        // Opens the comment bar for position 1 and the post's item with a null third argument, so
        // the comment sent next is stored with no parent.
        screen.showCommentBar(1, ((PostItemHolder) screen.items.get(1)).item, null);
        EditText input = screen.view.momentsCommentInput;
        input.setText("好羡慕");
        screen.sendComment();
        // The comment is confirmed in the server store, where it becomes comment 0.
        assertTrue("no comment", app.waitFor(() -> post.comments.size() == 1));
        assertEquals("好羡慕", post.comments.get(0).content);

        // A tap on the comment just sent answers it: the reply goes to the server with that comment as its target.
        assertTrue("comment not shown", app.waitFor(() -> commentSpans(screen).length == 1));
        // Clicking the first span, with the comments text view as the widget, makes that comment
        // the reply target for the next sendComment.
        commentSpans(screen)[0].onClick(screen.view.recycler.findViewHolderForAdapterPosition(1).itemView
                .findViewById(com.jieqiunvshen.app.R.id.postCommentsContent));
        input.setText("一起去");
        screen.sendComment();
        assertTrue("no reply", app.waitFor(() -> post.comments.size() == 2));
        // Long.valueOf boxes the id so assertEquals compares two Long objects. The reply's
        // parentId must equal the first comment's id.
        assertEquals(Long.valueOf(post.comments.get(0).id), post.comments.get(1).parentId);
        assertTrue(app.waitFor(() -> commentSpans(screen).length == 2));
        app.start.screenshot(screen, "moments-feed-reply");

        // Writes a few bytes to a file in the cache directory and hands its path to the cover
        // callback directly, so no image picker is involved.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        screen.keyboardHelper.coverCallback.accept(cover.getPath());
        // The cover is saved once the user's account in the store has a momentCover value.
        assertTrue("cover not saved", app.waitFor(() -> app.me.momentCover != null));
    }
}
