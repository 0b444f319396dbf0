/*
 * Drives the mass-message assistant screens in Robolectric through the LoggedInApp harness, with a
 * second user acting from their own client. setUp makes that user the signed-in user's only friend
 * and starts collecting every message they receive. composeAndSend walks the assistant, the friend
 * picker, the compose screen and the confirmation sheet. Each test then checks delivery against
 * the collected messages, the saved broadcast records or the picker's selection. The harness is
 * begun before and ended after every test, so no state carries from one test to the next.
 */
package io.openim.android.ouicontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

import io.openim.android.ouicontact.ui.AllFriendActivity;
import io.openim.android.ouicontact.ui.GroupMsgSendAssistantActivity;
import io.openim.android.ouicontact.ui.GroupMsgSendComposeActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.ouicore.im.GroupBroadcastHistoryStore;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.Message;

/**
 * The mass-message assistant: new broadcast, pick a friend, compose a text, confirm the recipients;
 * the friend gets it and the history lists the record. A friend who blocks the user makes the send
 * fail; once unblocked, "retry" on the history card delivers it. A group's friends can be imported as recipients.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MassMessageTest {
    /**
     * Harness shared by every step: it gives the two users, their clients, screen launching,
     * waiting and screenshots.
     */
    private final LoggedInApp app = new LoggedInApp();
    /**
     * Filled as the second user's client receives messages; the filter passed to otherReceives
     * accepts every message.
     */
    private List<Message> received;

    @Before
    public void setUp() {
        app.begin();
        // The second user asks to be friends and the signed-in user accepts on the next line, so
        // the picker later lists exactly one friend.
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.addFriend(cb, app.me.userID, "hi", null));
        app.<String>otherCall(cb -> OpenIMClient.getInstance().friendshipManager.acceptFriendApplication(cb, app.other.userID, ""));
        // Collection starts only after the friendship exists, so the list holds only messages sent
        // from here on.
        received = app.otherReceives(msg -> true);
    }

    @After
    public void tearDown() {
        app.end();
    }

    /** From the assistant through the picker to the compose screen, sending text to the friend. */
    private GroupMsgSendAssistantActivity composeAndSend(String text) throws Exception {
        GroupMsgSendAssistantActivity assistant = app.launch(
                new Intent(RuntimeEnvironment.getApplication(), GroupMsgSendAssistantActivity.class));
        // The new-broadcast button does not open the picker directly; the started intent is read
        // back from the application and launched by hand.
        assistant.view.newBroadcast.performClick();
        AllFriendActivity picker = app.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The friend list fills asynchronously, so the test waits for its single row before
        // clicking it.
        assertTrue("friend not listed", app.waitFor(() -> picker.view.recyclerView.getChildCount() == 1));
        // Clicking the row's item view selects the friend; submit then opens the compose screen
        // for the selection.
        picker.view.recyclerView.getChildAt(0).findViewById(io.openim.android.ouicore.R.id.item).performClick();
        picker.view.bottom.submit.performClick();
        GroupMsgSendComposeActivity compose = app.launch(StartApp.nextStarted(picker));
        // The compose screen names the picked recipients, here just the one friend's nickname.
        assertEquals("Bob", compose.view.recipientNames.getText().toString());

        compose.view.layoutInputCote.chatInput.setText(text);
        app.start.screenshot(compose, "contact-mass-message-compose");
        // Send does not deliver at once; it opens a sheet where the recipients are confirmed.
        compose.view.layoutInputCote.chatSend.performClick();
        Dialog sheet = StartApp.showingDialog();
        assertNotNull("recipients not confirmed", sheet);
        // Pending work runs before the screenshot so the sheet is drawn in the capture.
        app.idle();
        app.start.screenshot(compose, "contact-mass-message-confirm");
        // Only this confirm starts the send; callers wait for the result themselves.
        sheet.findViewById(io.openim.android.ouicontact.R.id.btnConfirm).performClick();
        return assistant;
    }

    /**
     * True if any collected message has a text element with exactly this content; non-text
     * messages, whose text element is null, are skipped.
     */
    private boolean receivedText(String text) {
        for (Message m : received) {
            if (m.getTextElem() != null && text.equals(m.getTextElem().getContent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void textReachesPickedFriendAndHistoryListsIt() throws Exception {
        composeAndSend("hello all");
        // Delivery is asynchronous, so the check is polled rather than made once.
        assertTrue("friend did not get it", app.waitFor(() -> receivedText("hello all")));

        // A fresh assistant is launched so the history list is loaded after the send has been
        // saved.
        Activity assistant = app.launch(new Intent(RuntimeEnvironment.getApplication(), GroupMsgSendAssistantActivity.class));
        RecyclerView history = ((GroupMsgSendAssistantActivity) assistant).view.historyList;
        assertTrue("no history card", app.waitFor(() -> history.findViewById(io.openim.android.ouicontact.R.id.contentText) != null));
        assertEquals("hello all", ((android.widget.TextView) history.findViewById(io.openim.android.ouicontact.R.id.contentText)).getText().toString());
        app.start.screenshot(assistant, "contact-mass-message-history");
    }

    @Test
    public void failedSendIsRetriedFromHistory() throws Exception {
        // The second user blacklists the signed-in user before the send, so the server refuses it
        // and the record stays pending.
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.addBlacklist(cb, app.me.userID, null));
        composeAndSend("second try");
        assertTrue("no failed record", app.waitFor(() -> {
            List<GroupBroadcastRecord> records = GroupBroadcastHistoryStore.loadAll();
            // Refused by the server: pending again, no longer awaiting confirmation, and the pass
            // has ended (its claim on the record, taken before the record was saved, is released).
            if (records.size() != 1 || records.get(0).remainingCount() != 1 || records.get(0).unconfirmedCount() != 0
                    || !GroupBroadcastHistoryStore.claim(app.me.userID, records.get(0).recordId)) {
                return false;
            }
            // The claim just taken proves no pass still holds the record; it is released at once
            // so the retry below can claim it again.
            GroupBroadcastHistoryStore.release(app.me.userID, records.get(0).recordId);
            return true;
        }));
        // Checked right after the failed record is seen: the blocked text never reached the
        // friend.
        assertFalse(receivedText("second try"));

        // Unblocking comes before the retry; retrying while still blocked would fail again.
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.removeBlacklist(cb, app.me.userID));
        GroupMsgSendAssistantActivity assistant = app.launch(
                new Intent(RuntimeEnvironment.getApplication(), GroupMsgSendAssistantActivity.class));
        assertTrue("no history card", app.waitFor(() -> assistant.view.historyList.findViewById(io.openim.android.ouicontact.R.id.btnSendAgain) != null));
        assistant.view.historyList.findViewById(io.openim.android.ouicontact.R.id.btnSendAgain).performClick();
        Dialog retry = StartApp.showingDialog();
        assertNotNull("no retry dialog", retry);
        // The retry dialog's confirm comes from the shared core layout, unlike the contact
        // module's confirm on the recipients sheet.
        retry.findViewById(io.openim.android.ouicore.R.id.btnConfirm).performClick();
        assertTrue("friend did not get the retry", app.waitFor(() -> receivedText("second try")));
        // Completion is read from the stored record: one pending recipient before the retry, zero
        // after.
        assertTrue("record not complete", app.waitFor(() -> GroupBroadcastHistoryStore.loadAll().get(0).remainingCount() == 0));
    }

    @Test
    public void friendsAreImportedFromAGroup() throws Exception {
        GroupInfo info = new GroupInfo();
        info.setGroupName("Hiking");
        // The second user creates a group with the signed-in user as its other member, so the
        // group's only friend of the user is its creator.
        app.<GroupInfo>otherCall(cb -> app.otherClient.groupManager.createGroup(cb, Collections.singletonList(app.me.userID),
                Collections.emptyList(), info, app.other.userID));
        GroupMsgSendAssistantActivity assistant = app.launch(
                new Intent(RuntimeEnvironment.getApplication(), GroupMsgSendAssistantActivity.class));
        assistant.view.newBroadcast.performClick();
        AllFriendActivity picker = app.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The picker must have loaded before the group import row is used.
        assertTrue("friend not listed", app.waitFor(() -> picker.view.recyclerView.getChildCount() == 1));

        picker.view.importGroupRowLabel.performClick();
        Dialog sheet = StartApp.showingDialog();
        assertNotNull("no group sheet", sheet);
        RecyclerView groups = sheet.findViewById(io.openim.android.ouicontact.R.id.recyclerView);
        assertTrue("group not listed", app.waitFor(() -> groups.getChildCount() == 1));
        // The row's "more" shows the group's friends.
        groups.getChildAt(0).findViewById(io.openim.android.ouicore.R.id.menu).performClick();
        Dialog friends = StartApp.showingDialog();
        RecyclerView friendList = friends.findViewById(io.openim.android.ouicontact.R.id.recyclerView);
        assertTrue("group friends not shown", app.waitFor(() -> friendList.getChildCount() == 1));
        // The friends dialog is closed and the queue idled so the group sheet is in front again
        // before its row is clicked.
        friends.findViewById(io.openim.android.ouicontact.R.id.btnClose).performClick();
        app.idle();
        // Selecting the group row is what enables the import button checked next.
        groups.getChildAt(0).findViewById(io.openim.android.ouicore.R.id.item).performClick();
        View importButton = sheet.findViewById(io.openim.android.ouicontact.R.id.btnImportFriends);
        assertTrue(importButton.isEnabled());
        importButton.performClick();
        // The picker's selection lives in the SelectTargetVM registered with Easy; import adds the
        // group's friends to its metaData.
        SelectTargetVM pick = Easy.find(SelectTargetVM.class);
        assertTrue("group friend not picked", app.waitFor(() -> pick.metaData.val().size() == 1));
        assertEquals(app.other.userID, pick.metaData.val().get(0).key);
    }
}
