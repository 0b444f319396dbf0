/*
 * Shows the settings page for one conversation. It reads the target id from the launching intent,
 * asks ChatInfoVM to load that conversation, and redraws the avatar, name, pin switch and
 * do-not-disturb switch each time vm.conversationInfo changes. Pin, do-not-disturb and
 * clear-history actions go to the ContactListVM held in BaseApp's cache. They are dropped silently
 * when the conversation has not loaded yet or when no ContactListVM is cached. The other rows open
 * pages through ARouter paths, passing the conversation id, show name or target id as extras. The
 * static helpers take the activity as an argument and lead to the same instance actions.
 */
package io.openim.android.ouiconversation.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.openim.android.ouiconversation.databinding.ActivityChatInfoBinding;
import io.openim.android.ouiconversation.vm.ChatInfoVM;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.vm.ContactListVM;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.sdk.models.ConversationInfo;

/**
 * Chat information details page
 */
@Route(path = "/conversation/ChatInfoActivity")
public class ChatInfoActivity extends BaseActivity<ChatInfoVM, ActivityChatInfoBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is bound before super.onCreate and the view binding after it, and the vm
        // and view fields used below come from these two calls.
        bindVM(ChatInfoVM.class, false);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityChatInfoBinding.inflate(getLayoutInflater()));
        useContentStatusBar(R.color.grouped_page_bg);

        // The "Id" extra is the target id; without it the page closes at once, and no listener or
        // observer is ever registered.
        String targetId = getIntent().getStringExtra("Id");
        if (targetId == null) {
            finish();
            return;
        }
        // Loading starts before observe() runs, which is fine because LiveData hands its latest
        // value to an observer as soon as that observer becomes active.
        vm.loadConversation(targetId);

        initListeners();
        observe();
    }

    /**
     * Initialize the click events
     */
    private void initListeners() {
        view.back.getRoot().setOnClickListener(v -> finish());

        // Avatar -> open person details
        view.avatar.setOnClickListener(this::openPersonDetail);

        // Add member area -> initiate a group chat
        view.addMemberArea.setOnClickListener(ChatInfoActivity::openInitiateGroup);

        // Pin switch -> Toggle pin
        view.switchPin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // This listener also runs when onConversationChanged sets the switch from loaded data,
            // because setChecked notifies the listener whenever the checked state changes.
            if (vm.conversationInfo.getValue() == null) {
                return;
            }
            // Pinning is delegated to the shared ContactListVM; if none is cached, the toggle
            // changes only the switch on screen.
            ContactListVM vmByCache = BaseApp.inst().getVMByCache(ContactListVM.class);
            if (vmByCache != null) {
                vmByCache.pinConversation(vm.conversationInfo.getValue(), isChecked);
            }
        });

        // Do-not-disturb switch -> update receive-message option
        view.switchDnd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (vm.conversationInfo.getValue() == null) {
                return;
            }
            // Only the boolean is passed here; ContactListVM decides which receive-message option
            // a checked switch maps to.
            ContactListVM vmByCache = BaseApp.inst().getVMByCache(ContactListVM.class);
            if (vmByCache != null) {
                vmByCache.setConversationRecvMsgOpt(vm.conversationInfo.getValue(), isChecked);
            }
        });

        // Lower Options
        view.findChatContent.setOnClickListener(v -> {
            // 点击查找聊天内容，跳转到搜索页面
            if (vm.conversationInfo.getValue() != null) {
                // The id is read from the intent again, and a null becomes "" so the search page
                // always receives the "Id" extra.
                String targetId = getIntent().getStringExtra("Id");
                ARouter.getInstance().build("/conversation/ChatSearchContentActivity")
                        .withString("conversation_id", vm.conversationInfo.getValue().getConversationID())
                        .withString("name", vm.conversationInfo.getValue().getShowName())
                        .withString("Id", targetId == null ? "" : targetId)
                        .navigation();
            }
        });
        // Navigation is skipped when the conversation has not loaded or its id is empty.
        view.setChatBackground.setOnClickListener(v -> {
            // 点击设置聊天背景，跳转到聊天背景设置页面
            if (vm.conversationInfo.getValue() == null) {
                return;
            }
            String conversationId = vm.conversationInfo.getValue().getConversationID();
            if (!TextUtils.isEmpty(conversationId)) {
                // The activity is passed to navigation as the context that starts the page.
                ARouter.getInstance().build("/main/ChatBackgroundActivity")
                        .withString("conversation_id", conversationId)
                        .navigation(ChatInfoActivity.this);
            }
        });
        // The complaint targets the intent's user id, not the conversation id; with no id, a short
        // toast with the complain string is shown instead.
        view.complain.setOnClickListener(v -> {
            // 点击投诉，跳转到投诉原因页面
            String targetId = getIntent().getStringExtra("Id");
            if (targetId != null) {
                ARouter.getInstance().build("/main/ComplaintReasonActivity")
                        .withString("targetChatUserId", targetId)
                        .navigation();
            } else {
                android.widget.Toast.makeText(this, getString(R.string.complain), android.widget.Toast.LENGTH_SHORT).show();
            }
        });

        // Clear chat history
        view.clearChatHistory.setOnClickListener(this::onClearChatClick);
    }

    /** ChatInfoClickListener 0: back. */
    static void onBackClick(ChatInfoActivity activity, View v) {
        // Finishes the activity it is given, the same as the back button.
        activity.finish();
    }

    /** ChatInfoClickListener 1: the chat background page for this conversation. */
    static void openChatBackground(ChatInfoActivity activity, View v) {
        // Same checks as the background row's inline listener: the page opens only when a
        // conversation is loaded and its id is non-empty.
        ConversationInfo ci = activity.vm.conversationInfo.getValue();
        if (ci != null && !TextUtils.isEmpty(ci.getConversationID())) {
            ARouter.getInstance().build("/main/ChatBackgroundActivity")
                    .withString("conversation_id", ci.getConversationID())
                    .navigation(activity);
        }
    }

    /** ChatInfoAltClickListener 0: person details. */
    static void openPersonDetail(ChatInfoActivity activity, View v) {
        // Forwards to the instance method, which does nothing when the target id is null or empty.
        activity.openPersonDetail(v);
    }

    /** ChatInfoAltClickListener 1: the complaint page for the target user. */
    static void openComplaint(ChatInfoActivity activity, View v) {
        // Mirrors the inline complaint listener: it navigates with the intent's id, or shows a
        // toast when the id is null.
        String targetId = activity.getIntent().getStringExtra("Id");
        if (targetId != null) {
            ARouter.getInstance().build("/main/ComplaintReasonActivity")
                    .withString("targetChatUserId", targetId)
                    .navigation();
        } else {
            android.widget.Toast.makeText(activity, activity.getString(R.string.complain), android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** MainMenuClickListener's default case. */
    public static void startInitiateGroup(View view) {
        // Opens the group-creation page with no extras; the view argument is not read.
        openInitiateGroup(view);
    }

    /**
     * Navigate to the group-creation page
     */
    private static void openInitiateGroup(View view) {
        ARouter.getInstance().build("/group/InitiateGroupActivity")
                .navigation();
    }

    /**
     * Open the person details page
     */
    private void openPersonDetail(View v) {
        String targetId = getIntent().getStringExtra("Id");
        // An empty id also returns early, so the details page never opens with a blank id.
        if (TextUtils.isEmpty(targetId)) {
            return;
        }

        // The result flag true is sent to the person details page along with the target id.
        ARouter.getInstance().build("/main/PersonDetailActivity")
                .withString("Id", targetId)
                .withBoolean("result", true)
                .navigation();
    }

    /**
     * Bottom clear chat history
     */
    public void onClearChatClick(View v) {
        // Clearing needs confirmation; nothing is cleared until the dialog's confirm button runs
        // confirmClearChat.
        showClearChatConfirm();
    }

    /**
     * Conversation information observer
     */
    private void onConversationChanged(ConversationInfo conversationInfo) {
        // Null values, such as a value before loading finishes, leave the views as they are.
        if (conversationInfo == null) {
            return;
        }

        // Refresh the avatar and nickname
        view.avatar.load(conversationInfo.getFaceURL(), conversationInfo.getShowName());
        // Only a null show name falls back to the user id; an empty show name is shown as empty.
        view.nameText.setText(conversationInfo.getShowName() != null ? conversationInfo.getShowName() : conversationInfo.getUserID());

        // 更新置顶状态
        view.switchPin.setChecked(conversationInfo.isPinned());

        // Update do-not-disturb state
        view.switchDnd.setChecked(conversationInfo.getRecvMsgOpt() != 0);
    }

    /**
     * Cancel Dialog
     */
    public static void dismissDialog(CommonDialog avatarDialog, View v) {
        avatarDialog.dismiss();
    }

    /**
     * Called after the chat history was cleared: mark it for reload and close the page
     */
    private void onChatHistoryCleared(String conversationId) {
        // The conversation is marked for reload before the page closes, so the chat screen can
        // refresh its cleared history.
        ContactListVM.markReloadChatHistoryAfterClear(conversationId);
        android.widget.Toast.makeText(this, getString(R.string.clear_chat_history_cleared), android.widget.Toast.LENGTH_SHORT).show();
        finish();
    }

    private void observe() {
        // The observer is bound to this activity's lifecycle, so updates stop once the page is
        // destroyed.
        vm.conversationInfo.observe(this, this::onConversationChanged);
    }

    /**
     * Confirm clearing chat history
     */
    private void confirmClearChat(CommonDialog dialog, View v) {
        // The dialog is dismissed first, so it closes even when nothing is loaded or no
        // ContactListVM is cached.
        dialog.dismiss();
        ConversationInfo ci = vm.conversationInfo.getValue();
        if (ci == null) {
            return;
        }
        io.openim.android.ouicore.vm.ContactListVM contactListVM = io.openim.android.ouicore.base.BaseApp.inst().getVMByCache(io.openim.android.ouicore.vm.ContactListVM.class);
        if (contactListVM != null) {
            // The id is captured here so the callback reports the same conversation even if the
            // LiveData value changes before clearing finishes.
            String conversationId = ci.getConversationID();
            // The page closes only through this callback, after ContactListVM reports that the
            // history was cleared.
            contactListVM.clearChatHistoryKeepConversation(conversationId, () -> onChatHistoryCleared(conversationId));
        }
    }

    private void showClearChatConfirm() {
        // A new dialog is built on every click; cancel only dismisses it, while confirm dismisses
        // it and then clears the history.
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.getMainView().tips.setText(getString(R.string.clear_chat_all_record));
        commonDialog.getMainView().cancel.setOnClickListener(v -> dismissDialog(commonDialog, v));
        commonDialog.getMainView().confirm.setOnClickListener(v -> confirmClearChat(commonDialog, v));
        commonDialog.show();
    }

    /** The back button. */
    public static void l(ChatInfoActivity activity, View v) {
        // Delegates to onBackClick, which finishes the given activity.
        onBackClick(activity, v);
    }

    /** The "find chat content" row: the search page of this chat. */
    public static void startChatSearch(ChatInfoActivity activity, View v) {
        // Like the inline search listener, this does nothing until a conversation is loaded and
        // sends "" when the intent has no id.
        ConversationInfo info = activity.vm.conversationInfo.getValue();
        if (info != null) {
            String targetId = activity.getIntent().getStringExtra("Id");
            ARouter.getInstance().build("/conversation/ChatSearchContentActivity")
                    .withString("conversation_id", info.getConversationID())
                    .withString("name", info.getShowName())
                    .withString("Id", targetId == null ? "" : targetId)
                    .navigation();
        }
    }

    /** The chat background row. */
    public static void m(ChatInfoActivity activity, View v) {
        // Delegates to openChatBackground, including its check for a loaded conversation and a
        // non-empty id.
        openChatBackground(activity, v);
    }

    /** MultiArgClickListener 2: the clear-history dialog's confirm button. */
    public static void onDialogActionClick(ChatInfoActivity activity, CommonDialog dialog, View v) {
        // Runs the same confirm path as the dialog's confirm button on the given activity.
        activity.confirmClearChat(dialog, v);
    }

    /** ObjectClickListener 0: the clear-history row. */
    static void onInfoViewClick(ChatInfoActivity activity, View v) {
        // Opens the clear-history confirmation dialog on the given activity.
        activity.onClearChatClick(v);
    }

    /** ObjectClickListener 1: the clear-history dialog's cancel button. */
    static void onDialogClick(CommonDialog dialog, View v) {
        // Only dismisses the dialog; the history is left as it is.
        dismissDialog(dialog, v);
    }

    /** SerializableTaskRunnable 1: the history of this conversation was cleared. */
    public static void runWithText(ChatInfoActivity activity, String conversationId) {
        // Marks the conversation for reload, shows the cleared toast and finishes the given
        // activity.
        activity.onChatHistoryCleared(conversationId);
    }
}
