/*
 * Saves one text favourite in the server store through the list test's helper, then opens the
 * favourites list and taps its only row. The tap must start the detail screen. The test launches
 * that intent itself and checks that the text box is visible and holds the saved text. It also
 * checks that the source line contains the sender nickname the helper writes. Each test begins and
 * ends its own signed-in session.
 */
package com.lorvovo.chat.ui.user;

import static org.junit.Assert.assertEquals;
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

import io.openim.android.ouicontact.LoggedInApp;

/** A saved message opened from the list shows its sender and its text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MessageFavoriteDetailTest {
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
    public void showsTheSavedMessage() {
        app.assumeBound(R.layout.activity_message_favorite_list, R.layout.activity_message_favorite_detail);
        MessageFavoriteListTest.favorite(app, 101, "明天上午十点开会", null);

        MessageFavoriteListActivity list = app.launch(new Intent(RuntimeEnvironment.getApplication(), MessageFavoriteListActivity.class));
        // The wait needs exactly one row and loading cleared, so the click below acts on the
        // loaded item and not on an empty list.
        assertTrue("not loaded", app.waitFor(() -> list.items.size() == 1 && !list.loading));
        list.onItemClicked(list.items.get(0));
        // Under Robolectric the click only records the started intent, so the detail screen exists
        // only once the test launches that intent below.
        Intent opened = StartApp.nextStarted(list);
        assertEquals(MessageFavoriteDetailActivity.class.getName(), opened.getComponent().getClassName());

        MessageFavoriteDetailActivity screen = app.launch(opened);
        assertEquals(View.VISIBLE, screen.view.contentText.getVisibility());
        assertEquals("明天上午十点开会", screen.view.contentText.getText().toString());
        assertTrue(screen.view.sourceLine.getText().toString().contains("Bob"));
    }
}
