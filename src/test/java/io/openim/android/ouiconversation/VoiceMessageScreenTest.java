/*
 * Records a voice message in ChatActivity by holding the talk button, then checks that the other
 * user's client receives it. The Microphone shadow replaces MediaRecorder.stop so that every
 * recording leaves a file on disk. setUp signs in, starts collecting every message the other user
 * receives, and grants RECORD_AUDIO so the hold meets no permission prompt. The hold lasts 2200 ms
 * of idled time, and the received sound element's duration must show at least 2 seconds.
 */
package io.openim.android.ouiconversation;

import static io.openim.android.ouiconversation.ChatInputScreenTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.sdk.models.Message;

/** Hold to talk in a chat: the recording arrives at the other user as a voice message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = VoiceMessageScreenTest.Microphone.class)
public class VoiceMessageScreenTest {
    /** The device's microphone: a recording leaves a small audio file behind. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        protected void stop() {
            // Keeps the shadow's own stop behaviour, then writes 2048 zero bytes to the output
            // path so that the chat has a non-empty file to send.
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[2048]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final LoggedInApp app = new LoggedInApp();
    private List<Message> otherReceived;

    @Before
    public void setUp() {
        app.begin();
        // The filter accepts every message, so the list gains one entry for each message the other
        // user receives.
        otherReceived = app.otherReceives(msg -> true);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        app.end();
    }

    /**
     * Builds a touch at (10, 10) whose down time and event time are both now; the same helper
     * makes both the down and the up event.
     */
    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }

    @Test
    public void holdToTalk() throws Exception {
        ChatActivity chat = app.launch(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("Id", app.other.userID).putExtra("name", app.other.nickname));
        // The chat view model sets its conversation ID asynchronously, so the test waits for it
        // before switching to voice input.
        assertTrue("conversation", app.waitFor(() -> chat.vm.conversationID != null));
        view(chat, "voiceInputBtn").performClick();
        View talk = view(chat, "voiceRecordBtn");
        assertEquals(View.VISIBLE, talk.getVisibility());
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // Advances time by 2200 ms between down and up, so the recording is held a little over two
        // seconds, which gives the duration of at least 2 checked below.
        app.start.idle(Duration.ofMillis(2200));
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));

        assertTrue("other got the voice", app.waitFor(() -> otherReceived.size() == 1));
        // The received message must carry content type 103, and its sound element's duration
        // counts the whole seconds held.
        assertEquals(103, otherReceived.get(0).getContentType());
        assertTrue("seconds held", otherReceived.get(0).getSoundElem().getDuration() >= 2);
    }
}
