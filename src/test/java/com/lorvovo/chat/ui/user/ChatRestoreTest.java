package com.lorvovo.chat.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jieqiunvshen.app.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouicore.widget.CommonDialog;
import localserver.Store;

/** The backups the user uploaded are listed with their time and size; a tapped one is restored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ChatRestoreTest {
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
    public void listsTheUsersBackups() throws Exception {
        // A backup as the backup screen uploads it: a zip holding backup.json.
        String json = "{\"messages\":[{\"text\":\"hello\"}]}";
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("backup.json"));
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        Store.Backup backup = new Store.Backup();
        backup.id = app.server.store().nextId();
        backup.userID = app.me.userID;
        backup.size = 1536;
        backup.url = app.server.url() + "files/" + app.server.store().putFile("backup.zip", "application/zip", zip.toByteArray()) + "/backup.zip";
        backup.createTime = System.currentTimeMillis();
        app.server.store().backups.add(backup);

        ChatRestoreActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), ChatRestoreActivity.class));
        assertTrue("no backup row", app.waitFor(() -> screen.view.recycler.getChildCount() == 1));
        app.start.screenshot(screen, "chat-restore-list");
        View row = screen.view.recycler.getChildAt(0);
        assertEquals(String.format(java.util.Locale.getDefault(), "%.1f KB", 1.5),
                ((TextView) row.findViewById(R.id.backupSize)).getText().toString());
        assertEquals(19, ((TextView) row.findViewById(R.id.backupTime)).getText().length());
        assertEquals(View.GONE, screen.view.emptyHint.getVisibility());

        // Tapping a backup asks first; confirming downloads and unpacks it into the cache.
        row.performClick();
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        app.idle();
        app.start.screenshot(screen, "chat-restore-confirm");
        confirm.getMainView().confirm.performClick();
        assertTrue("no restore result", app.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Backup restored to ")));
        File unpacked = new File(ShadowToast.getTextOfLatestToast().substring("Backup restored to ".length()), "backup.json");
        assertEquals(json, new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));
        assertTrue(unpacked.getCanonicalPath().startsWith(screen.getCacheDir().getCanonicalPath()));
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void sharedRowListenerAsksBeforeRestoring() throws Exception {
        // The shared row listener's restore kind hands the backup to the screen's own row handler.
        ChatRestoreActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), ChatRestoreActivity.class));
        com.lorvovo.chat.api.chatbackup.ChatBackupItemVo item = new com.lorvovo.chat.api.chatbackup.ChatBackupItemVo();
        item.setFileUrl(app.server.url() + "files/none/backup.zip");
        new app.chat.listener.MultiClickListener2(7, screen.adapter, item).onClick(screen.view.recycler);
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue("no confirm dialog", confirm != null && confirm.isShowing());
        assertEquals(screen.getString(R.string.chat_restore_confirm), confirm.getMainView().tips.getText().toString());
    }
}
