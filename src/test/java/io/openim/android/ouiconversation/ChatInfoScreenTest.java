/*
 * Drives the settings page of a one-to-one chat with a LoggedInApp. The other client first sends
 * one message so that a conversation exists. ChatInfoActivity is then opened for the other user,
 * and the test flips its pin and do-not-disturb switches and accepts the clear-history confirm.
 * Each effect is checked by reading the conversation and its history back through the main SDK
 * instance, with waitFor polling because the SDK answers through callbacks.
 */
package io.openim.android.ouiconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import io.openim.android.ouiconversation.ui.ChatInfoActivity;
import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.vm.ContactListVM;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.enums.ViewType;

/** Chat settings of a one-to-one chat: pin, mute, clear the history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ChatInfoScreenTest {
    /**
     * A single LoggedInApp per test instance; begin in setUp and end in tearDown bracket its use
     * in each test.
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

    /**
     * Asks the main client for the one-to-one conversation with the other user, with otherCall
     * turning the callback into a return value. Each poll calls it afresh, so the latest pin and
     * mute state is read every time.
     */
    private ConversationInfo conversation() {
        return app.otherCall(cb -> OpenIMClient.getInstance().conversationManager.getOneConversation(cb, app.other.userID, 1));
    }

    @Test
    public void pinMuteAndClear() throws Exception {
        // The test is skipped, not failed, when ShootScreenTest reports that the data-binding
        // mapper is missing.
        assumeTrue("data-binding mapper is not built yet", ShootScreenTest.dataBindingBuilt());
        Message hello = app.otherClient.messageManager.createTextMessage("hello");
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda
        // reads; onError leaves it false, so the wait then fails.
        boolean[] sent = {false};
        app.otherClient.messageManager.sendMessage(new OnMsgSendCallback() {
            @Override public void onError(int code, String error) { }
            @Override public void onSuccess(Message message) { sent[0] = true; }
        }, hello, app.me.userID, null, null);
        assertTrue(app.waitFor(() -> sent[0]));
        // The conversation list keeps its view model in the app's cache; the settings page uses it.
        BaseApp.inst().putVM(new ContactListVM());

        ChatInfoActivity info = app.launch(new Intent(RuntimeEnvironment.getApplication(), ChatInfoActivity.class)
                .putExtra("Id", app.other.userID));
        // The page fills vm.conversationInfo after launch, and the switches are only used once it
        // holds a value.
        assertTrue("conversation", app.waitFor(() -> info.vm.conversationInfo.getValue() != null));
        app.start.screenshot(info, "chat-info-01");

        CompoundButton pin = info.findViewById(io.openim.android.ouiconversation.R.id.switchPin);
        CompoundButton mute = info.findViewById(io.openim.android.ouiconversation.R.id.switchDnd);
        // Both switches are set before any polling; each wait then re-queries the conversation
        // until it reports pinned, and then a receive option of 2.
        pin.setChecked(true);
        mute.setChecked(true);
        assertTrue("pinned", app.waitFor(() -> conversation().isPinned()));
        assertTrue("muted", app.waitFor(() -> conversation().getRecvMsgOpt() == 2));

        info.findViewById(io.openim.android.ouiconversation.R.id.clearChatHistory).performClick();
        // The clear-history click shows a CommonDialog, taken from StartApp.showingDialog;
        // pressing its confirm button is expected to finish the page.
        CommonDialog confirm = (CommonDialog) com.lorvovo.chat.StartApp.showingDialog();
        confirm.getMainView().confirm.performClick();
        assertTrue("closed", app.waitFor(info::isFinishing));
        // The ID is read after the clear, so the history query targets the same conversation. A
        // null message list counts as empty (null gives 0, which equals the expected 0).
        String conversationID = conversation().getConversationID();
        AdvancedMessage left = app.otherCall(cb -> OpenIMClient.getInstance().messageManager
                .getAdvancedHistoryMessageList(cb, conversationID, null, 20, ViewType.History));
        List<Message> messages = left.getMessageList();
        assertEquals(0, messages == null ? 0 : messages.size());
    }
}
