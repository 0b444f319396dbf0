/*
 * Opens ComplaintReasonActivity about the other user in a signed-in app backed by a local server.
 * It waits until the list has one row per reason in the server store and checks the third row's
 * label. Each stored reason is an array: element 0 is sent on as reasonValue, and element 1 is
 * shown and sent as reasonLabel. Clicking that row must start ComplaintSubmitActivity with the
 * complaint type and target unchanged, plus the chosen reason.
 */
package com.lorvovo.chat.ui.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.openim.android.ouicontact.LoggedInApp;

/** The report screen lists the server's reasons; the chosen one goes on to the submit screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ComplaintReasonTest {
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
    public void choosingAReasonOpensTheSubmitScreen() throws Exception {
        ComplaintReasonActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), ComplaintReasonActivity.class)
                .putExtra("complaintType", 1)
                .putExtra("targetChatUserId", app.other.userID));
        // The row count to wait for comes from the server store, so the test follows whatever
        // reasons it holds; it needs at least three.
        int reasons = app.server.store().complaintReasons.size();
        assertTrue("no reasons", app.waitFor(() -> screen.view.list.getChildCount() == reasons));
        app.start.screenshot(screen, "complaint-reasons");
        // Index 2 is the third row; its label view is read.
        TextView third = screen.view.list.getChildAt(2).findViewById(R.id.label);
        assertEquals(app.server.store().complaintReasons.get(2)[1], third.getText().toString());

        screen.view.list.getChildAt(2).performClick();
        // StartApp.nextStarted returns the intent the screen started.
        Intent next = StartApp.nextStarted(screen);
        assertEquals(ComplaintSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("complaintType", 0));
        assertEquals(app.other.userID, next.getStringExtra("targetChatUserId"));
        assertEquals(app.server.store().complaintReasons.get(2)[0], next.getStringExtra("reasonValue"));
        assertEquals(app.server.store().complaintReasons.get(2)[1], next.getStringExtra("reasonLabel"));
    }
}
