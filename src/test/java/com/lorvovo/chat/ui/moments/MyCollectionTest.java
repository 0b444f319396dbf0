/*
 * Seeds one of the other account's posts with the user's favourite already in it, then opens
 * MyCollectionActivity. The test checks that the post is listed, then removes it from the
 * collection with its row's button. The removal must empty both the post's favourites map and the
 * screen's items.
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

/** The saved moments are listed, and one is taken out of the collection. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MyCollectionTest {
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
    public void listsSavedMomentsAndRemovesOne() throws Exception {
        app.assumeBound(R.layout.activity_my_collection);
        Moments.befriend(app);
        Store.Moment post = Moments.add(app, app.other, "收藏的菜谱");
        // The favourite is written straight into the post's favourites map, keyed by the user's id
        // with a time value, so the collection holds one item without a save through the app.
        post.favorites.put(app.me.userID, System.currentTimeMillis());

        MyCollectionActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        assertTrue("not loaded", app.waitFor(() -> screen.items.size() == 1));
        // The collection has no leading item, so the post is at position 0.
        RecyclerView.ViewHolder row = screen.view.recycler.findViewHolderForAdapterPosition(0);
        // In this screen actionDelete removes only the favourite; the test checks the favourites
        // map, not the post itself.
        row.itemView.findViewById(R.id.actionDelete).performClick();
        assertTrue("not removed", app.waitFor(() -> post.favorites.isEmpty()));
        assertTrue(app.waitFor(() -> screen.items.isEmpty()));
    }
}
