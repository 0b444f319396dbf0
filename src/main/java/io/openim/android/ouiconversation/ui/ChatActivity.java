/*
 * Chat screen controller for one user or group. onCreate registers CustomEmojiVM and the ChatVM
 * with Easy, copies the intent's IDs into the ChatVM, inflates the layout and wires the views.
 * LiveData observers and listener objects drive the static handlers below, each of which takes the
 * activity as its first argument. The message list is laid out reversed, so adapter position 0 is
 * the newest message at the bottom. Multiple selection is kept in each message's
 * MsgExpand.isChoice together with vm.enableMultipleSelect, and both Easy registrations are
 * removed only when the activity is finishing.
 */
package io.openim.android.ouiconversation.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.moments.ActionClickListener;
import io.openim.android.ouiconversation.R;
import io.openim.android.ouiconversation.adapter.MessageAdapter;
import io.openim.android.ouiconversation.databinding.ActivityChatBinding;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.vm.CustomEmojiVM;
import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.widget.ConfirmDialog;
import io.openim.android.ouiconversation.widget.ChatHistoryRefreshLayout;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.Subject;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.MessageFavoriteItem;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.loader.MessageFavoriteHandler;
import io.openim.android.ouicore.vm.ForwardVM;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.utils.ChatBackgroundDefaults;
import io.openim.android.ouicore.utils.ChatBackgroundPrefs;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.SharedPreferencesUtil;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

/**
 * The chat screen of one user ("Id") or group ("group_id"): the message list, newest at the
 * bottom, and the input bar.
 */
@Route(path = "/conversation/ChatActivity")
public class ChatActivity extends BaseActivity<ChatVM, ActivityChatBinding> implements ChatVM.ViewAction {
    /**
     * Created in initView and handed to ChatVM; the ChatVM's reference is cleared in onDestroy
     * when the activity is finishing.
     */
    private MessageAdapter messageAdapter;
    /**
     * Wraps the included input bar; onApplyInsets and setMuteState expect initView to have created
     * it.
     */
    private BottomInputCote bottomInputCote;

    /** The chat list's layout manager; a layout pass over a list changed under it is dropped. */
    public static class LinearLayoutMg extends LinearLayoutManager {
        public LinearLayoutMg(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // The next notify lays the list out again.
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Before the chat widgets are built: the input bar's emoji panel reads it.
        Easy.installVM(CustomEmojiVM.class);
        // vm exists from here on, before super.onCreate; the alias registers it with Easy, so that
        // Easy.find(ChatVM.class) in T returns this instance.
        bindVM(ChatVM.class, true);
        Easy.putAlias(ChatVM.class, vm);
        super.onCreate(savedInstanceState);
        String groupID = getIntent().getStringExtra("group_id");
        // A missing or empty group_id means a single chat with the user given in Id.
        vm.isSingleChat = TextUtils.isEmpty(groupID);
        vm.userID = getIntent().getStringExtra("Id");
        vm.groupID = groupID;
        // The three fields above are set before init is called.
        vm.init();
        bindViewDataBinding(ActivityChatBinding.inflate(getLayoutInflater()));
        view.setChatVM(vm);
        initView();
        // An optional message to open at. Only its client message ID is known, so a bare Message
        // carrying that ID is stored in ChatVM's static pending field, together with the
        // conversation ID looked up with session type 1 for a single chat or 3 for a group.
        String scrollTo = getIntent().getStringExtra("scroll_to_client_msg_id");
        if (!TextUtils.isEmpty(scrollTo)) {
            Message target = new Message();
            target.setClientMsgID(scrollTo);
            ChatVM.pendingScrollToMessage = target;
            ChatVM.pendingScrollToConversationID = OpenIMClient.getInstance().conversationManager
                    .getConversationIDBySessionType(vm.isSingleChat ? vm.userID : vm.groupID, vm.isSingleChat ? 1 : 3);
        }
        // Fetched last, after the pending scroll target is in place.
        vm.getConversationInfo();
    }

