/*
 * Drives the media preview screen under Robolectric against a local server and an in-memory media
 * store. setUp signs in through LoggedInApp and registers DeviceMediaStore under the MediaStore
 * authority, so a saved picture lands in its rows map and in a cache file the test can read back.
 * tearDown ends the session. The two preview tests fill PreviewMediaVM through Easy.installVM
 * before they launch PreviewMediaActivity, because the screen takes its list and start index from
 * that view model. The chat test instead sends an image from the other user's client and taps it
 * inside ChatActivity.
 */
package io.openim.android.ouiconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;

/**
 * Pictures in full screen: the list and start come from the view model; next moves on; save stores the shown one.
 * A tap on a picture in the chat opens it over the chat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class PreviewMediaScreenTest {
    /**
     * Holds the signed-in session, the local server and the second user's client; begin and end
     * bracket each test.
     */
    private final LoggedInApp app = new LoggedInApp();

    /** The device's media store: rows in memory, their files in the app's cache. */
    public static final class DeviceMediaStore extends ContentProvider {
        /**
         * Keyed by the row Uri's string and holding a copy of the inserted values, with later
         * updates merged in; browseAndSave reads it to check the single saved row.
         */
        final Map<String, ContentValues> rows = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Query and type lookups carry no state here; only insert, update and delete touch the
         * rows map.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Row ids count up from the map size, so the first insert gets last path segment 1 and
            // its bytes go to the cache file media-1.
            Uri row = Uri.withAppendedPath(uri, String.valueOf(rows.size() + 1));
            rows.put(row.toString(), new ContentValues(values));
            // What is written to the row goes to its file.
            Shadows.shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try {
                    // The supplier cannot throw a checked exception, so a missing cache file
                    // location is rethrown as IllegalStateException.
                    return new FileOutputStream(file(row));
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return row;
        }

        /**
         * Reports 1 only when a row with exactly that Uri string was held.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return rows.remove(uri.toString()) == null ? 0 : 1; }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            // Merges the new values into the stored copy, so a later IS_PENDING change shows up in
            // rows; an unknown Uri reports 0 rows changed.
            ContentValues row = rows.get(uri.toString());
            if (row == null) return 0;
            row.putAll(values);
            return 1;
        }

        /**
         * Maps a row Uri to its backing cache file by the last path segment, the same naming the
         * output stream supplier writes to.
         */
        File file(Uri uri) {
            return new File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment());
        }
    }

    private DeviceMediaStore mediaStore;

    @Before
    public void setUp() {
        app.begin();
        // Robolectric creates the provider and binds it to MediaStore.AUTHORITY, so resolver calls
        // on MediaStore Uris reach this instance.
        mediaStore = Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        app.end();
    }

    /**
     * Encodes a 40x30 PNG of one color, stores it on the local server under name, and returns its
     * URL as the server url plus files/<id>/<name>; the color is what browseAndSave later reads
     * back from the saved file.
     */
    private String picture(String name, int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        String id = app.server.store().putFile(name, "image/png", out.toByteArray());
        return app.server.url() + "files/" + id + "/" + name;
    }

    @Test
    public void browseAndSave() throws Exception {
        // Skipped rather than failed when the generated data-binding mapper class is absent,
        // because the preview layout cannot inflate without it.
        assumeTrue("data-binding mapper is not built yet", ShootScreenTest.dataBindingBuilt());
        List<PreviewMediaVM.MediaData> list = new ArrayList<>();
        // One distinct color per page, so a single pixel of the saved file tells which page was
        // saved.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            PreviewMediaVM.MediaData data = new PreviewMediaVM.MediaData("p" + i);
            data.mediaUrl = picture("p" + i + ".png", colors[i]);
            list.add(data);
        }
        // As a moments or chat screen does before it opens the preview.
        Easy.installVM(PreviewMediaVM.class).preview(list, 1);
        // Start index 1 shows the second of three pages first, hence pager item 1 and the label
        // 2/3.
        PreviewMediaActivity preview = (PreviewMediaActivity) app.start.launch(
                new Intent(RuntimeEnvironment.getApplication(), PreviewMediaActivity.class));
        assertEquals(1, preview.view.pager.getCurrentItem());
        assertEquals("2/3", preview.view.previewPosition.getText().toString());

        // Next from the middle page reaches the last one; 50 ms of idle lets the page change
        // settle before the label and controls are read.
        preview.view.previewNext.performClick();
        app.start.idle(java.time.Duration.ofMillis(50));
        assertEquals("3/3", preview.view.previewPosition.getText().toString());
        assertEquals(View.INVISIBLE, preview.view.previewNext.getVisibility());
        assertEquals(View.GONE, preview.view.previewFavoriteWrap.getVisibility());

        // Saving finishes asynchronously with a toast starting with "Saved to"; runUntil polls for
        // it for up to 10 seconds.
        preview.view.downloadWrap.performClick();
        assertTrue("saved", app.start.runUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Saved to"), 10_000));
        app.start.screenshot(preview, "chat-preview-media");
        // One row shows a single insert, IS_PENDING of 0 shows the row was released after writing,
        // and a blue first pixel shows the third picture, the one on screen, was saved.
        assertEquals(1, mediaStore.rows.size());
        Uri saved = Uri.parse(mediaStore.rows.keySet().iterator().next());
        assertEquals(0, (int) mediaStore.rows.get(saved.toString()).getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        byte[] bytes = java.nio.file.Files.readAllBytes(mediaStore.file(saved).toPath());
        Bitmap stored = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(Color.BLUE, stored.getPixel(0, 0));

        // Close ends the screen, so the activity must be finishing afterwards.
        preview.view.previewClose.performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void onlyTheShownVideoPlays() throws Exception {
        assumeTrue("data-binding mapper is not built yet", ShootScreenTest.dataBindingBuilt());
        PreviewMediaVM.MediaData video = new PreviewMediaVM.MediaData("v");
        // No file is stored on the server for this URL; the test checks only the play state, not
        // the content.
        video.mediaUrl = app.server.url() + "files/v/clip.mp4";
        video.isVideo = true;
        PreviewMediaVM.MediaData picture = new PreviewMediaVM.MediaData("p");
        picture.mediaUrl = picture("p.png", Color.RED);
        List<PreviewMediaVM.MediaData> list = new ArrayList<>();
        list.add(video);
        list.add(picture);
        // Start index 1 shows the picture, so the video page is built beside it without being
        // current.
        Easy.installVM(PreviewMediaVM.class).preview(list, 1);
        PreviewMediaActivity preview = (PreviewMediaActivity) app.start.launch(
                new Intent(RuntimeEnvironment.getApplication(), PreviewMediaActivity.class));
        android.widget.VideoView player = null;
        // Finds the video page by its shape: a pager child that is a ViewGroup with more than one
        // child, whose second child is taken as the VideoView; if several match, the last one
        // wins.
        for (int i = 0; i < preview.view.pager.getChildCount(); i++) {
            View page = preview.view.pager.getChildAt(i);
            if (page instanceof android.view.ViewGroup && ((android.view.ViewGroup) page).getChildCount() > 1) {
                player = (android.widget.VideoView) ((android.view.ViewGroup) page).getChildAt(1);
            }
        }
        // The video next to the shown picture waits; it plays while shown, and again when shown again.
        assertTrue(player != null && !player.isPlaying());
        // Previous brings the video into view and it plays, next leaves it and it stops, and
        // previous again starts it once more.
        preview.view.previewPrevious.performClick();
        assertTrue(player.isPlaying());
        preview.view.previewNext.performClick();
        assertTrue(!player.isPlaying());
        preview.view.previewPrevious.performClick();
        assertTrue(player.isPlaying());
    }

    @Test
    public void tapOnAChatPictureOpensThePreview() throws Exception {
        // A green 40x30 PNG in the cache, from which the other user's client builds an image
        // message by full path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GREEN);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        io.openim.android.sdk.models.Message image = app.otherClient.messageManager.createImageMessageFromFullPath(file.getPath());
        // The IM listeners the chat screen registers with (the app starts them with the IM SDK).
        io.openim.android.ouicore.im.IMEvent.getInstance().init();
        // The chat with the other user is opened after IMEvent is initialised, so its listeners
        // are in place when the message arrives.
        io.openim.android.ouiconversation.ui.ChatActivity chat = ChatInputScreenTest.openChat(app);
        // otherCall waits for the send to finish, with this callback relaying onError and
        // onSuccess to the waiting cb; the image is addressed to me.
        app.<io.openim.android.sdk.models.Message>otherCall(cb -> app.otherClient.messageManager.sendMessage(
                new io.openim.android.sdk.listener.OnMsgSendCallback() {
                    @Override
                    public void onError(int code, String error) {
                        cb.onError(code, error);
                    }

                    @Override
                    public void onSuccess(io.openim.android.sdk.models.Message message) {
                        cb.onSuccess(message);
                    }
                }, image, app.me.userID, null, null));
        // Waits until the chat's message list holds exactly the one received image.
        assertTrue("received", app.waitFor(() -> chat.vm.messages.val().size() == 1));

        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView)
                ChatInputScreenTest.view(chat, "recyclerView");
        // Lays the list out at height 1400 so that row 0 has a view holder before it is looked up.
        ChatInputScreenTest.layout(list, 1400);
        // The bubble is found by the id name "content" through getIdentifier; tapping it adds
        // overlay_media_host inside the chat instead of starting a new activity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(
                chat.getResources().getIdentifier("content", "id", chat.getPackageName())).performClick();
        View host = chat.findViewById(io.openim.android.ouiconversation.R.id.overlay_media_host);
        assertTrue("preview shown", host != null && host.isShown());
        // Idles so the overlay's layout pass has run before its sizes are compared.
        app.idle();
        // Full-screen dim and media, a close control with a size, the actions in one row.
        int height = chat.getWindow().getDecorView().getHeight();
        // Both host and dim match the decor view height, so they cover the whole window.
        assertEquals(height, host.getHeight());
        assertEquals(height, chat.findViewById(io.openim.android.ouiconversation.R.id.overlay_dim).getHeight());
        View close = chat.findViewById(io.openim.android.ouiconversation.R.id.preview_close);
        assertTrue("close shown", close.isShown() && close.getWidth() > 0);
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) chat.findViewById(
                io.openim.android.ouiconversation.R.id.preview_actions)).getOrientation());
        app.start.screenshot(chat, "chat-image-preview");
        // Closing removes the host view entirely, so waitFor polls until findViewById returns
        // null.
        close.performClick();
        assertTrue("closed", app.waitFor(() -> chat.findViewById(io.openim.android.ouiconversation.R.id.overlay_media_host) == null));
    }
}
