/*
 * Robolectric tests for chat backgrounds against the local server: a background for one chat set
 * from that chat's info page, an account-wide one set from general settings, a reset to the
 * default while the app server is unreachable, and a custom image upload that spans a page
 * recreation. Views are found by id name and laid out through ChatInputScreenTest's view and
 * layout helpers. Pages opened by a click are read with StartApp.nextStarted and launched by the
 * test. Results are checked on screen and in the server store or the account record app.me.
 */
package io.openim.android.ouiconversation;

import static io.openim.android.ouiconversation.ChatInputScreenTest.layout;
import static io.openim.android.ouiconversation.ChatInputScreenTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.StartApp;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.ui.ChatInfoActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.vm.ContactListVM;

/** Chat backgrounds: one chat's own (from its settings page) and the global one (from the general settings). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ChatBackgroundScreenTest {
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
     * Opens a one-to-one chat with the second account and waits until the view model has a
     * conversation id before handing back the controller.
     */
    private ActivityController<ChatActivity> openChat() {
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                        .putExtra("Id", app.other.userID).putExtra("name", app.other.nickname)).setup().visible();
        assertTrue("conversation", app.waitFor(() -> chat.get().vm.conversationID != null));
        return chat;
    }

    /** On the background page the start screen opened: picks the first server preset and applies it. */
    private String pickFirstPreset(Activity from) {
        // The page passed as from must just have started the background page; the test launches it
        // from that intent.
        ChatBackgroundActivity page = app.launch(StartApp.nextStarted(from));
        RecyclerView grid = (RecyclerView) view(page, "recyclerChatBackgrounds");
        // Waits for more than one grid item because the click below targets child 1.
        assertTrue("presets", app.waitFor(() -> grid.getAdapter().getItemCount() > 1));
        // RecyclerView creates no child views until it is laid out, so the grid is laid out first
        // with 1400 passed to the helper; without this, getChildAt(1) would be null.
        layout(grid, 1400);
        grid.getChildAt(1).performClick();
        ChatBackgroundPreviewActivity preview = app.launch(StartApp.nextStarted(page));
        view(preview, "btnApply").performClick();
        assertTrue("applied", app.waitFor(preview::isFinishing));
        // Child 1 is taken as the first server preset, whose stored entry is index 0; element 1 of
        // that entry is returned, and globalBackground compares it with the account's background
        // URL.
        return app.server.store().chatBackgrounds.get(0)[1];
    }

    @Test
    public void oneChatsOwnBackground() throws Exception {
        ActivityController<ChatActivity> chat = openChat();
        // A new chat starts with no background image.
        assertTrue(chat.get().view.chatBg.getDrawable() == null);
        BaseApp.inst().putVM(new ContactListVM());
        view(chat.get(), "more").performClick();
        ChatInfoActivity info = app.launch(StartApp.nextStarted(chat.get()));
        assertTrue(app.waitFor(() -> info.vm.conversationInfo.getValue() != null));
        view(info, "setChatBackground").performClick();
        pickFirstPreset(info);

        // The chat is paused and resumed so that it shows the background chosen on the pages that
        // were on top of it.
        chat.pause().resume();
        assertTrue("chat shows it", app.waitFor(() -> chat.get().view.chatBg.getDrawable() != null));
        app.start.screenshot(chat.get(), "chat-background-own");
        // Only this chat: the account's background is unchanged.
        assertEquals(null, app.me.chatBackgroundUrl);
    }

    @Test
    public void globalBackground() throws Exception {
        GeneralSettingsActivity settings = app.launch(new Intent(RuntimeEnvironment.getApplication(),
                GeneralSettingsActivity.class));
        view(settings, "rowChatBackground").performClick();
        String url = pickFirstPreset(settings);
        // Saved on the account on the server side: chatBackgroundUrl must become the preset value
        // returned above.
        assertTrue("saved for the account", app.waitFor(() -> url.equals(app.me.chatBackgroundUrl)));

        ActivityController<ChatActivity> chat = openChat();
        // A chat opened afterwards, with no background of its own, shows the account's background.
        assertTrue("chat shows it", app.waitFor(() -> chat.get().view.chatBg.getDrawable() != null));
    }

    /** Back to the default for the account while the app server can't be reached: the waiting dialog and the page close. */
    @Test
    public void defaultBackgroundWithServerUnreachable() {
        ChatBackgroundPreviewActivity preview = app.launch(new Intent(RuntimeEnvironment.getApplication(),
                ChatBackgroundPreviewActivity.class).putExtra("default_background", true));
        // The app API URL is switched after the page has opened, to a loopback address on port 1
        // where nothing is expected to listen; commit writes it synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedPreference", Context.MODE_PRIVATE).edit()
                .putString("APP_API_URL", "http://127.0.0.1:1/").commit();
        // The API client is reset so the next request is built with the new URL instead of a
        // cached client.
        AppApiClient.resetInstance();
        view(preview, "btnApply").performClick();
        assertTrue("page closed", app.waitFor(preview::isFinishing));
        // On the failure path the waiting dialog must be dismissed as well as the page closed.
        assertNull("waiting dialog", StartApp.showingDialog());
    }

    /** The page rotated while the picked image uploads: the image is saved for the account and reported saved. */
    @Test
    public void customImageSavedWhenRotatedDuringUpload() throws Exception {
        ActivityController<ChatBackgroundActivity> page = Robolectric.buildActivity(ChatBackgroundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatBackgroundActivity.class)).setup().visible();
        // Writes an 8 by 8 PNG to the cache dir for onCroppedImage to upload.
        java.io.File image = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The server answers the upload only after the page was recreated.
        synchronized (app.server.store()) {
            // The crop callback is given the old instance, and the recreate in the same block
            // means the upload finishes on the new one.
            ChatBackgroundActivity.onCroppedImage(page.get(), image.getPath());
            page.recreate();
        }
        // Waits for any toast, then requires it to be the saved message from the new instance's
        // resources.
        assertTrue("no message", app.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null));
        assertEquals(page.get().getString(com.jieqiunvshen.app.R.string.chat_bg_saved),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After the upload, the account record must hold a non-empty background URL.
        assertTrue("not saved for the account", app.me.chatBackgroundUrl != null && !app.me.chatBackgroundUrl.isEmpty());
    }
}
