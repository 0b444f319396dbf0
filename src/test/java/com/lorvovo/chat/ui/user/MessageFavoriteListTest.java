/*
 * Drives the favourites list through one scenario against the local server store. Two favourites
 * are seeded and filtered with the image and all tabs, then a search narrows them. The text
 * favourite is then forwarded and deleted through selection mode. The static favorite helper
 * writes records straight into the store, and the detail test in this package reuses it. Results
 * arrive asynchronously, so after each action the test polls until the item count settles and
 * loading is false.
 */
package com.lorvovo.chat.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.StartApp;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.im.ImConnectionGate;
import io.openim.android.ouicore.utils.Obs;
import localserver.Store;

/** The saved messages are filtered, searched, forwarded to a friend and deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MessageFavoriteListTest {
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
     * Builds a favourite owned by the signed-in user and sent by the other account in their
     * one-to-one conversation, then stores it under a fresh id. clientMsgId is derived from that
     * id, so id 5 gives "msg-5". The original send time is fixed and createTime is the current
     * clock. json may be null, as it is for the text items here.
     */
    static Store.Favorite favorite(LoggedInApp app, int type, String text, String json) {
        Store.Favorite f = new Store.Favorite();
        f.id = app.server.store().nextId();
        f.userID = app.me.userID;
        f.clientMsgId = "msg-" + f.id;
        f.conversationId = "si_" + app.me.userID + "_" + app.other.userID;
        f.conversationType = 1;
        f.senderId = app.other.userID;
        f.senderNickname = "Bob";
        f.messageType = type;
        f.text = text;
        f.json = json;
        f.originalSendTime = 1_700_000_000_000L;
        f.createTime = System.currentTimeMillis();
        app.server.store().favorites.put(f.id, f);
        return f;
    }

    @Test
    public void filtersSearchesForwardsAndDeletes() {
        app.assumeBound(R.layout.activity_message_favorite_list);
        Store.Favorite text = favorite(app, 101, "明天上午十点开会", null);
        // The second favourite has type 102 and a picture URL on the local server, and the image
        // tab must keep only this one.
        favorite(app, 102, "[图片]", "{\"picture\":{\"sourceUrl\":\"" + app.server.url() + "files/none.png\"}}");

        MessageFavoriteListActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), MessageFavoriteListActivity.class));
        // Both seeded items must be loaded before any filter is tried, or the counts below could
        // come from the empty initial state.
        assertTrue("not loaded", app.waitFor(() -> screen.items.size() == 2 && !screen.loading));

        screen.view.tabImages.performClick();
        assertTrue("no image filter", app.waitFor(() -> screen.items.size() == 1 && !screen.loading));
        assertEquals(Integer.valueOf(102), screen.items.get(0).getMessageType());
        screen.view.tabAll.performClick();
        assertTrue(app.waitFor(() -> screen.items.size() == 2 && !screen.loading));

        // The search runs on the all tab, and only the text favourite contains the term, so
        // exactly one item must remain.
        screen.view.searchInput.setText("开会");
        assertTrue("no search", app.waitFor(() -> screen.items.size() == 1 && !screen.loading));
        MessageFavoriteItemVo found = screen.items.get(0);
        assertEquals("明天上午十点开会", found.getContentText());

        // Forward the found message to Bob, one message at a time, over the connected IM client.
        ImConnectionGate.getInstance().markConnected();
        // Selection mode is entered through the static helper with a fresh popup, and only the
        // found item is toggled, so forwarding acts on one message.
        MessageFavoriteListActivity.enterSelectionMode(screen, new PopupWindow(screen));
        screen.toggleSelection(found);
        screen.view.btnForward.performClick();
        Dialog menu = StartApp.showingDialog();
        menu.findViewById(R.id.forward_one_by_one).performClick();
        // The picked contact arrives as an Obs message carrying a one-element MultipleChoice for
        // the other account, and the toast reporting one forwarded message shows the send
        // finished.
        Obs.newMessage(10002, Collections.singletonList(new MultipleChoice(app.other.userID)));
        assertTrue("not forwarded", app.waitFor(() -> "已转发 1 条消息".equals(ShadowToast.getTextOfLatestToast())));

        // Then delete it.
        MessageFavoriteListActivity.enterSelectionMode(screen, new PopupWindow(screen));
        // Selection mode is entered and the item toggled again before deleting, instead of relying
        // on whatever state the forward flow left.
        screen.toggleSelection(found);
        screen.view.btnDelete.performClick();
        // Deletion is checked in the server store: the text favourite's id is gone and only the
        // image favourite remains.
        assertTrue("not deleted", app.waitFor(() -> !app.server.store().favorites.containsKey(text.id)));
        assertEquals(1, app.server.store().favorites.size());
    }
}
