package io.openim.android.ouiconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import io.openim.android.ouiconversation.ui.ChatInfoActivity;
import io.openim.android.ouiconversation.ui.ChatSearchByDateActivity;
import io.openim.android.ouiconversation.ui.ChatSearchByMemberActivity;
import io.openim.android.ouiconversation.ui.ChatSearchContentActivity;
import io.openim.android.ouiconversation.ui.ChatSearchMediaActivity;
import io.openim.android.ouiconversation.vm.ChatSearchByDateVM;
import io.openim.android.ouiconversation.vm.ChatSearchByMemberVM;
import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.Message;

/** Search in a chat: by text (from the chat settings page), the picture grid, by member, by date. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ChatSearchScreenTest {
    private final LoggedInApp app = new LoggedInApp();
    private final Application context = RuntimeEnvironment.getApplication();
    private String conversationID;

    @Before
    public void setUp() {
        app.begin();
        assumeTrue("data-binding mapper is not built yet", ShootScreenTest.dataBindingBuilt());
        send(app.otherClient, "good morning", app.me.userID);
        send(OpenIMClient.getInstance(), "hello there", app.other.userID);
        send(app.otherClient, "Hello again", app.me.userID);
        ConversationInfo info = app.otherCall(cb -> OpenIMClient.getInstance().conversationManager
                .getOneConversation(cb, app.other.userID, 1));
        conversationID = info.getConversationID();
    }

    @After
    public void tearDown() {
        app.end();
    }

    private void send(OpenIMClient client, String text, String to) {
        boolean[] sent = {false};
        client.messageManager.sendMessage(new OnMsgSendCallback() {
            @Override public void onError(int code, String error) { }
            @Override public void onSuccess(Message message) { sent[0] = true; }
        }, client.messageManager.createTextMessage(text), to, null, null);
        assertTrue(app.waitFor(() -> sent[0]));
    }

    private Intent open(Class<?> screen) {
        return new Intent(context, screen).putExtra("conversation_id", conversationID)
                .putExtra("name", app.other.nickname).putExtra("Id", app.other.userID);
    }

    /** The screen the last click navigated to (ARouter starts it from the application). */
    private <A extends android.app.Activity> A next(Class<A> screen) {
        Intent intent = org.robolectric.Shadows.shadowOf(context).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return app.launch(intent);
    }

    @Test
    public void byText() throws Exception {
        // From the chat settings page, as the chat screen opens it.
        ChatInfoActivity info = app.launch(new Intent(context, ChatInfoActivity.class).putExtra("Id", app.other.userID));
        assertTrue("conversation", app.waitFor(() -> info.vm.conversationInfo.getValue() != null));
        info.findViewById(io.openim.android.ouiconversation.R.id.findChatContent).performClick();
        ChatSearchContentActivity search = next(ChatSearchContentActivity.class);
        EditText input = search.findViewById(io.openim.android.ouiconversation.R.id.searchInput);
        input.setText("hello");
        app.start.idle(Duration.ofMillis(400));
        RecyclerView list = search.findViewById(io.openim.android.ouiconversation.R.id.recyclerView);
        assertTrue("results", app.waitFor(() -> search.vm.searchResults.getValue() != null
                && search.vm.searchResults.getValue().size() == 2));
        assertEquals("Hello again", search.vm.searchResults.getValue().get(0).getTextElem().getContent());
        assertEquals(2, list.getAdapter().getItemCount());
        app.start.screenshot(search, "chat-search-01-text");
        input.setText("night");
        app.start.idle(Duration.ofMillis(400));
        assertTrue(app.waitFor(() -> search.vm.searchResults.getValue().isEmpty()));
    }

    @Test
    public void mediaGrid() throws Exception {
        File picture = new File(context.getCacheDir(), "sunset.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        boolean[] sent = {false};
        app.otherClient.messageManager.sendMessage(new OnMsgSendCallback() {
            @Override public void onError(int code, String error) { }
            @Override public void onSuccess(Message message) { sent[0] = true; }
        }, app.otherClient.messageManager.createImageMessageFromFullPath(picture.getPath()), app.me.userID, null, null);
        assertTrue(app.waitFor(() -> sent[0]));

        ChatSearchContentActivity search = app.launch(open(ChatSearchContentActivity.class));
        search.findViewById(io.openim.android.ouiconversation.R.id.btnQuickImage).performClick();
        ChatSearchMediaActivity media = next(ChatSearchMediaActivity.class);
        assertTrue("pictures", app.waitFor(() -> media.vm.mediaMessages.getValue().size() == 1));
        assertEquals(102, media.vm.mediaMessages.getValue().get(0).getContentType());
        app.start.screenshot(media, "chat-search-04-media");
    }

    @Test
    public void byMember() throws Exception {
        GroupInfo info = new GroupInfo();
        info.setGroupName("Hikers");
        GroupInfo group = app.otherCall(cb -> app.otherClient.groupManager.createGroup(cb,
                Collections.singletonList(app.me.userID), Collections.emptyList(), info, app.other.userID));
        sendToGroup(app.otherClient, "from Bob", group.getGroupID());
        sendToGroup(OpenIMClient.getInstance(), "from Alice", group.getGroupID());
        sendToGroup(app.otherClient, "Bob again", group.getGroupID());
        ConversationInfo chat = app.otherCall(cb -> OpenIMClient.getInstance().conversationManager
                .getOneConversation(cb, group.getGroupID(), 3));
        // As the text search page opens it once a member is picked.
        ChatSearchByMemberActivity search = app.launch(new Intent(context, ChatSearchByMemberActivity.class)
                .putExtra("conversation_id", chat.getConversationID()).putExtra("name", "Hikers")
                .putExtra("group_id", group.getGroupID()).putExtra("Id", app.other.userID)
                .putExtra("member_nickname", app.other.nickname).putExtra("member_face_url", ""));
        ChatSearchByMemberVM vm = search.vm;
        assertTrue("messages of the member", app.waitFor(() -> vm.messages.getValue().size() == 2));
        assertEquals("Bob again", vm.messages.getValue().get(0).getTextElem().getContent());
        assertEquals("from Bob", vm.messages.getValue().get(1).getTextElem().getContent());
        app.start.screenshot(search, "chat-search-02-member");
    }

    private void sendToGroup(OpenIMClient client, String text, String groupID) {
        boolean[] sent = {false};
        client.messageManager.sendMessage(new OnMsgSendCallback() {
            @Override public void onError(int code, String error) { }
            @Override public void onSuccess(Message message) { sent[0] = true; }
        }, client.messageManager.createTextMessage(text), null, groupID, null);
        assertTrue(app.waitFor(() -> sent[0]));
    }

    @Test
    public void byDate() throws Exception {
        ChatSearchByDateActivity search = app.launch(open(ChatSearchByDateActivity.class));
        ChatSearchByDateVM vm = search.vm;
        // All three messages were sent today: one day with records; for today the page jumps to the latest.
        assertTrue("days with records", app.waitFor(() -> vm.datesWithRecords.getValue().size() == 1));
        Message first = vm.firstMessageOfDay.getValue().values().iterator().next();
        assertEquals("Hello again", first.getTextElem().getContent());
        app.start.screenshot(search, "chat-search-03-date");
    }
}
