/*
 * Calls the app-wide favourite handler directly with one text message item, with no chat screen
 * involved. It checks both the callback and what reached the server store. The callback puts
 * either the saved count or the error string into a single AtomicReference. One wait therefore
 * covers both outcomes, and the equality check tells them apart: a count of 1 passes, and an error
 * string fails.
 */
package com.lorvovo.chat.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.MessageFavoriteItem;
import io.openim.android.ouicore.loader.MessageFavoriteHandler;
import localserver.Store;

/** A message picked in a chat is saved to the user's favourites through the app's handler. */
@RunWith(RobolectricTestRunner.class)
public class MessageFavoriteSaveTest {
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
    public void savesAMessageFromAChat() {
        MessageFavoriteItem item = new MessageFavoriteItem();
        item.clientMsgId = "msg-1";
        item.messageType = 101;
        item.conversationId = "si_" + app.me.userID + "_" + app.other.userID;
        item.conversationType = 1;
        item.senderChatUserId = app.other.userID;
        item.senderNickname = "Bob";
        item.contentText = "明天上午十点开会";
        item.originalSendTime = 1_700_000_000_000L;

        // An atomic holder lets the callback publish its answer to the polling test thread,
        // whichever thread it runs on.
        AtomicReference<Object> answer = new AtomicReference<>();
        BaseApp.inst().getMessageFavoriteHandler().saveFavorites(Collections.singletonList(item),
                new MessageFavoriteHandler.SaveFavoritesCallback() {
                    @Override
                    public void onSuccess(int count) {
                        answer.set(count);
                    }

                    @Override
                    public void onError(String error) {
                        answer.set(error);
                    }
                });
        assertTrue("no answer", app.waitFor(() -> answer.get() != null));
        assertEquals(1, answer.get());

        assertEquals(1, app.server.store().favorites.size());
        // One favourite is asserted above, so the first map value is the one just saved.
        Store.Favorite saved = app.server.store().favorites.values().iterator().next();
        // The owner comes from the session, because the item never carries a user id.
        assertEquals(app.me.userID, saved.userID);
        assertEquals("msg-1", saved.clientMsgId);
        assertEquals("明天上午十点开会", saved.text);
        assertEquals(app.other.userID, saved.senderId);
    }
}
