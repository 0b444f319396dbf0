/*
 * Composes a group broadcast using the chat input bar and message list. GroupMsgSendVM is bound
 * and also registered in Easy under ChatVM, and the activity implements ChatVM.ViewAction so the
 * VM can scroll, toast and close the page. When the VM asks to send, the listener opens a retry
 * dialog if the message matches a history record with recipients left. Otherwise it parks the
 * message and opens the confirm bottom sheet, whose callback hands the chosen recipients to
 * performBroadcastSend. A successful send finishes the picker and this page and returns to
 * GroupMsgSendAssistantActivity; a global layout listener keeps the input bar above the keyboard.
 */
package io.openim.android.ouicontact.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.openim.android.ouicontact.databinding.ActivityGroupMsgSendComposeBinding;
import io.openim.android.ouiconversation.adapter.MessageAdapter;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.vm.CustomEmojiVM;
import io.openim.android.ouiconversation.vm.GroupMsgSendVM;
import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.im.GroupBroadcastHistoryStore;
import io.openim.android.ouicore.utils.ActivityManager;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.InputPanelInsets;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.widget.CustomItemAnimator;
import io.openim.android.sdk.models.Message;

import java.util.List;

/**
 * 群消息发送 · 消息编辑页
 */
@Route(path = "/contact/GroupMsgSendComposeActivity")
public class GroupMsgSendComposeActivity extends BaseActivity<GroupMsgSendVM, ActivityGroupMsgSendComposeBinding>
    implements ChatVM.ViewAction {

    /**
     * The instance installed in Easy by GroupMsgSendAssistantActivity before it navigated here,
     * looked up in onCreate.
     */
    private SelectTargetVM selectTargetVM;
    private BottomInputCote bottomInputCote;
    private MessageAdapter messageAdapter;
    /**
     * Holds the message and its resend flag between onRequestSendConfirm and the confirm sheet's
     * callback. It is nulled once used, and showSendConfirmSheet does nothing without it.
     */
    private Message pendingSendMsg;
    private boolean pendingResend;

    /**
     * Runs on every global layout of the decor view. It reads IME visibility from the root window
     * insets and forwards it to the input bar. It then compares the root's bottom edge on screen
     * with the visible frame's bottom: for a root at y 0 with height 2400, rootBottomY is 2400 and
     * is passed with r.bottom to InputPanelInsets.bottomOverlap. The result becomes the input
     * bar's bottom margin.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = () -> {
        if (view == null) return;
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        View root = view.getRoot();
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(root);
        boolean imeVisible = rootInsets != null && rootInsets.isVisible(WindowInsetsCompat.Type.ime());
        if (bottomInputCote != null) {
            bottomInputCote.onImeVisibilityChanged(imeVisible);
        }
        int[] locations = new int[2];
        root.getLocationOnScreen(locations);
        int rootBottomY = locations[1] + root.getHeight();
        int bottomOverlap = InputPanelInsets.bottomOverlap(imeVisible, rootBottomY, r.bottom);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
            view.layoutInputCote.getRoot().getLayoutParams();
        // Layout params are reassigned only when the margin changes, because setLayoutParams
        // requests a new layout, and that layout fires this listener again.
        if (layoutParams.bottomMargin != bottomOverlap) {
            layoutParams.bottomMargin = bottomOverlap;
            view.layoutInputCote.getRoot().setLayoutParams(layoutParams);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // CustomEmojiVM, GroupMsgSendVM and the ChatVM alias registered here are each deleted
        // again in onDestroy.
        Easy.installVM(CustomEmojiVM.class);
        bindVM(GroupMsgSendVM.class, true);
        Easy.putAlias(ChatVM.class, vm);
        super.onCreate(savedInstanceState);
        vm.init();
        bindViewDataBinding(ActivityGroupMsgSendComposeBinding.inflate(getLayoutInflater()));
        sink();

        selectTargetVM = Easy.find(SelectTargetVM.class);

        view.setChatVM(vm);
        vm.setBroadcastComposeListener(new GroupMsgSendVM.BroadcastComposeListener() {
            @Override
            public void onRequestSendConfirm(Message msg, boolean resend) {
                // Only a resend looks up history, using the message's client id. A record with
                // recipients left goes to the retry dialog, which resends with null recipients.
                // Every other case parks the message and asks for confirmation.
                GroupBroadcastRecord retryRecord = resend
                    ? GroupBroadcastHistoryStore.find(msg.getClientMsgID())
                    : null;
                if (retryRecord != null && retryRecord.remainingCount() > 0) {
                    GroupBroadcastRetryDialog.show(GroupMsgSendComposeActivity.this, retryRecord, () ->
                        vm.performBroadcastSend(msg, true, null));
                    return;
                }
                pendingSendMsg = msg;
                pendingResend = resend;
                showSendConfirmSheet();
            }

            @Override
            public void onBroadcastSendFinished(boolean success) {
                // The page leaves only after a successful send, and only while this activity is
                // still alive.
                if (success && !isFinishing() && !isDestroyed()) {
                    returnToAssistant();
                }
            }
        });

        view.back.getRoot().setOnClickListener(v -> finish());
        bindRecipientSummary();
        initChatArea();
        setTouchClearFocus(false);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindRecipientSummary();
    }

    /**
     * Runs on create, on every resume and after the recipient sheet closes, so the count and names
     * always match vm.filterFriendChoices(). For example, choices A, B and C show a count of 3 and
     * the names A、B、C.
     */
    private void bindRecipientSummary() {
        List<MultipleChoice> choices = filterFriendChoices();
        view.recipientCountLine.setText(getString(R.string.group_msg_send_recipient_line_fmt, choices.size()));

        StringBuilder names = new StringBuilder();
        for (int i = 0; i < choices.size(); i++) {
            if (i > 0) names.append("、");
            names.append(choices.get(i).name);
        }
        view.recipientNames.setText(names.toString());
        view.recipientRow.setOnClickListener(v -> showRecipientConfirmSheet());
    }

    private List<MultipleChoice> filterFriendChoices() {
        return vm.filterFriendChoices();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initChatArea() {
        view.layoutInputCote.getRoot().setBackgroundResource(R.color.chat_input_bar_bg);
        bottomInputCote = new BottomInputCote(this, view.layoutInputCote);
        bottomInputCote.setChatVM(vm);

        // With reverseLayout and stackFromEnd, position 0 sits at the bottom edge. The list ends
        // up with no item animator, because null is set after CustomItemAnimator.
        LinearLayoutManager linearLayoutManager = new ChatActivity.LinearLayoutMg(this);
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        view.recyclerView.setItemAnimator(new CustomItemAnimator());
        view.recyclerView.setLayoutManager(linearLayoutManager);
        view.recyclerView.setItemAnimator(null);
        messageAdapter = new MessageAdapter();
        messageAdapter.bindRecyclerView(view.recyclerView);
        vm.setMessageAdapter(messageAdapter);
        view.recyclerView.setAdapter(messageAdapter);

        // Each non-null list replaces the adapter's data and rebinds every row.
        vm.messages.observe(this, data -> {
            if (data == null) return;
            messageAdapter.setMessages(data);
            messageAdapter.notifyDataSetChanged();
        });

        // On ACTION_DOWN, the input bar loses focus, the keyboard hides and the expanded panel
        // collapses. Returning false leaves the touch to the views underneath.
        view.chatContentArea.setOnTouchListener((v, ev) -> {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                bottomInputCote.clearFocus();
                Common.hideKeyboard(this, v);
                bottomInputCote.setExpandHide(true);
            }
            return false;
        });

        // Intercepting here covers touches that start on message rows; returning false still lets
        // the list scroll and rows handle clicks.
        view.recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    bottomInputCote.clearFocus();
                    Common.hideKeyboard(GroupMsgSendComposeActivity.this, rv);
                    bottomInputCote.setExpandHide(true);
                }
                return false;
            }
        });

        view.recyclerView.addOnLayoutChangeListener((v, i, i1, i2, i3, i4, i5, i6, i7) -> {
            // i3 is the new bottom and i7 the old one. When the list gets shorter, for example
            // when the bottom moves from 1800 to 1200 as the keyboard opens, it scrolls to
            // position 0, the row drawn at the bottom edge.
            if (i3 < i7) {
                scrollToPosition(0);
            }
        });
    }

    private void returnToAssistant() {
        // SelectTargetVM is dropped and the picker and compose pages are finished. CLEAR_TOP with
        // SINGLE_TOP then reuses the existing assistant page, whose onResume reloads the history.
        Easy.delete(SelectTargetVM.class);
        ActivityManager.finishActivity(AllFriendActivity.class);
        ActivityManager.finishActivity(GroupMsgSendComposeActivity.class);
        ARouter.getInstance().build("/contact/GroupMsgSendAssistantActivity")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation(this);
        finish();
    }

    private void showRecipientConfirmSheet() {
        // Whatever recipients come back, only the summary is redrawn from
        // vm.filterFriendChoices().
        GroupMsgSendConfirmBottomSheet.show(this, recipients -> bindRecipientSummary());
    }

    private void showSendConfirmSheet() {
        if (pendingSendMsg == null) return;
        GroupMsgSendConfirmBottomSheet.show(this, recipients -> {
            // The pending fields are copied before being cleared, so the send uses the message
            // that was parked when the sheet opened, together with the recipients picked in the
            // sheet.
            Message msg = pendingSendMsg;
            boolean retry = pendingResend;
            pendingSendMsg = null;
            vm.performBroadcastSend(msg, retry, recipients);
        });
    }

    /** ListObserver 0: the messages changed (the messages observer). */
    static void onMessagesChanged(GroupMsgSendComposeActivity activity, List<Message> data) {
        // Null lists are ignored; otherwise the adapter list is replaced and fully rebound, as the
        // observer in initChatArea does.
        if (data == null) return;
        activity.messageAdapter.setMessages(data);
        activity.messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // The VM stops calling back into this activity and its adapter, and the layout listener
        // leaves the decor view, before the Easy registrations from onCreate are deleted.
        vm.setBroadcastComposeListener(null);
        vm.setMessageAdapter(null);
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        Easy.delete(ChatVM.class);
        Easy.delete(GroupMsgSendVM.class);
        Easy.delete(CustomEmojiVM.class);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes the page, the same as the back button.
        finish();
    }

    @Override
    public void scrollToPosition(int p) {
        // Part of ChatVM.ViewAction; the call is skipped while the recycler view is null.
        if (view.recyclerView != null) {
            view.recyclerView.scrollToPosition(p);
        }
    }

    @Override
    public void toast(String s) {
        // Null or empty strings show no toast.
        if (!TextUtils.isEmpty(s)) {
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    /** The back button. */
    public static void onViewClick(GroupMsgSendComposeActivity activity, View v) {
        // The clicked view is ignored; the given activity is just finished.
        activity.finish();
    }
}
