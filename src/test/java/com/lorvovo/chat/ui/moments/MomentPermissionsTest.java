/*
 * Seeds two of the user's own posts and opens the moments feed. The actionDelete button on a
 * post's row opens a manage menu: entry 0 leads to a permissions dialog and entry 1 leads to a
 * delete confirm. The test changes a permission, deletes the newer post, then deletes the older
 * post after it moves up to the same position. This checks that the row's controls act on the post
 * now shown there.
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
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import io.openim.android.ouicontact.LoggedInApp;
import localserver.Store;

/** A post's owner turns likes off from the post's manage menu, then deletes the post from it, then the post moved up into its place. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MomentPermissionsTest {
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
    public void turnsLikesOffFromTheManageMenu() throws Exception {
        app.assumeBound(R.layout.activity_moments);
        // Added before post, so it is the older of the two; the newer post is the one shown at
        // position 1 first.
        Store.Moment older = Moments.add(app, app.me, "older");
        Store.Moment post = Moments.add(app, app.me, "只给朋友看");

        MomentsActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), MomentsActivity.class));
        // The feed loads three items: the two posts plus one more item at position 0.
        assertTrue("feed not loaded", app.waitFor(() -> screen.items.size() == 3));
        RecyclerView.ViewHolder row = screen.view.recycler.findViewHolderForAdapterPosition(1);
        row.itemView.findViewById(R.id.actionDelete).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Passing a null view is enough here, since the list's click handling takes the position;
        // entry 0 opens the permissions dialog.
        menu.getListView().performItemClick(null, 0, 0);

        // The condition waits for a dialog other than the menu, so it cannot pass on the menu
        // itself.
        assertTrue("permissions not shown", app.waitFor(() -> ShadowDialog.getLatestDialog() != menu
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog permissions = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = permissions.getListView();
        // Toggles option 2 in the permissions list, and the positive button then saves the choice.
        options.performItemClick(null, 2, 2);
        permissions.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The save is checked on the store's post, reading allowLike as "1".
        assertTrue("not saved", app.waitFor(() -> "1".equals(post.allowLike)));
        // Once the save lands, allowComment reads "0".
        assertEquals("0", post.allowComment);

        // The same menu's second entry deletes the post after the confirm; its row leaves the feed.
        screen.view.recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.actionDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((io.openim.android.ouicore.widget.CommonDialog) ShadowDialog.getLatestDialog()).getMainView().confirm.performClick();
        // The feed drops from three items to two, and the store no longer holds the deleted post.
        assertTrue("row stays", app.waitFor(() -> screen.items.size() == 2));
        assertTrue(!app.server.store().moments.containsKey(post.id));

        // The post that moved up into its place is deleted from its own manage control.
        app.idle();
        // Keeps the latest dialog, the delete confirm, so the next check can tell whether the
        // click opened a new dialog.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // Position 1 now holds the older post, which moved up after the delete.
        screen.view.recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.actionDelete).performClick();
        assertTrue("manage menu not shown", ShadowDialog.getLatestDialog() != confirm);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((io.openim.android.ouicore.widget.CommonDialog) ShadowDialog.getLatestDialog()).getMainView().confirm.performClick();
        // Deleting the older post leaves only the one item that sits at position 0.
        assertTrue("second row stays", app.waitFor(() -> screen.items.size() == 1));
        assertTrue(!app.server.store().moments.containsKey(older.id));
    }
}
