/*
 * Tests the chat screen end to end without LoggedInApp. setUp starts a local server through
 * StartApp, creates two accounts and caches the first one's login certificate for the app. It then
 * logs the second account into a separate OpenIMClient whose listener records new and revoked
 * messages. openChat logs the main user in and opens ChatActivity with the other user. The helpers
 * type and send, send from the other client, and read a row's visible text after laying the list
 * out by hand. Tests poll with runUntil and a timeout, and tearDown logs both clients out before
 * stopping the server.
 */
package io.openim.android.ouiconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.DemoApplication;
import com.lorvovo.chat.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.openim.android.ouiconversation.adapter.MessageViewHolder;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.InitConfig;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.RevokedInfo;
import localserver.LocalServer;
import localserver.Store;

/**
 * The chat screen of a logged-in user with a second user on another client: sending and
 * receiving text, an empty text, the read receipt and a revoke.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ChatScreenTest {
    /**
     * Named only by a string and checked with StartApp.activityClass, so the test compiles and
     * runs whether or not that class exists.
     */
    private static final String MAIN = "com.lorvovo.chat.ui.main.MainActivity";

    private final StartApp start = new StartApp();
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;
    private Store.Account me;
    private Store.Account other;
    private OpenIMClient otherClient;
    /**
     * Copy-on-write lists, so the SDK listener can add entries while the test's polls and asserts
     * read them.
     */
    private final List<Message> otherReceived = new CopyOnWriteArrayList<>();
    private final List<RevokedInfo> otherRevoked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server must be running before the accounts are created in its store.
        server = start.startServer();
        start.registerRoutes();
        start.giveConsent();
        me = server.store().createAccount("13800000001", "+86");
        other = server.store().createAccount("13800000002", "+86");
        // The certificate takes the main account's user ID, tokens and nickname. It is cached in
        // the app and set on BaseApp, which are the two places a completed login leaves it.
        LoginCertificate cert = new LoginCertificate();
        cert.userID = me.userID;
        cert.imToken = me.imToken;
        cert.chatToken = me.chatToken;
        cert.nickname = me.nickname;
        cert.cache(app);
        io.openim.android.ouicore.base.BaseApp.inst().loginCertificate = cert;
        // As the app's start does before any emoji text view inflates.
        com.vanniktech.emoji.EmojiManager.install(new com.vanniktech.emoji.google.GoogleEmojiProvider());
        // setUp fails unless the app reports that the main SDK instance is ready.
        assertTrue("IM SDK not ready", ((DemoApplication) app).ensureImInitializedAfterHostReady());

        // The other user, on a client of its own.
        otherClient = new OpenIMClient();
        // The second client points at the same local server's im/ path and keeps its files under
        // the app cache directory.
        otherClient.initSDK(app, new InitConfig(server.url() + "im/", "", app.getCacheDir().getPath()), new OnConnListener() {
        });
        otherClient.messageManager.setAdvancedMsgListener(new OnAdvanceMsgListener() {
            @Override
            public void onRecvNewMessage(Message msg) {
                otherReceived.add(msg);
            }

            @Override
            public void onNewRecvMessageRevoked(RevokedInfo info) {
                otherRevoked.add(info);
            }
        });
        // Login runs in the background; setUp waits up to 15 seconds for login status 3.
        otherClient.login(data -> { }, other.userID, other.imToken);
        assertTrue("other client login", start.runUntil(() -> otherClient.getLoginStatus() == 3, 15_000));
    }

    @After
    public void tearDown() {
        // Both clients log out before the server stops.
        otherClient.logout(data -> { });
        OpenIMClient.getInstance().logout(data -> { });
        start.stopServer();
    }

    /** Opens MainActivity as the login screen does (or, until it is built, its IM login), then the chat with the other user as the list does. */
    private ChatActivity openChat() {
        Intent main = new Intent().setClassName(app, MAIN);
        // Checked before anything is launched, so a skipped test starts no activity and no login.
        assumeTrue("data-binding mapper is not built yet", ShootScreenTest.dataBindingBuilt());
        if (StartApp.activityClass(main) != null) {
            start.launch(main);
        } else {
            // Until the main screen is in the build: the IM login it would start.
            OpenIMClient.getInstance().login(data -> { }, me.userID, me.imToken);
        }
        assertTrue("IM login", start.runUntil(() -> OpenIMClient.getInstance().getLoginStatus() == 3, 15_000));
        // The same extras the chat is opened with elsewhere: the other user's ID as Id and the
        // nickname as name.
        Intent chat = new Intent(app, ChatActivity.class).putExtra("Id", other.userID).putExtra("name", other.nickname);
        ChatActivity activity = (ChatActivity) start.launch(chat);
        assertTrue("conversation", start.runUntil(() -> activity.vm.conversationID != null, 10_000));
        return activity;
    }

    private View view(Activity activity, String idName) {
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    private RecyclerView list(Activity activity) {
        return (RecyclerView) view(activity, "recyclerView");
    }

    /** The text shown in the bubble of the row at an adapter position (0 = newest). */
    private String rowText(Activity activity, int position) {
        RecyclerView list = list(activity);
        // Laid out at 720 by 1400 so that the rows exist. A position without a bound holder makes
        // the method return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1400);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return null;
        }
        // The first view that exists and is shown, tried in the order content2, content,
        // revoke_text, supplies the text. null is returned if none is shown.
        for (String id : new String[] {"content2", "content", "revoke_text"}) {
            TextView text = holder.itemView.findViewById(
                    activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
            if (text != null && text.isShown()) {
                return text.getText().toString();
            }
        }
        return null;
    }

    private void typeAndSend(ChatActivity activity, String text) {
        EditText input = (EditText) view(activity, "chatInput");
        input.setText(text);
        // The short idles let the text change and the send click be processed before the caller
        // continues.
        start.idle(Duration.ofMillis(50));
        view(activity, "chatSend").performClick();
        start.idle(Duration.ofMillis(50));
    }

    /**
     * Both callbacks are empty, so callers learn of delivery only by polling the main chat's
     * messages.
     */
    private void sendFromOther(String text) {
        Message message = otherClient.messageManager.createTextMessage(text);
        otherClient.messageManager.sendMessage(new OnMsgSendCallback() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(Message message) {
            }
        }, message, me.userID, null, null);
    }

    @Test
    public void sendReceiveAndReadReceipt() throws Exception {
        ChatActivity chat = openChat();
        typeAndSend(chat, "hello");
        ChatVM vm = chat.vm;
        // Checked right after the send and its short idle, without waiting for the server; the
        // wait that follows is for status 2.
        assertEquals(1, vm.messages.val().size());
        assertTrue("sent", start.runUntil(() -> vm.messages.val().get(0).getStatus() == 2, 10_000));
        assertEquals("hello", rowText(chat, 0));
        assertTrue("other client got it", start.runUntil(() -> otherReceived.size() == 1, 10_000));
        assertEquals("hello", otherReceived.get(0).getTextElem().getContent());
        // The input must be empty after a send.
        assertEquals("", ((EditText) view(chat, "chatInput")).getText().toString());
        start.screenshot(chat, "chat-01-sent");

        sendFromOther("hi back");
        assertTrue("received", start.runUntil(() -> vm.messages.val().size() == 2, 10_000));
        // Position 0 is the newest, so the reply takes position 0 and "hello" moves to position 1.
        assertEquals("hi back", rowText(chat, 0));
        assertEquals("hello", rowText(chat, 1));

        // The other user reads the conversation: our message shows as read.
        otherClient.conversationManager.markConversationMessageAsRead(data -> { }, vm.conversationID);
        assertTrue("read receipt", start.runUntil(() -> vm.messages.val().get(1).isRead(), 10_000));
        start.screenshot(chat, "chat-02-received-and-read");
    }

    @Test
    public void emptyTextSendsNothing() {
        ChatActivity chat = openChat();
        // An empty text and a whitespace-only text must both be ignored: after half a second there
        // is no message, no row and nothing received.
        typeAndSend(chat, "");
        typeAndSend(chat, "   ");
        start.idle(Duration.ofMillis(500));
        assertEquals(0, chat.vm.messages.val().size());
        assertEquals(0, list(chat).getAdapter().getItemCount());
        assertTrue(otherReceived.isEmpty());
    }

    @Test
    public void revokeFromTheMessageMenu() throws Exception {
        ChatActivity chat = openChat();
        typeAndSend(chat, "oops");
        ChatVM vm = chat.vm;
        assertTrue("sent", start.runUntil(() -> vm.messages.val().get(0).getStatus() == 2, 10_000));
        assertNotNull(rowText(chat, 0));
        // The long-press opens the message menu in a PopupWindow. Its recycler is laid out so that
        // the items exist, and the recall item is found by its label.
        MessageViewHolder.MsgViewHolder row = (MessageViewHolder.MsgViewHolder) list(chat).findViewHolderForAdapterPosition(0);
        row.itemView.performLongClick();
        PopupWindow menu = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        assertNotNull("message menu", menu);
        RecyclerView items = menu.getContentView().findViewById(
                chat.getResources().getIdentifier("menu_recycler", "id", chat.getPackageName()));
        items.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 720, 400);
        View recall = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView label = items.getChildAt(i).findViewById(
                    chat.getResources().getIdentifier("menu_label", "id", chat.getPackageName()));
            if (label != null && chat.getString(io.openim.android.ouiconversation.R.string.msg_menu_recall)
                    .contentEquals(label.getText())) {
                recall = items.getChildAt(i);
            }
        }
        assertNotNull("recall item", recall);
        recall.performClick();
        // The local message must turn into content type 2101 and the other client must get one
        // revoke callback. After a short idle, the row must show a notice that no longer contains
        // the original text.
        assertTrue("revoked here", start.runUntil(() -> vm.messages.val().get(0).getContentType() == 2101, 10_000));
        assertTrue("revoked there", start.runUntil(() -> otherRevoked.size() == 1, 10_000));
        start.idle(Duration.ofMillis(100));
        String notice = rowText(chat, 0);
        assertNotNull(notice);
        assertTrue(notice, !notice.contains("oops"));
        start.screenshot(chat, "chat-03-revoked");
    }
}