    private void initView() {
        String name = getIntent().getStringExtra("name");
        // A null name shows as empty until group info or conversation info supplies a name.
        view.nickName.setText(name == null ? "" : name);
        view.back.setOnClickListener(v -> finish());
        view.more.setOnClickListener(new ChatClickListener(this, 1));
        view.nickName.setOnClickListener(new ChatClickListener(this, 0));
        // The member count is shown only for groups.
        view.groupMenberNum.setVisibility(vm.isSingleChat ? View.GONE : View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutMg(this);
        // Reverse layout with stack-from-end puts position 0 at the bottom, so scrollToPosition(0)
        // goes to the newest message.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        view.recyclerView.setLayoutManager(layoutManager);
        // With no item animator, changes are drawn at once without move or change animations.
        view.recyclerView.setItemAnimator(null);
        messageAdapter = new MessageAdapter();
        messageAdapter.bindRecyclerView(view.recyclerView);
        messageAdapter.setOnSelectionChangedListener(this::updateSelectedCount);
        vm.setMessageAdapter(messageAdapter);
        view.recyclerView.setAdapter(messageAdapter);
        // messages and conversationInfo go to observer objects told apart by their second
        // argument; group info is handled inline below.
        vm.messages.observe(this, new ChatLiveDataObserver(this, 0));
        vm.conversationInfo.observe(this, new ChatLiveDataObserver(this, 1));
        vm.enableMultipleSelect.observe(this, new ConversationObserver(this, 1));
        vm.groupInfo.observe(this, group -> {
            if (group != null) {
                view.nickName.setText(group.getGroupName());
                view.groupMenberNum.setText("(" + group.getMemberCount() + ")");
            }
        });

        view.historyRefresh.setOnRefreshListener(() -> {
            vm.loadHistoryMessage();
            // The spinner is hidden as soon as loadHistoryMessage returns.
            view.historyRefresh.setRefreshing(false);
        });
        view.historyRefresh.setOnChildScrollUpCallback(new ChatActivityCallbacks(this));
        view.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The jump button shows when the first value from getCurrentPageItemPositions is
                // above 10: for example, 11 shows it and 10 hides it, counting from the newest
                // message at 0.
                int[] page = messageAdapter.getCurrentPageItemPositions();
                view.jumpToBottom.setVisibility(page[0] > 10 ? View.VISIBLE : View.GONE);
            }
        });
        view.jumpToBottom.setOnClickListener(v -> onViewClick(this, v));

