/*
 * Exercises the chat input's "+" panel and the message menus end to end on a LoggedInApp whose
 * other client records every message it receives. The static helpers open the chat, send a text,
 * open a panel entry by position and find a long-press menu item by its label. They also lay out
 * recycler views by hand so that child rows exist. Each test drives the UI and answers any camera,
 * file, picker or forward activity itself through Robolectric's activity-result shadows. It then
 * polls with waitFor until the other client, the local server's store or the view model shows the
 * result.
 */
package io.openim.android.ouiconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import io.openim.android.ouicontact.LoggedInApp;
import io.openim.android.ouicontact.ui.AllFriendActivity;
import io.openim.android.ouicontact.ui.ForwardToActivity;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.utils.ImageCaption;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.Message;

/**
 * The chat input's "+" panel: a picture (from the camera) sent with a caption; a file; a group card. The
 * message menu: forward; multiple selection: favourite, forward one by one, delete after the confirm. The panel's call item: a voice call to the chat's user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ChatInputScreenTest {
    private final LoggedInApp app = new LoggedInApp();
    /**
     * Filled by app.otherReceives with a filter that accepts every message. It is registered in
     * setUp, before any test sends, and tests assert on its size and on the order of its entries.
     */
    private List<Message> otherReceived;

    @Before
    public void setUp() {
        app.begin();
        otherReceived = app.otherReceives(msg -> true);
    }

    @After
    public void tearDown() {
        app.end();
    }

    /**
     * Looks a view up by its resource entry name through getIdentifier, so ids from any module can
     * be reached without that module's R class. An unknown name gives id 0, and the lookup then
     * returns null.
     */
    static View view(Activity activity, String idName) {
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    /**
     * Measures and lays the view out at exactly 720 pixels by the given height. Without this a
     * RecyclerView here has no child rows, so getChildAt and findViewHolderForAdapterPosition
     * depend on it.
     */
    static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, height);
    }

    /** Opens the "+" panel of the chat and clicks its menu entry at the position. */
    static void expandMenu(ChatActivity chat, int position) {
        // The click shows the panel inside fragment_container, and its first child is taken as the
        // menu list. The tests pass position 1 for the camera, 2 for the file picker, 3 for the
        // group card and 4 for the calls dialog.
        view(chat, "chatMoreOrSend").performClick();
        RecyclerView menu = (RecyclerView) ((android.view.ViewGroup) view(chat, "fragment_container")).getChildAt(0);
        layout(menu, 400);
        // The row is taken by child index, which matches the entry's position only while the
        // unscrolled list shows every entry within its 400 pixels.
        menu.getChildAt(position).findViewById(chat.getResources().getIdentifier("menu", "id", chat.getPackageName()))
                .performClick();
    }

    static ChatActivity openChat(LoggedInApp app) {
        ChatActivity chat = app.launch(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("Id", app.other.userID).putExtra("name", app.other.nickname));
        // The view model sets conversationID after launch; every later step of a test assumes that
        // this wait has passed.
        assertTrue("conversation", app.waitFor(() -> chat.vm.conversationID != null));
        return chat;
    }

    /** Types and sends a text; waits until the server has it. */
    static void sendText(LoggedInApp app, ChatActivity chat, String text) {
        ((EditText) view(chat, "chatInput")).setText(text);
        view(chat, "chatSend").performClick();
        // Position 0 is the newest message; the wait ends when that message's status becomes 2.
        assertTrue("sent", app.waitFor(() -> chat.vm.messages.val().get(0).getStatus() == 2));
    }

    /** Long-presses the newest row and returns the item of its menu with the label. */
    static View menuItem(ChatActivity chat, int label) {
        RecyclerView list = (RecyclerView) view(chat, "recyclerView");
        layout(list, 1400);
        // The long-press opens the message menu in a PopupWindow, which is found through the
        // application shadow's latest popup and not through the activity.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        RecyclerView items = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(
                        chat.getResources().getIdentifier("menu_recycler", "id", chat.getPackageName()));
        layout(items, 400);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView text = items.getChildAt(i).findViewById(
                    chat.getResources().getIdentifier("menu_label", "id", chat.getPackageName()));
            // Each row's menu_label text is compared with the string resource. The first match is
            // returned, and no match fails with an AssertionError naming the label.
            if (chat.getString(label).contentEquals(text.getText())) {
                return items.getChildAt(i);
            }
        }
        throw new AssertionError("no menu item " + chat.getString(label));
    }

    /** The other user becomes a friend; returns the texts the other client receives. */
    private List<Message> befriendTheOther() throws Exception {
        // The other user sends the friend request and the main client accepts it, each awaited
        // through otherCall. The returned list holds only received messages whose content type is
        // 101.
        app.<String>otherCall(cb -> app.otherClient.friendshipManager.addFriend(cb, app.me.userID, "hi", null));
        app.<String>otherCall(cb -> io.openim.android.sdk.OpenIMClient.getInstance().friendshipManager
                .acceptFriendApplication(cb, app.other.userID, ""));
        return app.otherReceives(msg -> msg.getContentType() == 101);
    }

    /** On the forward screen: friends tab, the one friend, send. */
    private void forwardToTheFriend(ChatActivity chat) throws Exception {
        // waitForStart picks up the ForwardToActivity intent started by the chat, and launch
        // creates that activity. Clicking men1 starts another activity for result, which is then
        // launched from its intent.
        ForwardToActivity forward = app.launch(app.start.waitForStart(chat, ForwardToActivity.class));
        forward.view.men1.performClick();
        Intent pickIntent = shadowOf(forward).getNextStartedActivityForResult().intent;
        AllFriendActivity pick = app.launch(pickIntent);
        // Exactly one row is expected: the friend made by befriendTheOther.
        assertTrue("friend listed", app.waitFor(() -> pick.view.recyclerView.getChildCount() == 1));
        pick.view.recyclerView.getChildAt(0).findViewById(io.openim.android.ouicore.R.id.item).performClick();
        pick.view.bottom.submit.performClick();
        // After submit, the picker's result goes back to the forward screen as RESULT_CANCELED
        // with no data. The calling test then checks delivery only on the other client.
        shadowOf(forward).receiveResult(pickIntent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void forwardFromTheMessageMenu() throws Exception {
        List<Message> texts = befriendTheOther();
        ChatActivity chat = openChat(app);
        sendText(app, chat, "see this");
        // The original must arrive first, so that the forwarded copy becomes entry 1 of texts.
        assertTrue(app.waitFor(() -> texts.size() == 1));

        menuItem(chat, io.openim.android.ouiconversation.R.string.msg_menu_forward).performClick();
        forwardToTheFriend(chat);

        assertTrue("forwarded", app.waitFor(() -> texts.size() == 2));
        assertEquals("see this", texts.get(1).getTextElem().getContent());
    }

    @Test
    public void voiceCallFromThePanel() throws Exception {
        // Camera and microphone permissions are granted on the application shadow before the call
        // item is reached.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
        ChatActivity chat = openChat(app);
        expandMenu(chat, 4);
        // Entry 4 shows a dialog and starts no activity; its voiceCall view starts the call.
        Dialog menu = ShadowDialog.getLatestDialog();
        app.idle();
        app.start.screenshot(chat, "chat-panel-calls-menu");
        menu.findViewById(chat.getResources().getIdentifier("voiceCall", "id", chat.getPackageName())).performClick();

        // The invitation is detected as a custom message whose data string contains
        // "customType":200, checked by a plain substring match.
        assertTrue("the other client got the invitation", app.waitFor(() -> otherReceived.stream().anyMatch(m ->
                m.getCustomElem() != null && m.getCustomElem().getData().contains("\"customType\":200"))));
        // The calling service is fetched through ARouter by its route path and cast, so that its
        // callDialog's invitation can be read. The invitation must have media type audio and the
        // chat's user as its only invitee.
        io.openim.android.ouicalling.CallingServiceImp service = (io.openim.android.ouicalling.CallingServiceImp)
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/CallingService/CallingServiceImp").navigation();
        assertEquals("audio", service.callDialog.signalingInfo.getInvitation().getMediaType());
        assertEquals(Collections.singletonList(app.other.userID),
                service.callDialog.signalingInfo.getInvitation().getInviteeUserIDList());
        io.openim.android.ouicalling.CallingServiceImp.y(service);
        app.idle();
    }

    /** Multiple selection from the message menu, then the first message's box. */
    private static void chooseFirst(ChatActivity chat) {
        // Selection mode is entered from the newest message's menu. The list is then laid out
        // again so that the view holder at position 0 and its choose box exist.
        menuItem(chat, io.openim.android.ouiconversation.R.string.msg_menu_multi_select).performClick();
        RecyclerView list = (RecyclerView) view(chat, "recyclerView");
        layout(list, 1400);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(
                chat.getResources().getIdentifier("choose", "id", chat.getPackageName())).performClick();
    }

    @Test
    public void favouriteFromMultipleSelection() throws Exception {
        ChatActivity chat = openChat(app);
        sendText(app, chat, "keep this");
        // Multiple selection: the message's box, then the favourite button of the selection bar.
        chooseFirst(chat);
        app.start.screenshot(chat, "chat-multi-select");
        view(chat, "choice_collect").performClick();
        // The favourite is checked in the local server's store: exactly one entry, whose
        // clientMsgId equals the newest message's client ID.
        assertTrue("saved", app.waitFor(() -> app.server.store().favorites.size() == 1));
        assertEquals(chat.vm.messages.val().get(0).getClientMsgID(),
                app.server.store().favorites.values().iterator().next().clientMsgId);
    }

    @Test
    public void deleteFromMultipleSelectionAfterTheConfirm() throws Exception {
        ChatActivity chat = openChat(app);
        sendText(app, chat, "drop this");
        chooseFirst(chat);
        // Delete asks first; Cancel keeps the message.
        view(chat, "delete").performClick();
        // The delete button must show a ConfirmDialog. Cancel is pressed first, and the single
        // message must still be in the list.
        Dialog confirm = com.lorvovo.chat.StartApp.showingDialog();
        assertTrue("no confirm", confirm instanceof io.openim.android.ouicore.widget.ConfirmDialog);
        app.idle();
        app.start.screenshot(chat, "chat-multi-delete-confirm");
        confirm.findViewById(io.openim.android.ouicore.R.id.btnCancel).performClick();
        app.idle();
        assertEquals(1, chat.vm.messages.val().size());
        // Delete again, then OK: the message is gone.
        view(chat, "delete").performClick();
        // The second delete is confirmed through btnConfirm of the dialog now showing, and the
        // list must then empty.
        com.lorvovo.chat.StartApp.showingDialog().findViewById(io.openim.android.ouicore.R.id.btnConfirm).performClick();
        assertTrue("deleted", app.waitFor(() -> chat.vm.messages.val().isEmpty()));
        // The check passes when enableMultipleSelect is false or null, that is, when selection
        // mode has ended after the delete.
        assertTrue("still selecting", !Boolean.TRUE.equals(chat.vm.enableMultipleSelect.val()));
    }

    @Test
    public void forwardOneByOneFromMultipleSelectionOldestFirst() throws Exception {
        List<Message> texts = befriendTheOther();
        ChatActivity chat = openChat(app);
        sendText(app, chat, "first");
        sendText(app, chat, "second");
        // Both originals must reach the friend first, so that the forwarded copies land at entries
        // 2 and 3.
        assertTrue(app.waitFor(() -> texts.size() == 2));
        menuItem(chat, io.openim.android.ouiconversation.R.string.msg_menu_multi_select).performClick();
        RecyclerView list = (RecyclerView) view(chat, "recyclerView");
        layout(list, 1400);
        // Ticks positions 0 and 1: position 0 is "second", the newest, and position 1 is "first".
        for (int position = 0; position < 2; position++) {
            list.findViewHolderForAdapterPosition(position).itemView.findViewById(
                    chat.getResources().getIdentifier("choose", "id", chat.getPackageName())).performClick();
        }
        view(chat, "choice_forward").performClick();
        app.idle();
        app.start.screenshot(chat, "chat-forward-type-menu");
        // The forward button shows a dialog, and forward_one_by_one is chosen from it. The asserts
        // on entries 2 and 3 then require the oldest message to arrive first.
        ShadowDialog.getLatestDialog().findViewById(io.openim.android.ouiconversation.R.id.forward_one_by_one).performClick();

        forwardToTheFriend(chat);
        assertTrue("forwarded", app.waitFor(() -> texts.size() == 4));
        assertEquals("first", texts.get(2).getTextElem().getContent());
        assertEquals("second", texts.get(3).getTextElem().getContent());
    }

    @Test
    public void pictureWithCaption() throws Exception {
        // Opens the chat inline, with the same extras and wait that openChat uses.
        ChatActivity chat = app.launch(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("Id", app.other.userID).putExtra("name", app.other.nickname));
        ChatVM vm = chat.vm;
        assertTrue("conversation", app.waitFor(() -> vm.conversationID != null));

        // Entry 1 starts an activity for result. The test answers it with RESULT_OK and the path
        // of an 8 by 8 blue PNG, written to the cache directory, as fileUrl.
        expandMenu(chat, 1);
        ShadowActivity.IntentForResult shoot = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull("camera opened", shoot);
        File picture = new File(chat.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            shot.eraseColor(android.graphics.Color.BLUE);
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(shoot.intent, Activity.RESULT_OK, new Intent().putExtra("fileUrl", picture.getPath()));

        // The result shows a caption dialog whose preview, input and send views are found by tag.
        // The preview's drawable is set later, so the test polls for it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("caption dialog", dialog);
        View root = dialog.getWindow().getDecorView();
        android.widget.ImageView preview = root.findViewWithTag("image-caption-preview");
        assertTrue("picked picture shown", app.waitFor(() -> preview.getDrawable() != null));
        app.start.screenshot(chat, "chat-image-caption-dialog");
        ((EditText) root.findViewWithTag("image-caption-input")).setText("the view from here");
        root.findViewWithTag("image-caption-send").performClick();
        // The dialog must already be closed right after the send click, before delivery is
        // checked.
        assertTrue(!dialog.isShowing());

        // ImageCaption.read must return the caption both from the local message and from the other
        // client's copy, which must have content type 102.
        assertTrue("sent", app.waitFor(() -> vm.messages.val().size() == 1 && vm.messages.val().get(0).getStatus() == 2));
        assertEquals("the view from here", ImageCaption.read(vm.messages.val().get(0)));
        assertTrue("other got it", app.waitFor(() -> otherReceived.size() == 1));
        assertEquals(102, otherReceived.get(0).getContentType());
        assertEquals("the view from here", ImageCaption.read(otherReceived.get(0)));

        // The row at position 0 must show the caption in its imageCaption view.
        RecyclerView list = (RecyclerView) view(chat, "recyclerView");
        layout(list, 1400);
        TextView caption = list.findViewHolderForAdapterPosition(0).itemView.findViewById(
                chat.getResources().getIdentifier("imageCaption", "id", chat.getPackageName()));
        assertEquals("the view from here", caption.getText().toString());
        app.start.screenshot(chat, "chat-image-caption");
    }

    @Test
    public void groupCard() throws Exception {
        GroupInfo info = new GroupInfo();
        info.setGroupName("Hikers");
        // The other client creates a group named Hikers with the main user as a member, so the
        // picker on the main side lists exactly one group.
        GroupInfo group = app.otherCall(cb -> app.otherClient.groupManager.createGroup(cb,
                Collections.singletonList(app.me.userID), Collections.emptyList(), info, app.other.userID));
        ChatActivity chat = app.launch(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("Id", app.other.userID).putExtra("name", app.other.nickname));
        assertTrue("conversation", app.waitFor(() -> chat.vm.conversationID != null));

        expandMenu(chat, 3);
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        android.widget.ListView groups = root.findViewWithTag("group-card.list");
        assertTrue("groups listed", app.waitFor(() -> groups.getAdapter().getCount() == 1));
        // The first item's string form must start with the group name. It is selected by
        // performItemClick at position 0 without a view, and then send is clicked.
        assertTrue(String.valueOf(groups.getAdapter().getItem(0)).startsWith("Hikers"));
        groups.performItemClick(null, 0, 0);
        root.findViewWithTag("group-card.send").performClick();

        assertTrue("other got the card", app.waitFor(() -> otherReceived.size() == 1));
        Message card = otherReceived.get(0);
        // The card must arrive with content type 108 and carry the group's ID in the card
        // element's user ID field; the picker must have closed.
        assertEquals(108, card.getContentType());
        assertEquals(group.getGroupID(), card.getCardElem().getUserID());
        assertTrue(!picker.isShowing());
    }

    @Test
    public void file() throws Exception {
        ChatActivity chat = app.launch(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("Id", app.other.userID).putExtra("name", app.other.nickname));
        assertTrue("conversation", app.waitFor(() -> chat.vm.conversationID != null));
        // Entry 2 starts an activity for result, answered with a file URI. "packing list" is 12
        // bytes (7 + 1 + 4), so the received file element must report size 12.
        expandMenu(chat, 2);
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        File notes = new File(chat.getCacheDir(), "notes.txt");
        java.nio.file.Files.write(notes.toPath(), "packing list".getBytes());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(notes)));

        assertTrue("other got the file", app.waitFor(() -> otherReceived.size() == 1));
        assertEquals(105, otherReceived.get(0).getContentType());
        assertEquals(12, otherReceived.get(0).getFileElem().getFileSize());
    }
}
