/*
 * Robolectric UI tests for the user's own moments screen. Each test seeds posts for the logged-in
 * user through Moments.add, launches MyMomentsActivity and waits for its item list to fill. It
 * then presses buttons on the rows and checks the server store or the dialogs that appear.
 * LoggedInApp is begun before every test and ended after it.
 */
package com.lorvovo.chat.ui.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouicore.widget.CommonDialog;
import localserver.Store;

/** The user's own moments are listed, and one is saved to the collection. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MyMomentsTest {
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
    public void listsOwnMomentsAndSavesOne() throws Exception {
        app.assumeBound(R.layout.activity_my_moments);
        Store.Moment post = Moments.add(app, app.me, "我的第一条动态");

        MyMomentsActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), MyMomentsActivity.class));
        // One post gives two items, so the list holds one entry besides the posts, and the post
        // row sits at adapter position 1.
        assertTrue("not loaded", app.waitFor(() -> screen.items.size() == 2));
        app.start.screenshot(screen, "moments-mine");
        RecyclerView.ViewHolder row = screen.view.recycler.findViewHolderForAdapterPosition(1);
        row.itemView.findViewById(R.id.actionFav).performClick();
        // The save is checked on the server's stored post: its favorites map must gain the current
        // user's id as a key.
        assertTrue("not saved", app.waitFor(() -> post.favorites.containsKey(app.me.userID)));
        // Drawables loaded from the same resource share one ConstantState, so the check below
        // compares the button's left compound drawable with the filled favourite icon through that
        // shared state.
        android.graphics.drawable.Drawable.ConstantState filled = screen.getDrawable(R.mipmap.icon_moments_favorite).getConstantState();
        assertTrue("favourite icon not filled", app.waitFor(() -> ((android.widget.TextView) screen.view.recycler
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.actionFav)).getCompoundDrawables()[0].getConstantState() == filled));
    }

    @Test
    public void managesTheRowThatMovedUpAfterADelete() throws Exception {
        app.assumeBound(R.layout.activity_my_moments);
        Moments.add(app, app.me, "older");
        Moments.add(app, app.me, "newer");

        MyMomentsActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), MyMomentsActivity.class));
        // Two posts give three items, so positions 1 and 2 are the two post rows.
        assertTrue("not loaded", app.waitFor(() -> screen.items.size() == 3));
        // The delete button opens a list dialog; choosing its entry 1 and then confirming in the
        // CommonDialog removes the row, after which the list is one item shorter.
        screen.view.recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.actionDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((CommonDialog) ShadowDialog.getLatestDialog()).getMainView().confirm.performClick();
        assertTrue("row stays", app.waitFor(() -> screen.items.size() == 2));

        // Once the list settles, the row now at position 1 is the post that moved up; tapping its
        // delete button must open a new dialog rather than leave the earlier one as the latest.
        app.idle();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        screen.view.recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.actionDelete).performClick();
        assertTrue("manage menu not shown", ShadowDialog.getLatestDialog() != confirm);
    }
}
