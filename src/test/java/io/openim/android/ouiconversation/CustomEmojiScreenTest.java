package io.openim.android.ouiconversation;

import static io.openim.android.ouiconversation.ChatInputScreenTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouiconversation.entity.CustomEmoji;
import io.openim.android.ouiconversation.ui.emoji.CustomEmojiManageActivity;
import io.openim.android.ouicore.widget.CommonDialog;
import io.realm.Realm;

/**
 * The saved-sticker page: lists the stickers stored on the phone, newest first; a selected one is deleted after confirming.
 * The chat's emoji panel: the built-in emoji, then the stickers; a tapped sticker is sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class CustomEmojiScreenTest {
    private final LoggedInApp app = new LoggedInApp();

    @Before
    public void setUp() {
        app.begin();
    }

    @After
    public void tearDown() {
        app.end();
    }

    private static CustomEmoji sticker(String name, long addedTime) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(android.graphics.Color.MAGENTA);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CustomEmoji emoji = new CustomEmoji();
        emoji.url = file.getPath();
        emoji.width = 8;
        emoji.height = 8;
        emoji.addedTime = addedTime;
        return emoji;
    }

    private static int stored() {
        Realm.init(RuntimeEnvironment.getApplication());
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(CustomEmoji.class).findAll().size();
        }
    }

    @Test
    public void listsAndDeletesASticker() throws Exception {
        CustomEmoji older = sticker("older", 1000);
        CustomEmoji newer = sticker("newer", 2000);
        Realm.init(RuntimeEnvironment.getApplication());
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.delete(CustomEmoji.class);
                r.insertOrUpdate(Arrays.asList(older, newer));
            });
        }

        CustomEmojiManageActivity page = app.launch(new Intent(RuntimeEnvironment.getApplication(), CustomEmojiManageActivity.class));
        LinearLayout root = (LinearLayout) page.view.getRoot();
        // The page adds its bar (title, delete) and then its grid below the layout's own views.
        RecyclerView grid = (RecyclerView) root.getChildAt(root.getChildCount() - 1);
        TextView delete = (TextView) ((ViewGroup) root.getChildAt(root.getChildCount() - 2)).getChildAt(1);
        layout(grid, 1200);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertFalse("nothing selected", delete.isEnabled());

        // The newest is first: select it and delete it.
        grid.getChildAt(0).performClick();
        assertTrue(delete.isEnabled());
        delete.performClick();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        dialog.getMainView().confirm.performClick();
        app.idle();

        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(1, stored());
        assertFalse(delete.isEnabled());
        Realm.init(RuntimeEnvironment.getApplication());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(older.url, realm.where(CustomEmoji.class).findAll().get(0).url);
        }
    }

    @Test
    public void aStickerIsSentFromTheChatEmojiPanel() throws Exception {
        io.openim.android.ouiconversation.ui.ChatActivity chat = ChatInputScreenTest.openChat(app);
        CustomEmoji wave = sticker("wave", 1000);
        Realm.init(RuntimeEnvironment.getApplication());
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.delete(CustomEmoji.class);
                r.insertOrUpdate(wave);
            });
        }
        java.util.List<io.openim.android.sdk.models.Message> got = app.otherReceives(m -> m.getContentType() == 102);
        ChatInputScreenTest.view(chat, "emojiBtn").performClick();
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) ChatInputScreenTest.view(chat, "emojiViewPager");
        layout(pager, 440);
        RecyclerView builtIn = (RecyclerView) pager.getChildAt(0);
        assertTrue("built-in emoji shown", builtIn.getChildCount() > 0
                && ((TextView) builtIn.getChildAt(0)).getText().length() > 0);
        app.start.screenshot(chat, "chat-emoji-built-in");

        ((ViewGroup) ChatInputScreenTest.view(chat, "emojiViewTab")).getChildAt(1).performClick();
        app.idle();
        layout(pager, 440);
        RecyclerView stickers = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView page = (RecyclerView) pager.getChildAt(i);
            if (!(page.getAdapter() instanceof io.openim.android.ouiconversation.widget.EmojiGridAdapter)) {
                stickers = page;
            }
        }
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        assertEquals(1, stickers.getAdapter().getItemCount());
        app.start.screenshot(chat, "chat-emoji-stickers");
        stickers.getChildAt(0).performClick();
        assertTrue("sticker sent", app.waitFor(() -> got.size() == 1));
    }
}
