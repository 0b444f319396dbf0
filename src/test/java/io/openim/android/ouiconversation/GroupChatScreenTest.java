package io.openim.android.ouiconversation;

import static io.openim.android.ouiconversation.ChatInputScreenTest.layout;
import static io.openim.android.ouiconversation.ChatInputScreenTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.Message;

/** A group chat owned by the user: quoting a member's message, how many members read ours, mentioning a member. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class GroupChatScreenTest {
    private final LoggedInApp app = new LoggedInApp();
    private List<Message> otherReceived;

    @Before
    public void setUp() {
        app.begin();
        otherReceived = app.otherReceives(msg -> msg.getContentType() < 1000);
    }

    @After
    public void tearDown() {
        app.end();
    }

    @Test
    public void quoteAndReadCount() throws Exception {
        GroupInfo info = new GroupInfo();
        info.setGroupName("Hikers");
        GroupInfo group = app.otherCall(cb -> OpenIMClient.getInstance().groupManager.createGroup(cb,
                Collections.singletonList(app.other.userID), Collections.emptyList(), info, app.me.userID));
        boolean[] sent = {false};
        app.otherClient.messageManager.sendMessage(new OnMsgSendCallback() {
            @Override public void onError(int code, String error) { }
            @Override public void onSuccess(Message message) { sent[0] = true; }
        }, app.otherClient.messageManager.createTextMessage("who is coming?"), null, group.getGroupID(), null);
        assertTrue(app.waitFor(() -> sent[0]));

        ChatActivity chat = app.launch(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("group_id", group.getGroupID()).putExtra("name", "Hikers"));
        ChatVM vm = chat.vm;
        // The group's creation notice, then the member's question (newest first).
        assertTrue("history", app.waitFor(() -> vm.messages.val().size() == 2 && vm.memberInfo.val() != null));

        // Quote the member's message from its menu, then answer.
        RecyclerView list = (RecyclerView) view(chat, "recyclerView");
        layout(list, 1400);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        PopupWindow menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = menu.getContentView().findViewById(
                chat.getResources().getIdentifier("menu_recycler", "id", chat.getPackageName()));
        layout(items, 400);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView label = items.getChildAt(i).findViewById(
                    chat.getResources().getIdentifier("menu_label", "id", chat.getPackageName()));
            if (chat.getString(R.string.msg_menu_quote).contentEquals(label.getText())) {
                items.getChildAt(i).performClick();
            }
        }
        assertNotNull("quoting", vm.replyMessage.val());
        ((EditText) view(chat, "chatInput")).setText("me");
        view(chat, "chatSend").performClick();
        assertTrue("other got the quote", app.waitFor(() -> otherReceived.size() == 1));
        assertEquals(114, otherReceived.get(0).getContentType());
        assertEquals("who is coming?", otherReceived.get(0).getQuoteElem().getQuoteMessage().getTextElem().getContent());

        // The member reads the answer: the owner sees the count and opens the readers sheet.
        Message mine = vm.messages.val().get(0);
        assertTrue("sent", app.waitFor(() -> mine.getStatus() == 2 && mine.getSeq() > 0));
        app.server.store().markRead(vm.conversationID, mine.getSeq(), app.other.userID);
        vm.scheduleGroupReadCountRefresh();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        TextView count = row.findViewById(chat.getResources().getIdentifier("groupReadReceiptText", "id", chat.getPackageName()));
        assertTrue("read count", app.waitFor(() -> {
            layout(list, 1400);
            return count.getText().toString().startsWith("1 ");
        }));
        app.start.screenshot(chat, "group-chat-quote-and-read");
        row.findViewById(chat.getResources().getIdentifier("groupMsgReadReceiptRow", "id", chat.getPackageName())).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }

    @Test
    public void mentionAMember() throws Exception {
        GroupInfo info = new GroupInfo();
        info.setGroupName("Hikers");
        GroupInfo group = app.otherCall(cb -> OpenIMClient.getInstance().groupManager.createGroup(cb,
                Collections.singletonList(app.other.userID), Collections.emptyList(), info, app.me.userID));
        ChatActivity chat = app.launch(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("group_id", group.getGroupID()).putExtra("name", "Hikers"));
        assertTrue(app.waitFor(() -> chat.vm.conversationID != null));

        EditText input = (EditText) view(chat, "chatInput");
        input.getText().append("@");
        android.app.Activity members = app.launch(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity());
        RecyclerView list = (RecyclerView) view(members, "recyclerview");
        assertTrue("members", app.waitFor(() -> list.getAdapter().getItemCount() >= 2));
        layout(list, 1400);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(
                    members.getResources().getIdentifier("nickName", "id", members.getPackageName()));
            if (name != null && "Bob".contentEquals(name.getText())) {
                list.getChildAt(i).performClick();
            }
        }
        assertTrue("picker closed", members.isFinishing());
        assertEquals("@Bob ", input.getText().toString());
        input.getText().append("bring the map");
        view(chat, "chatSend").performClick();

        assertTrue("other got it", app.waitFor(() -> otherReceived.size() == 1));
        Message mention = otherReceived.get(0);
        assertEquals(106, mention.getContentType());
        assertEquals(app.other.userID, mention.getAtTextElem().getAtUserList().get(0));
        assertEquals("@Bob bring the map", mention.getAtTextElem().getText());
    }
}