        bottomInputCote = new BottomInputCote(this, view.layoutInputCote);
        bottomInputCote.setChatVM(vm);
        view.recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Only the first touch of a gesture closes the keyboard and the expanded input
                // panel.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    bottomInputCote.clearFocus();
                    Common.hideKeyboard(ChatActivity.this, rv);
                    bottomInputCote.setExpandHide(true);
                }
                // Returning false never takes the touch from the list, so items still receive
                // their clicks and scrolls.
                return false;
            }
        });

        view.cancel.setOnClickListener(new ChatActionClickListener(this, 0));
        view.delete.setOnClickListener(new ChatActionClickListener(this, 1));
        view.choiceForward.setText(R.string.msg_menu_forward);
        // The selection is read when the button is clicked and is passed oldest first.
        view.choiceForward.setOnClickListener(v -> forward(this, selectedMessages()));
        view.choiceCollect.setText(R.string.msg_menu_favorite);
        view.choiceCollect.setOnClickListener(v -> favorite(this, selectedMessages()));
    }

    // ---- forward and favourite (message menu and multiple selection) ----

    /**
     * Forwards the messages on the forward-target screen: one message as it is; several as the
     * user chooses on the forward-type menu (one by one, or merged into one chat record).
     */
    public static void forward(ChatActivity activity, List<Message> messages) {
        // With nothing selected, no menu opens and no screen is shown.
        if (messages.isEmpty()) {
            return;
        }
        for (Message message : messages) {
            // One unsupported message cancels the whole forward with a toast, and none of the
            // messages are forwarded.
            if (IMUtil.isUnsupportedForForwardAndCollect(message)) {
                activity.toast(activity.getString(io.openim.android.ouicore.R.string.forward_collect_unsupported_tips));
                return;
            }
        }
        if (messages.size() == 1) {
            // A single message skips the type menu: with only the message set, onMessageMenuClick
            // takes the createForwardMessage branch.
            onMessageMenuClick(activity, null, null, messages.get(0), null);
            return;
        }
        View menu = activity.getLayoutInflater().inflate(R.layout.layout_forward_type_menu, null);
        BottomPopDialog dialog = new BottomPopDialog(activity, menu);
        for (int id : new int[]{R.id.forward_one_by_one, R.id.forward_merge, R.id.forward_cancel}) {
            // All three menu entries share one handler, which tells them apart by the clicked
            // view's id.
            menu.findViewById(id).setOnClickListener(v -> onMessageMenuClick(activity, dialog, messages, null, v));
        }
        dialog.show();
    }

    /**
     * A choice of the forward-type menu (the dialog, the selected messages and the clicked view),
     * or one message to forward: puts it in ForwardVM and opens the forward-target screen.
     */
    public static void onMessageMenuClick(ChatActivity activity, BottomPopDialog dialog, List messages, Message message,
                                          View view) {
        // The dialog is dismissed first, so choosing cancel also closes it.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (view != null && view.getId() == R.id.forward_cancel) {
            return;
        }
        // Gets the ForwardVM from Easy through installVM and fills it before the target screen
        // opens.
        ForwardVM forwardVM = Easy.installVM(ForwardVM.class);
        if (message != null) {
            forwardVM.createForwardMessage(message);
        } else if (view != null && view.getId() == R.id.forward_one_by_one) {
            forwardVM.setForwardMessageListForOneByOne((List<Message>) messages);
        } else {
            forwardVM.createMergeForwardMessage((List<Message>) messages, null);
        }
        // Selection ends before navigating, so the chat is out of selection mode when the user
        // comes back.
        activity.exitMultipleSelect();
        ARouter.getInstance().build("/contact/ForwardToActivity").navigation(activity);
    }

    /** Sends a forwarded message to one chosen chat (a user, or a group). */
    public static void t(ChatActivity activity, Message message, MultipleChoice choice) {
        // choice.key is passed as the receiver user ID for a user or as the group ID for a group,
        // and the other of the two is null. Success needs no action, and an error message is
        // toasted.
        OpenIMClient.getInstance().messageManager.sendMessage(new OnMsgSendCallback() {
            @Override
            public void onError(int code, String error) {
                activity.toast(error);
            }

            @Override
            public void onSuccess(Message sent) {
            }
        }, message, choice.isGroup ? null : choice.key, choice.isGroup ? choice.key : null,
                IMUtil.buildOfflinePushInfo(message, !choice.isGroup, choice.name));
    }

    /** Saves the messages to the user's favourites. */
    public static void favorite(ChatActivity activity, List<Message> messages) {
        if (messages.isEmpty()) {
            return;
        }
        // If the app has no favourites handler registered, a toast is shown and nothing is saved.
        MessageFavoriteHandler handler = BaseApp.inst().getMessageFavoriteHandler();
        if (handler == null) {
            activity.toast(activity.getString(io.openim.android.ouicore.R.string.message_favorite_unavailable));
            return;
        }
        List<MessageFavoriteItem> items = new ArrayList<>();
        for (Message message : messages) {
            // The check runs per message while items are built; one unsupported message aborts
            // before anything is saved, and selection stays on.
            if (IMUtil.isUnsupportedForForwardAndCollect(message)) {
                activity.toast(activity.getString(io.openim.android.ouicore.R.string.forward_collect_unsupported_tips));
                return;
            }
            // A null conversationID is passed as an empty string, and the session type is 1 for a
            // single chat or 3 for a group; a null item from the builder is left out.
            MessageFavoriteItem item = IMUtil.buildMessageFavoriteItem(message,
                    activity.vm.conversationID != null ? activity.vm.conversationID : "", activity.vm.isSingleChat ? 1 : 3);
            if (item != null) {
                items.add(item);
            }
        }
        // Selection ends before the save result comes back.
        activity.exitMultipleSelect();
        handler.saveFavorites(items, new MessageFavoriteHandler.SaveFavoritesCallback() {
            @Override
            public void onSuccess(int count) {
                // The success text shows the count the handler reports, which can be lower than
                // the number selected because null items were dropped.
                activity.toast(activity.getString(io.openim.android.ouicore.R.string.message_favorite_success, count));
            }

            @Override
            public void onError(String error) {
                activity.toast(error);
            }
        });
    }

    // ---- observers and clicks (see the ui listeners) ----

    /** The message list was replaced or changed. */
    public static void onListChanged(ChatActivity activity, List<Message> list) {
        // The whole list is replaced and redrawn, with no per-item diff.
        activity.messageAdapter.setMessages(list);
        activity.messageAdapter.notifyDataSetChanged();
    }

    public static void onConversationInfoChanged(ChatActivity activity, ConversationInfo info) {
        // An empty show name keeps the current title.
        if (info != null && !TextUtils.isEmpty(info.getShowName())) {
            activity.view.nickName.setText(info.getShowName());
        }
        // The background is re-read here because its key depends on vm.conversationID.
        activity.applyChatBackground();
    }

    /**
     * The background the chat background screens saved: this chat's own (under its group's or
     * conversation's key), else the global one; the default background shows none.
     */
    private void applyChatBackground() {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.get(this);
        // A null key, meaning no group or conversation ID, skips the per-chat lookup.
        String key = ChatBackgroundPrefs.conversationKey(vm.groupID, vm.conversationID);
        String background = key == null ? "" : prefs.getString(key);
        if (TextUtils.isEmpty(background)) {
            // For the global setting, a nonzero drawable resource id wins and is turned into an
            // android.resource URI for this package; otherwise the saved global URL is used.
            int globalDrawable = prefs.getInteger("chat_background_global");
            background = globalDrawable != 0 ? "android.resource://" + getPackageName() + "/" + globalDrawable
                    : prefs.getString("chat_background_url");
        }
        if (TextUtils.isEmpty(background) || ChatBackgroundDefaults.isDefaultBackgroundUrl(background)) {
            view.chatBg.setImageDrawable(null);
        } else {
            // Glide loads any other string, whether it is a resource URI or a URL.
            Glide.with(this).load(background).into(view.chatBg);
        }
    }

    /** Multiple selection started (true) or ended. */
    public static void onFlagChanged(ChatActivity activity, Boolean selecting) {
        // A null value counts as off.
        boolean on = Boolean.TRUE.equals(selecting);
        activity.view.choiceMenu.setVisibility(on ? View.VISIBLE : View.GONE);
        activity.view.cancel.setVisibility(on ? View.VISIBLE : View.GONE);
        activity.view.back.setVisibility(on ? View.GONE : View.VISIBLE);
        // The input bar is hidden while selecting, and the back button gives way to cancel.
        activity.view.layoutInputCote.getRoot().setVisibility(on ? View.GONE : View.VISIBLE);
        // The count is refreshed on both entry and exit, so it is hidden again when selection
        // ends.
        activity.updateSelectedCount();
    }

    public static void onConversationChanged(ChatActivity activity, ConversationInfo info) {
        onConversationInfoChanged(activity, info);
    }

    /** The "newest" button: back to the latest message. */
    public static void onViewClick(ChatActivity activity, View view) {
        // Position 0 is the newest message in the reversed list.
        activity.scrollToPosition(0);
        activity.view.jumpToBottom.setVisibility(View.GONE);
    }

    /** The title: the peer's profile (single chat) or the group's details. */
    public static void onHeaderClick(ChatActivity activity, View view) {
        onSettingClick(activity, view);
    }

    /** The "..." button: the chat settings. */
    public static void onSettingClick(ChatActivity activity, View view) {
        // Single chats open the peer's info by user ID; groups open the group page by group ID.
        ChatVM vm = activity.vm;
        if (vm.isSingleChat) {
            ARouter.getInstance().build("/conversation/ChatInfoActivity").withString("Id", vm.userID)
                    .navigation(activity);
        } else {
            ARouter.getInstance().build("/group/GroupMaterialActivity").withString("group_id", vm.groupID)
                    .navigation(activity);
        }
    }

    /** The cancel button of multiple selection. */
    public static void onActionClick(ChatActivity activity, View view) {
        activity.exitMultipleSelect();
    }

    /** The delete button of multiple selection: the delete dialog, whose confirm deletes the selected messages. */
    public static void onPanelClick(ChatActivity activity, View view) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setDialogTitle(io.openim.android.ouicore.R.string.delete_message_title);
        dialog.setDialogMessage(io.openim.android.ouicore.R.string.delete_message_multi_confirm);
        // The selected messages are captured now, when the dialog opens, not when the delete is
        // confirmed.
        dialog.setConfirmButton(new ActionClickListener(activity, dialog, 3, activity.selectedMessages()));
        dialog.show();
    }

    /** The confirm button of the delete dialog: deletes the given messages and leaves selection. */
    public static void Y(ChatActivity activity, ConfirmDialog dialog, List<Message> messages, View view) {
        dialog.dismiss();
        // Each message is deleted from local storage only, with one call per message.
        for (Message message : messages) {
            activity.vm.deleteMessageFromLocalStorage(message);
        }
        activity.exitMultipleSelect();
    }

    /** Places the panel at the anchor's position (location minus the panel's own offset). */
    public static void updatePanelLayout(ChatActivity activity, int[] anchor, int[] offset, LinearLayout panel) {
        // Only the vertical position changes: for example, an anchor y of 800 and an offset y of
        // 120 place the panel at y 680, and x is left as it was.
        panel.setY(anchor[1] - offset[1]);
    }

    /** The history refresh pulls only when the list is at its oldest message. */
    public static boolean canListScrollUp(ChatActivity activity, ChatHistoryRefreshLayout parent, View child) {
        // -1 asks whether the list can still scroll toward its top.
        return activity.view.recyclerView.canScrollVertically(-1);
    }

    /** The page keeps clear of the system bars and the keyboard. */
    public static WindowInsetsCompat onApplyInsets(ChatActivity activity, View v, WindowInsetsCompat insets) {
        // System-bar and keyboard insets are combined, so the bottom padding grows to the keyboard
        // height while the keyboard is open.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        activity.bottomInputCote.onImeVisibilityChanged(insets.isVisible(WindowInsetsCompat.Type.ime()));
        // The insets are marked consumed, so child views do not apply them again.
        return WindowInsetsCompat.CONSUMED;
    }

    /** Whether the chat on screen is the given conversation. */
    public static boolean T(String conversationID) {
        try {
            // An IllegalStateException from the lookup counts as no matching chat on screen.
            return Easy.find(ChatVM.class).matchesActiveConversation(conversationID);
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** The mute state changed: a muted chat hides the input row. */
    public static void setMuteState(ChatActivity activity, Boolean muted) {
        // The flag passed on is the opposite of muted, so true means input is allowed; null counts
        // as not muted.
        BottomInputCote.onStateFlagChanged(activity.bottomInputCote, !Boolean.TRUE.equals(muted));
    }

    public static void onChatSubject(ChatActivity activity, Subject subject) {
    }

    /** The chosen messages, oldest first (the list holds the newest first). */
    private List<Message> selectedMessages() {
        List<Message> selected = new ArrayList<>();
        // Inserting each match at index 0 reverses the list's newest-first order.
        for (Message message : vm.messages.val()) {
            if (message.getExt() instanceof MsgExpand && ((MsgExpand) message.getExt()).isChoice) {
                selected.add(0, message);
            }
        }
        return selected;
    }

    private void exitMultipleSelect() {
        // Every message's choice flag is cleared, not only those of the selected messages, before
        // the mode flag is turned off.
        for (Message message : vm.messages.val()) {
            if (message.getExt() instanceof MsgExpand) {
                ((MsgExpand) message.getExt()).isChoice = false;
            }
        }
        vm.enableMultipleSelect.setValue(false);
        // A full redraw removes the selection marks.
        messageAdapter.notifyDataSetChanged();
    }

    private void updateSelectedCount() {
        boolean on = Boolean.TRUE.equals(vm.enableMultipleSelect.val());
        view.selectedCount.setVisibility(on ? View.VISIBLE : View.GONE);
        // The count comes from scanning all messages on every call.
        view.selectedCount.setText(String.valueOf(selectedMessages().size()));
    }

    // ---- ChatVM.ViewAction ----

    @Override
    public void scrollToPosition(int position) {
        // Ignored until the binding exists.
        if (view != null) {
            view.recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void toast(String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The vm resumes after the activity; the background is re-read, so a change made on the
        // background screens shows on return.
        vm.onResume();
        applyChatBackground();
    }

    @Override
    public void onPause() {
        // The vm pauses before the activity's own onPause.
        vm.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Only when finishing; across a configuration change, the Easy registrations, the cached
        // vm and the adapter link are not removed.
        if (isFinishing()) {
            vm.setMessageAdapter(null);
            Easy.delete(ChatVM.class);
            Easy.delete(CustomEmojiVM.class);
            BaseApp.inst().removeCacheVM(ChatVM.class);
        }
        super.onDestroy();
    }
}
