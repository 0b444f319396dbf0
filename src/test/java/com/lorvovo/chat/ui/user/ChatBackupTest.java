/*
 * Tests the chat backup screen. The other user first sends one text message to the signed-in user,
 * so there is a conversation to export. Confirming must add one backup record for the user to the
 * server store and show the success toast. The zip that the record's url points to has to contain
 * backup.json holding the message text.
 */
package com.lorvovo.chat.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jieqiunvshen.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.Message;
import localserver.Store;

/** Confirming the backup exports the user's chats into a zip and uploads it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ChatBackupTest {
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
    public void exportsAndUploadsTheChats() throws Exception {
        // Bob writes to the user, so the user has one conversation with one message.
        AtomicReference<Object> sent = new AtomicReference<>();
        Message message = app.otherClient.messageManager.createTextMessage("周末一起爬山吗");
        app.otherClient.messageManager.sendMessage(new OnMsgSendCallback() {
            @Override
            public void onError(int code, String error) {
                sent.set(error);
            }

            @Override
            public void onSuccess(Message m) {
                sent.set(m);
            }
        }, message, app.me.userID, null, null);
        assertTrue("not sent", app.waitFor(() -> sent.get() instanceof Message));

        ChatBackupActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), ChatBackupActivity.class));
        // The button counts as done again once it is re-enabled, so the screenshot and the toast
        // check wait for that.
        screen.view.btnConfirm.performClick();
        assertTrue("no backup uploaded", app.waitFor(() -> !app.server.store().backups.isEmpty()));
        assertTrue(app.waitFor(() -> screen.view.btnConfirm.isEnabled()));
        app.start.screenshot(screen, "chat-backup");
        assertEquals(screen.getString(R.string.chat_backup_success), ShadowToast.getTextOfLatestToast());

        Store.Backup backup = app.server.store().backups.get(0);
        assertEquals(app.me.userID, backup.userID);
        // The file ID is the text between "files/" and the next slash. For example, a url ending
        // in "files/7/backup.zip" gives path "7/backup.zip" and ID "7", which is the key in the
        // store's files map.
        String path = backup.url.substring(backup.url.indexOf("files/") + "files/".length());
        String id = path.substring(0, path.indexOf('/'));
        byte[] zip = app.server.store().files.get(id).bytes();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            // The first zip entry has to be backup.json, and its UTF-8 text has to contain the
            // sent message.
            ZipEntry entry = in.getNextEntry();
            assertEquals("backup.json", entry.getName());
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(json, json.contains("周末一起爬山吗"));
        }
    }
}
