/*
 * Fills in ComplaintSubmitActivity as a user would and checks what the local server stores. A
 * first submit with no screenshots must store nothing. Then each grid's add cell is tapped, and
 * pickImage answers the picker with a small PNG written into the cache dir. After a description
 * and a URL are entered, submit must finish the screen. It must leave one complaint whose fields
 * carry the intent extras, the typed texts and the uploaded screenshot paths.
 */
package com.lorvovo.chat.ui.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import io.openim.android.ouicontact.LoggedInApp;
import localserver.Store;

/** Report a user: a screenshot for each grid, a description, submit; the server keeps the report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ComplaintSubmitTest {
    private final LoggedInApp app = new LoggedInApp();

    @Before
    public void setUp() {
        app.begin();
    }

    @After
    public void tearDown() {
        app.end();
    }

    /** Answers the picker the screen opened last with one image file. */
    private void pickImage(ComplaintSubmitActivity screen, String name) throws Exception {
        // The file lives in the screen's cache dir; the picker result only points to its path.
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×40 PNG is enough content for the upload.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(screen);
        // The picker itself never runs: the pending startActivityForResult request is taken from
        // the shadow and answered directly.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        LocalMedia media = LocalMedia.generateLocalMedia(file.getAbsolutePath(), "image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The result is returned against the request's own intent, so the screen matches it to its
        // pending request, as RESULT_OK with a one-item selection list.
        shadow.receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // Lets the screen handle the result on the main looper before the grids are read.
        app.idle();
    }

    @Test
    public void reportWithScreenshotsAndDescription() throws Exception {
        ComplaintSubmitActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), ComplaintSubmitActivity.class)
                .putExtra("complaintType", 1)
                .putExtra("targetChatUserId", app.other.userID)
                .putExtra("reasonValue", "3")
                .putExtra("reasonLabel", "骚扰广告"));
        // The label extra is shown as given; the reason value "3" is only sent at submit.
        assertEquals("骚扰广告", screen.view.reasonText.getText().toString());

        // Without screenshots the form is refused before anything is sent.
        screen.view.submitBtn.performClick();
        assertTrue(app.server.store().complaints.isEmpty());

        // The add cell of each grid opens the picker (the picker ignores taps within 600 ms of the last).
        app.start.idle(Duration.ofMillis(700));
        // Child 0 of a grid is its add cell while the grid is empty.
        screen.view.accountGrid.getChildAt(0).performClick();
        pickImage(screen, "account.png");
        app.start.idle(Duration.ofMillis(700));
        screen.view.chatGrid.getChildAt(0).performClick();
        pickImage(screen, "chat.png");
        // Each grid holds one image, which shows each result went to the grid that asked for it.
        assertEquals(1, screen.accountImages.size());
        assertEquals(1, screen.chatImages.size());

        screen.view.description.setText("他一直发送广告链接，还冒充客服要我转账。");
        screen.view.illegalUrl.setText("http://example.invalid/ad");
        app.start.screenshot(screen, "complaint-submit");
        screen.view.submitBtn.performClick();
        // Submit uploads and posts asynchronously; the screen finishing marks success.
        assertTrue("the report was not sent", app.waitFor(screen::isFinishing));

        // Exactly one complaint is stored, because the refused first submit stored nothing.
        assertEquals(1, app.server.store().complaints.size());
        Store.Complaint complaint = app.server.store().complaints.get(0);
        Map<String, String> fields = complaint.fields;
        assertEquals(app.me.userID, complaint.userID);
        assertEquals("1", fields.get("type"));
        assertEquals(app.other.userID, fields.get("target_chat_user_id"));
        assertEquals("3", fields.get("reason"));
        assertEquals("他一直发送广告链接，还冒充客服要我转账。", fields.get("description"));
        assertEquals("http://example.invalid/ad", fields.get("illegal_url"));
        // After upload the screenshot fields hold server file paths; only their "/files/" part is
        // checked.
        assertTrue(fields.get("target_account_screenshots").contains("/files/"));
        assertTrue(fields.get("chat_screenshots").contains("/files/"));
    }
}
