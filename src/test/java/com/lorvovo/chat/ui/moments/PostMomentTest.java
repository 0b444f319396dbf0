/*
 * Robolectric tests drive the moment-posting screen against the local server that LoggedInApp
 * runs, then check what reaches the server's store. setUp begins the logged-in app and tearDown
 * ends it, so each test starts with no stored moments. The text test uses one screen for two
 * checks: first it taps publish on an empty post, then on a typed one. The video tests open the
 * screen through openWithVideo, which writes short marker files. Because the markers are small and
 * known, later byte comparisons can show which file came back. The draft test closes the screen,
 * relaunches it, and accepts the restore prompt.
 */
package com.lorvovo.chat.ui.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jieqiunvshen.app.R;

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

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import io.openim.android.ouicontact.LoggedInApp;
import localserver.Store;

/** Posting text as a new moment; an empty post is refused with the code's own message; a video draft is kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class PostMomentTest {
    /**
     * JUnit builds a fresh test instance for every test method, so no LoggedInApp state carries
     * from one test to the next.
     */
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
    public void postsTextAndRefusesAnEmptyPost() throws Exception {
        app.assumeBound(R.layout.activity_post_moment);
        PostMomentActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), PostMomentActivity.class));
        // Publishing with no text and no media must raise the prompt toast and store nothing. The
        // toast is compared as a literal, so any change to its wording breaks this check.
        screen.view.publish.performClick();
        assertEquals("请输入内容或添加图片/视频", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.store().moments.isEmpty());

        screen.view.contentInput.setText("今天天气真好");
        screen.view.publish.performClick();
        // Posting is asynchronous, so waitFor polls until the store holds exactly one moment. Only
        // then is that single entry taken from the map's values.
        assertTrue("not posted", app.waitFor(() -> app.server.store().moments.size() == 1));
        Store.Moment post = app.server.store().moments.values().iterator().next();
        assertEquals("今天天气真好", post.content);
        assertEquals(app.me.userID, post.userID);
        // A successful post also closes the screen, so the test waits for it to finish.
        assertTrue(app.waitFor(screen::isFinishing));
    }

    /** The post screen opened with a video ("VIDEO") and its first frame ("FRAME"). */
    private PostMomentActivity openWithVideo() throws Exception {
        app.assumeBound(R.layout.activity_post_moment);
        // Both files go in the app cache directory. They hold the short markers "VIDEO" and
        // "FRAME", so a restored draft can be matched byte for byte.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        File frame = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.jpg");
        Files.write(video.toPath(), "VIDEO".getBytes());
        Files.write(frame.toPath(), "FRAME".getBytes());
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), PostMomentActivity.class)
                .putExtra("videoPath", video.getPath()).putExtra("firstFramePath", frame.getPath()));
    }

    @Test
    public void postsAVideoWithItsFirstFrameAsCover() throws Exception {
        PostMomentActivity screen = openWithVideo();
        screen.view.contentInput.setText("海边");
        screen.view.publish.performClick();
        assertTrue("not posted", app.waitFor(() -> app.server.store().moments.size() == 1));
        // The first media entry of the only stored moment.
        Map<String, Object> media = app.server.store().moments.values().iterator().next().media.get(0);
        // mediaType is compared through String.valueOf, so any stored type whose text is "1"
        // passes.
        assertEquals("1", String.valueOf(media.get("mediaType")));
        // The cover must exist and must differ from the video's own url, which shows the first
        // frame was stored as a separate file.
        assertTrue("no cover", media.get("thumbUrl") != null && !media.get("thumbUrl").equals(media.get("url")));
    }

    @Test
    public void keepsAVideoDraftWithItsFirstFrame() throws Exception {
        PostMomentActivity screen = openWithVideo();
        // Back press asks whether to keep the draft. The positive button keeps it, and the screen
        // then finishes.
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("draft not saved", app.waitFor(screen::isFinishing));

        // The draft's copies are named after what they hold and come back to the same fields.
        PostMomentActivity again = app.launch(new Intent(RuntimeEnvironment.getApplication(), PostMomentActivity.class));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The relaunch carries no extras, so videoPath can only be set from the kept draft. The
        // positive button of the newest dialog accepts the restore.
        assertTrue("draft not restored", app.waitFor(() -> again.videoPath != null));
        // The restored paths end in video.mp4 and frame.jpg rather than clip.mp4 and clip.jpg,
        // which shows the draft holds its own copies. Their bytes must still match the markers.
        assertTrue(again.videoPath.endsWith("video.mp4") && again.firstFramePath.endsWith("frame.jpg"));
        assertEquals("VIDEO", new String(Files.readAllBytes(new File(again.videoPath).toPath())));
        assertEquals("FRAME", new String(Files.readAllBytes(new File(again.firstFramePath).toPath())));
    }
}
