package com.lorvovo.chat.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

import io.openim.android.ouicontact.LoggedInApp;
import localserver.Store;

/** The backups the user uploaded are listed with their time and size. */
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
        Store.Backup backup = new Store.Backup();
        backup.id = app.server.store().nextId();
        backup.userID = app.me.userID;
        backup.size = 1536;
        backup.url = app.server.url() + "files/backup.zip";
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

        // Restoring is not built in this version; the screen says so.
        row.performClick();
        assertEquals("还原功能待实现", ShadowToast.getTextOfLatestToast());
    }
}
