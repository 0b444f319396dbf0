package io.openim.android.ouiconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouicontact.ui.AllFriendActivity;
import io.openim.android.ouicontact.ui.ForwardToActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.im.ImConnectionGate;
import io.openim.android.ouicore.vm.ForwardVM;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.Message;

/** Forward a message: the friends tab opens the friend picker; the picked friend gets the message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ForwardToScreenTest {
    private final LoggedInApp app = new LoggedInApp();
    private List<Message> otherReceived;

    @Before
    public void setUp() {
        app.begin();
        otherReceived = app.otherReceives(msg -> msg.getContentType() == 101);
    }

    @After
    public void tearDown() {
        app.end();
    }

    @Test
    public void forwardToAFriend() throws Exception {
        assumeTrue("data-binding mapper is not built yet", ShootScreenTest.dataBindingBuilt());
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.addFriend(cb, app.me.userID, "hi", null));
        app.<String>otherCall(cb -> OpenIMClient.getInstance().friendshipManager.acceptFriendApplication(cb, app.other.userID, ""));
        // The app's IM listener opens the send gate once connected (LoggedInApp logs in directly).
        ImConnectionGate.getInstance().markConnected();
        // As a chat screen does before it opens the forward page.
        Easy.installVM(ForwardVM.class).createForwardMessage(
                OpenIMClient.getInstance().messageManager.createTextMessage("see this"));

        ForwardToActivity forward = app.launch(new Intent(RuntimeEnvironment.getApplication(), ForwardToActivity.class));
        app.start.screenshot(forward, "forward-01-tabs");
        forward.view.men1.performClick();
        Intent pickIntent = shadowOf(forward).getNextStartedActivityForResult().intent;
        assertEquals(AllFriendActivity.class.getName(), pickIntent.getComponent().getClassName());

        AllFriendActivity pick = app.launch(pickIntent);
        assertTrue("friend listed", app.waitFor(() -> pick.view.recyclerView.getChildCount() == 1));
        pick.view.recyclerView.getChildAt(0).findViewById(io.openim.android.ouicore.R.id.item).performClick();
        pick.view.bottom.submit.performClick();
        assertTrue(pick.isFinishing());
        shadowOf(forward).receiveResult(pickIntent, Activity.RESULT_CANCELED, null);

        assertTrue("forwarded", app.waitFor(() -> otherReceived.size() == 1));
        assertEquals("see this", otherReceived.get(0).getTextElem().getContent());
        assertTrue(app.waitFor(forward::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(forward).getResultCode());
    }
}
