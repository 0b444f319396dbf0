/*
 * Runs a message search screen for one conversation. It reads the conversation id, name, peer user
 * id and optional group id from the launch intent, copies them into the view model, loads history
 * and lists the view model's search results. Typed text waits 300 ms on the main thread before
 * reaching vm.setKeyword, and the quick-search panel shows only while the box is empty. Quick
 * buttons and result taps each build an ARouter route with the conversation fields as string
 * extras; a non-empty group_id picks the group variant. The static methods at the end only forward
 * to the matching instance handlers.
 */
package io.openim.android.ouiconversation.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.openim.android.ouiconversation.databinding.ActivityChatSearchContentBinding;
import io.openim.android.ouiconversation.databinding.ItemChatSearchResultBinding;
import io.openim.android.ouiconversation.utils.ChatSearchText;
import io.openim.android.ouiconversation.vm.ChatSearchContentVM;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.widget.ChatHistoryRetryUi;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.utils.TimeUtil;
import io.openim.android.ouicore.vm.GroupMemberVM;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@Route(path = "/conversation/ChatSearchContentActivity")
public class ChatSearchContentActivity extends BaseActivity<ChatSearchContentVM, ActivityChatSearchContentBinding> {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Quiet period after the last edit before the keyword is applied; each new edit restarts it.
     */
    private static final long SEARCH_DEBOUNCE_MS = 300;
    private SearchResultAdapter adapter;
    /**
     * Empty or null means a one-to-one chat; initQuickButtons, the result-click routing and the
     * quick filters all branch on this.
     */
    private String groupId;
    /**
     * Bound to the main looper, so the delayed search runs on the UI thread, where vm.setKeyword
     * is also called.
     */
    private final Handler debounceHandler = new Handler(Looper.getMainLooper());
    /**
     * The pending search, kept so a newer edit can cancel it; null once it has run or before any
     * typing.
     */
    private Runnable debounceRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is requested before super.onCreate; every later step reads or writes vm.
        bindVM(ChatSearchContentVM.class, false);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityChatSearchContentBinding.inflate(
                getLayoutInflater()));
        useContentStatusBar(R.color.grouped_page_bg);
        // Without a conversation id the screen cannot search anything, so it closes before any UI
        // or view-model setup.
        String conversationId = getIntent().getStringExtra("conversation_id");
        if (TextUtils.isEmpty(conversationId)) {
            finish();
            return;
        }
        vm.conversationId = conversationId;
        vm.conversationName = getIntent().getStringExtra("name");
        vm.partnerUserID = getIntent().getStringExtra("Id");
        // Read before initQuickButtons, which decides the button layout from it.
        groupId = getIntent().getStringExtra("group_id");

        initSearchBar();
        initQuickButtons();
        initRecyclerView();
        // The retry UI gets vm::loadHistory as its action, so a failed load can be rerun with the
        // same call made on the next line.
        ChatHistoryRetryUi.bind(this, view.getRoot(), vm.historyLoadFailed, vm::loadHistory);
        vm.loadHistory();
        observeResults();
    }

    private void initSearchBar() {
        view.cancel.setOnClickListener(this::onCancelClick);
        view.searchClear.setOnClickListener(this::onClearClick);
        view.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasKeyword = !TextUtils.isEmpty(s);
                view.searchClear.setVisibility(hasKeyword ? View.VISIBLE : View.GONE);
                view.quickSearchPanel.setVisibility(hasKeyword ? View.GONE : View.VISIBLE);
                // Even an empty string is scheduled, so clearing the box also sends an empty
                // keyword to the view model after the delay.
                scheduleSearch(s != null ? s.toString() : "");
            }
        });
    }

    private void initQuickButtons() {
        // In a group the member button and its divider appear, the video divider hides, and the
        // video button moves rows.
        boolean inGroup = !TextUtils.isEmpty(groupId);
        view.btnQuickMember.setVisibility(inGroup ? View.VISIBLE : View.GONE);
        view.memberDivider.setVisibility(inGroup ? View.VISIBLE : View.GONE);
        view.videoDivider.setVisibility(inGroup ? View.GONE : View.VISIBLE);
        if (inGroup) {
            // A view has one parent, so the video button must leave quickSearchButtons before it
            // is added at index 0 of quickSecondRow.
            view.quickSearchButtons.removeView(view.btnQuickVideo);
            view.quickSecondRow.addView(view.btnQuickVideo, 0);
            view.quickSecondRow.setVisibility(View.VISIBLE);
        }
        view.btnQuickMember.setOnClickListener(this::onQuickMemberClick);
        view.btnQuickImage.setOnClickListener(this::onQuickImageClick);
        view.btnQuickVideo.setOnClickListener(this::onQuickVideoClick);
        view.btnQuickDate.setOnClickListener(this::onQuickDateClick);
    }

    private void initRecyclerView() {
        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive only through onResultsChanged when the view model publishes
        // results.
        adapter = new SearchResultAdapter(new ArrayList<>(), this::onSearchResultItemClick);
        view.recyclerView.setAdapter(adapter);
    }

    private void observeResults() {
        vm.searchResults.observe(this, this::onResultsChanged);
    }

    /**
     * Trailing-edge debounce: typing "a" then "ab" within 300 ms cancels the first runnable, so
     * only "ab" reaches the view model.
     */
    private void scheduleSearch(String keyword) {
        if (debounceRunnable != null) {
            debounceHandler.removeCallbacks(debounceRunnable);
        }
        // The lambda captures this keyword, so the runnable that runs uses the text from the edit
        // that scheduled it.
        debounceRunnable = () -> onDebouncedSearch(keyword);
        debounceHandler.postDelayed(debounceRunnable, SEARCH_DEBOUNCE_MS);
    }
    private void onDebouncedSearch(String keyword) {
        vm.setKeyword(keyword);
        // Cleared after running so the next edit has no stale runnable to remove.
        debounceRunnable = null;
    }


    private void onCancelClick(View v) {
        finish();
    }

    private void onClearClick(View v) {
        // Setting null text fires afterTextChanged, which hides the clear button, shows the quick
        // panel and schedules an empty search.
        view.searchInput.setText(null);
    }

    /** The quick member-search button (dispatcher entry). */
    static void onQuickMemberClick(ChatSearchContentActivity activity, View v) {
        activity.onQuickMemberClick(v);
    }

    /**
     * Only meaningful in a group; the button is hidden otherwise, and this guard also makes a
     * stray call do nothing.
     */
    private void onQuickMemberClick(View v) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        // A key built from the current time gives each tap its own member view model and ties the
        // picker's result to it.
        String resultKey = "chat_search_member_" + System.currentTimeMillis();
        GroupMemberVM memberVM = Easy.installVM(GroupMemberVM.class, resultKey);
        memberVM.groupId = groupId;
        memberVM.setIntention(GroupMemberVM.Intention.SELECT_SINGLE);
        // The finish listener receives the picker's activity, which onMemberSelected closes after
        // routing on.
        memberVM.setOnFinishListener(activity -> onMemberSelected(memberVM, activity));
        ARouter.getInstance().build("/group/SuperGroupMemberActivity")
                .withString("result", resultKey)
                .navigation();
    }

    public void onQuickImageClick(View v) {
        onQuickFilterClick("image");
    }

    private void onQuickVideoClick(View v) {
        onQuickFilterClick("video");
    }

    private void onQuickDateClick(View v) {
        onQuickFilterClick("date");
    }

    /** The search results changed (the results observer). */
    public static void f(ChatSearchContentActivity activity, List<Message> list) {
        activity.onResultsChanged(list);
    }

    private void onResultsChanged(List<Message> list) {
        // Null updates are ignored, so the last shown results stay on screen.
        if (null != list)
            adapter.replace(list);
    }

    private void onSearchResultItemClick(Message message) {
        String clientMsgID = message.getClientMsgID();
        // The target message is stored in static fields on ChatVM as well as passed by client
        // message id in the extras.
        ChatVM.pendingScrollToMessage = message;
        ChatVM.pendingScrollToConversationID = vm.conversationId;
        // Group chats route by group id; one-to-one chats need the peer user id resolved below.
        if (!TextUtils.isEmpty(groupId)) {
            ARouter.getInstance().build("/conversation/ChatActivity")
                    .withString("group_id", groupId)
                    .withString("name", null == vm.conversationName ? "" : vm.conversationName)
                    .withString("scroll_to_client_msg_id", null == clientMsgID ? "" : clientMsgID)
                    .navigation();
            return;
        }

        String peerUserId = vm.partnerUserID;
        if (TextUtils.isEmpty(peerUserId)) {
            // Fallback when no peer id came with the intent: the peer is parsed from a single-chat
            // conversation id.
            peerUserId = getPartnerUserIdFromConversationId(vm.conversationId);
        }
        // With no peer id the tap does nothing, although the static scroll fields above are
        // already set.
        if (TextUtils.isEmpty(peerUserId)) {
            return;
        }
        ARouter.getInstance().build("/conversation/ChatActivity")
                .withString("Id", peerUserId)
                .withString("name", vm.conversationName)
                .withString("scroll_to_client_msg_id", null == clientMsgID ? "" : clientMsgID)
                .navigation();
    }

    public void onMemberSelected(GroupMemberVM memberVM, Activity activity) {
        // Single-select intention, so only the first choice is read; an empty or null list means
        // nothing was picked.
        List<MultipleChoice> choiceList = memberVM.choiceList.val();
        if (choiceList == null || choiceList.isEmpty()) {
            return;
        }
        MultipleChoice selected = choiceList.get(0);
        ARouter.getInstance().build("/conversation/ChatSearchByMemberActivity")
                .withString("conversation_id", vm.conversationId)
                .withString("name", null == vm.conversationName ? "" : vm.conversationName)
                .withString("group_id", groupId)
                .withString("Id", null == selected.key ? "" : selected.key)
                .withString("member_nickname", null == selected.name ? "" : selected.name)
                .withString("member_face_url", null == selected.icon ? "" : selected.icon)
                .navigation();
        // Closes the member picker handed in by the listener, not this search screen.
        activity.finish();
    }

    /**
     * @param type "image" | "video" | "date"
     */
    public void onQuickFilterClick(String type) {
        // Any type other than "date", "image" or "video" matches neither branch and does nothing.
        if ("date".equals(type)) {
            Postcard postcard = ARouter.getInstance().build("/conversation/ChatSearchByDateActivity")
                    .withString("conversation_id", vm.conversationId)
                    .withString("name", null == vm.conversationName ? "" : vm.conversationName)
                    .withString("Id", null == vm.partnerUserID ? "" : vm.partnerUserID);
            // group_id is added only when present, so the target screen gets no group_id extra for
            // one-to-one chats.
            if (!TextUtils.isEmpty(groupId)) {
                postcard.withString("group_id", groupId);
            }
            postcard.navigation();
            return;
        }
        if ("image".equals(type) || "video".equals(type)) {
            Postcard postcard = ARouter.getInstance().build("/conversation/ChatSearchMediaActivity")
                    .withString("conversation_id", vm.conversationId)
                    .withString("name", null == vm.conversationName ? "" : vm.conversationName)
                    .withString("Id", null == vm.partnerUserID ? "" : vm.partnerUserID)
                    .withString("chat_search_media_type", type);
            if (!TextUtils.isEmpty(groupId)) {
                postcard.withString("group_id", groupId);
            }
            postcard.navigation();
        }
    }

    private static String formatSendTime(long timestamp) {
        // Values below 10^12 are taken as seconds and scaled to milliseconds: 1_700_000_000
        // becomes 1_700_000_000_000, while a millisecond value passes through unchanged.
        long millis = timestamp < 1_000_000_000_000L ? timestamp * 1000 : timestamp;
        return TimeUtil.getTime(millis, TIME_FORMAT);
    }

    /**
     * Handles ids of the form "si_<a>_<b>": with my id "u1", "si_u1_u2" gives "u2" and "si_u2_u1"
     * also gives "u2"; other prefixes, fewer than three parts, or both parts equal to my id give
     * null.
     */
    private String getPartnerUserIdFromConversationId(String conversationId) {
        if (conversationId == null || conversationId.isEmpty()) {
            return null;
        }
        String myUserId;
        try {
            // Any exception while reading the login user id yields null instead of propagating.
            myUserId = BaseApp.inst().loginCertificate.userID;
        } catch (Exception e) {
            return null;
        }
        if (!conversationId.startsWith("si_")) {
            return null;
        }
        // Only parts[1] and parts[2] are compared; any further underscore-separated parts are
        // ignored.
        String[] parts = conversationId.split("_");
        if (parts.length < 3) {
            return null;
        }
        String userA = parts[1];
        String userB = parts[2];
        if (!myUserId.equals(userA)) {
            return userA;
        }
        if (!myUserId.equals(userB)) {
            return userB;
        }
        return null;
    }

    /**
     * Holds a list of messages and reports row taps through the given consumer; rows show sender
     * avatar, nickname, content text and formatted send time.
     */
    public static class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder> {
        private List<Message> list = new ArrayList<>();
        private final Consumer<Message> onItemClick;

        public SearchResultAdapter(List<Message> list, Consumer<Message> onItemClick) {
            // A null list becomes an empty one, so getItemCount and onBindViewHolder never see
            // null.
            this.list = null == list ? new ArrayList<>() : list;
            this.onItemClick = onItemClick;
        }

        public void replace(List<Message> newList) {
            // Keeps the passed list itself rather than a copy, then redraws every row.
            this.list = null == newList ? new ArrayList<>() : newList;
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemChatSearchResultBinding binding = ItemChatSearchResultBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new Holder(binding.getRoot(), binding);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Message message = list.get(position);
            holder.avatar.load(message.getSenderFaceUrl(), message.getSenderNickname());
            // Empty nicknames are shown as an empty string instead of leaving old text in a
            // recycled row.
            holder.nickName.setText(TextUtils.isEmpty(message.getSenderNickname()) ? "" : message.getSenderNickname());
            // ChatSearchText.contentOf supplies the display text; an empty result clears the
            // field.
            String text = ChatSearchText.contentOf(message);
            holder.content.setText(!TextUtils.isEmpty(text) ? text : "");
            holder.time.setText(formatSendTime(message.getSendTime()));
            // Set on every bind so a recycled holder always reports the message at its current
            // position.
            holder.itemView.setOnClickListener(v -> onItemBindClick(message, v));
        }

        private void onItemBindClick(Message message, View v) {
            // A null consumer makes row taps do nothing.
            if (null != onItemClick) {
                onItemClick.accept(message);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the four row views from the binding so binding a row needs no view lookups.
         */
        public static class Holder extends RecyclerView.ViewHolder {
            final AvatarImage avatar;
            final TextView nickName;
            final TextView content;
            final TextView time;

            public Holder(View itemView, ItemChatSearchResultBinding binding) {
                super(itemView);
                avatar = binding.avatar;
                nickName = binding.nickName;
                content = binding.content;
                time = binding.time;
            }
        }

        /** MessageClickListener 2: a result row. */
        static void onItemBindClick(SearchResultAdapter adapter, Message message, View v) {
            adapter.onItemBindClick(message, v);
        }

        /** MultiArgClickListener 1: a result row. */
        static void onResultClick(SearchResultAdapter adapter, Message message, View v) {
            adapter.onItemBindClick(message, v);
        }
    }

    /** The cancel button. */
    public static void g(ChatSearchContentActivity activity, View v) {
        activity.onCancelClick(v);
    }

    /** The clear button of the search field. */
    public static void onViewClick(ChatSearchContentActivity activity, View v) {
        activity.onClearClick(v);
    }

    /** SearchContentActionClickListener 0: the clear button. */
    static void onClearClick(ChatSearchContentActivity activity, View v) {
        activity.onClearClick(v);
    }

    /** SearchContentActionClickListener 1: the quick date button. */
    static void onQuickDateClick(ChatSearchContentActivity activity, View v) {
        activity.onQuickDateClick(v);
    }

    /** SearchContentClickListener 0: the cancel button. */
    static void onCancelClick(ChatSearchContentActivity activity, View v) {
        activity.onCancelClick(v);
    }

    /** SearchContentClickListener 1: the quick video button. */
    static void onQuickVideoClick(ChatSearchContentActivity activity, View v) {
        activity.onQuickVideoClick(v);
    }

    /** StringTaskRunnable 1: the debounced search for the typed keyword. */
    static void runWithText(ChatSearchContentActivity activity, String keyword) {
        activity.onDebouncedSearch(keyword);
    }
}
