/*
 * Holds the state of one open chat and keeps its newest-first message list in step with the IM
 * SDK. History pages come from fetchHistory; a generation counter and the conversation ID captured
 * per request let late answers be dropped, and one queued load waits for the load in flight.
 * Sending puts the message at the top before OutboundChatMessageSender sends it, and
 * applyAcknowledgedMessage swaps in the confirmed copy. As the SDK's advanced-message listener,
 * the class adds incoming messages, applies read receipts and revokes, and removes deleted rows,
 * redrawing single rows through messageAdapter's list-to-display mapping. init must run before
 * use, and releaseRes unregisters the listener and cancels pending work.
 */
package io.openim.android.ouiconversation.vm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.ObservableEmitter;
import io.openim.android.ouiconversation.adapter.MessageAdapter;
import io.openim.android.ouiconversation.im.ChatMessageTimeline;
import io.openim.android.ouiconversation.im.OutboundChatMessageSender;
import io.openim.android.ouiconversation.utils.QuoteTargetResolver;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.IView;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.im.IMEvent;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.MessageReceiptStore;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.enums.ViewType;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.NotificationElem;
import io.openim.android.sdk.models.ReadReceiptInfo;
import io.openim.android.sdk.models.RevokedInfo;
import io.openim.android.sdk.models.SearchParams;

/**
 * The chat of one conversation (single or group): its message list (newest first), sending,
 * receiving, read receipts and revokes through the IM SDK.
 */
public class ChatVM extends BaseViewModel<ChatVM.ViewAction> implements OnAdvanceMsgListener {
    /** A message to scroll to when the chat of pendingScrollToConversationID opens. */
    public static Message pendingScrollToMessage;
    /**
     * Static, so both fields outlive any one ChatVM and are shared by every chat screen.
     */
    public static String pendingScrollToConversationID;
    /**
     * Each history request asks the SDK for up to 20 messages.
     */
    private static final int PAGE_SIZE = 20;

    /** The text in the input box, bound two ways to it. */
    public final State<CharSequence> inputMsg = new State<>("");
    /** Newest first: position 0 is the latest message. */
    public final State<List<Message>> messages = new State<>(new ArrayList<>());
    public final State<ConversationInfo> conversationInfo = new State<>();
    public final State<GroupInfo> groupInfo = new State<>();
    /** The logged-in user's membership of the group (group chats only). */
    public final State<GroupMembersInfo> memberInfo = new State<>();
    /** The message being quoted by the next text, or null. */
    public final State<Message> replyMessage = new State<>();
    public final State<Boolean> singleChatAllowSend = new State<>(true);
    public final State<Boolean> enableMultipleSelect = new State<>(false);
    /**
     * Set to true by a failed history request and back to false by the next successful one.
     */
    public final State<Boolean> historyLoadFailed = new State<>(false);

    /**
     * Compared against the ID captured by async answers, so answers for a previous conversation
     * are ignored.
     */
    public String conversationID;
    public String userID;
    public String groupID;
    public boolean isSingleChat = true;
    public boolean fromChatHistory;
    /**
     * Starts true, so the first onResume loads history. While it is false, each incoming message
     * of this chat is marked read at once.
     */
    public boolean viewPause = true;
    public boolean groupBroadcastCompose;
    /** Placeholder row (content type 201) shown while older history loads. */
    public Message loading;
    /**
     * IDs of rows removed by removeRow. Later history pages skip them, so a deleted message does
     * not come back from a page fetched afterwards.
     */
    public final Set<String> deletedMessageIds = new HashSet<>();
    /**
     * Consumed by the next history page, which then marks the whole conversation read.
     */
    public boolean pendingMarkReadAfterHistory;
    /**
     * Becomes true only when the SDK confirms markConversationRead.
     */
    public boolean markReadAcknowledged;
    public int enteredUnreadSnapshot;
    /**
     * Both handlers run on the main looper, so their tasks change the list on the same thread as
     * the UI.
     */
    public final Handler groupReadHandler = new Handler(Looper.getMainLooper());
    public final Handler presenceHandler = new Handler(Looper.getMainLooper());
    ChatVMNetworkCallback presenceNetworkCallback;

    private MessageAdapter messageAdapter;
    /**
     * Posted by onResume and removed by onPause and releaseRes, so at most one copy is queued
     * while the chat is visible.
     */
    private final ChatVM$1 readReceiptTask = new ChatVM$1(this);
    /**
     * Bumped by every history request and by invalidateInFlightHistoryLoads. An answer whose
     * captured value differs is ignored.
     */
    private int historyGeneration;
    private boolean historyLoading;
    /**
     * True after a page reports the end. It stops further older-page loads until loadHistory
     * resets it.
     */
    private boolean historyEnd;
    /**
     * Only one load can wait: a second request made while one is in flight replaces the first.
     */
    private Runnable pendingHistoryLoad;
    /**
     * The message to scroll to once the next history page arrives; it is cleared after that page
     * whether or not the message was in it.
     */
    private String pendingScrollClientMsgID;

    /** The screen of a chat. */
    public interface ViewAction extends IView {
        void scrollToPosition(int position);

        void closePage();
    }

    /** Told where a located message sits in the list (-1 when it is not there) or why it failed. */
    public interface ChatLocateCallback {
        /**
         * The index is the message's list index, or -1 when it is not loaded, and error is the
         * failure text or null.
         */
        void onLocated(int index, String error);
    }

    public void init() {
        // The placeholder is made once per ChatVM. Registering here is undone in releaseRes, so
        // init and releaseRes must be paired.
        loading = new Message();
        loading.setContentType(201);
        IMEvent.getInstance().addAdvanceMsgListener(this);
    }

    public void setMessageAdapter(MessageAdapter messageAdapter) {
        this.messageAdapter = messageAdapter;
    }

    public MessageAdapter getMessageAdapter() {
        return messageAdapter;
    }

    /** Single chats with non-friends may be restricted; the broadcast compose screen is not. */
    public boolean singleChatSkipFriendSendRestriction() {
        // Always false here, so the restriction is never skipped by this class.
        return false;
    }

    // ---- conversation ----

    /** Looks up the conversation of userID (single) or groupID (group); ChatVM$13 takes the answer. */
    public void getConversationInfo() {
        String peer = isSingleChat ? userID : groupID;
        if (TextUtils.isEmpty(peer)) {
            return;
        }
        // Conversation type 1 is used for single chats and 3 for groups, matching the peer ID
        // chosen above.
        OpenIMClient.getInstance().conversationManager.getOneConversation(
                new ChatVM$13(this, ImSessionScope.capture(), peer, null), peer, isSingleChat ? 1 : 3);
        if (!isSingleChat) {
            loadGroupInfo();
        }
    }

    private void loadGroupInfo() {
        OpenIMClient.getInstance().groupManager.getGroupsInfo(new OnBase<List<GroupInfo>>() {
            @Override
            public void onSuccess(List<GroupInfo> data) {
                if (data != null && !data.isEmpty()) {
                    // Takes the first result; an empty or null answer leaves the previous group
                    // info.
                    groupInfo.setValue(data.get(0));
                }
            }
        }, Collections.singletonList(groupID));
        OpenIMClient.getInstance().groupManager.getGroupMembersInfo(new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                // Asks only for the logged-in user's membership. A missing member becomes null,
                // which canViewGroupReadReceipts treats as no rights.
                memberInfo.setValue(data == null || data.isEmpty() ? null : data.get(0));
            }
        }, groupID, Collections.singletonList(OpenIMClient.getInstance().getLoginUserID()));
    }

    /** Emits the given messages one by one, then completes. */
    public static void emitMessages(ChatVM vm, Message[] messages, ObservableEmitter<Message> emitter) {
        // Emits in array order and then completes; an empty array only completes.
        for (Message message : messages) {
            emitter.onNext(message);
        }
        emitter.onComplete();
    }

    public boolean matchesActiveConversation(String conversationID) {
        // Requires a screen to be attached as well as an equal ID, so a cached VM without a view
        // never matches.
        return getIView() != null && TextUtils.equals(this.conversationID, conversationID);
    }

    // ---- history ----

    /** History loads started before this call are dropped when they answer. */
    public void invalidateInFlightHistoryLoads() {
        // Any answer still on its way now carries an older generation and is dropped. Clearing
        // historyLoading lets the next load start at once instead of queueing.
        historyGeneration++;
        historyLoading = false;
    }

    /** Runs the load now, or once the load in flight has answered. */
    public void runLoadHistoryWhenReady(Runnable load) {
        // When a load is in flight, the given load replaces any earlier queued one. If two
        // requests arrive while one load is busy, only the second runs afterwards.
        if (historyLoading) {
            pendingHistoryLoad = load;
        } else {
            load.run();
        }
    }

    public void requestLatestHistoryRefresh() {
        runLoadHistoryWhenReady(this::loadHistory);
    }

    /** Loads the newest page and replaces the list with it. */
    public void loadHistory() {
        if (TextUtils.isEmpty(conversationID)) {
            return;
        }
        // A fresh newest page allows older pages to be loaded again, even after an earlier end was
        // reached.
        historyEnd = false;
        fetchHistory(null, true);
    }

    /** Loads the page before the oldest message in the list. */
    public void loadHistoryMessage() {
        // Ignored while a load is in flight or after the end was reached, so scrolling cannot
        // start overlapping loads.
        if (TextUtils.isEmpty(conversationID) || historyLoading || historyEnd) {
            return;
        }
        List<Message> list = messages.val();
        Message oldest = null;
        // Scans from the old end of the list past placeholder rows of type 201. If only
        // placeholders or no rows are present, the newest page is fetched and replaces the list.
        for (int i = list.size() - 1; i >= 0 && oldest == null; i--) {
            if (list.get(i).getContentType() != 201) {
                oldest = list.get(i);
            }
        }
        fetchHistory(oldest, oldest == null);
    }

    private void fetchHistory(Message start, boolean replace) {
        // The generation, conversation ID and start time are captured per request. The answer
        // checks the first two, and the merge uses the third.
        int generation = ++historyGeneration;
        historyLoading = true;
        String requested = conversationID;
        long requestedAt = System.currentTimeMillis();
        OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(new OnBase<AdvancedMessage>() {
            @Override
            public void onError(int code, String error) {
                // A stale error is ignored. Otherwise it ends the load, raises historyLoadFailed
                // and lets any queued load run.
                if (generation != historyGeneration) {
                    return;
                }
                historyLoading = false;
                historyLoadFailed.setValue(true);
                runPendingHistoryLoad();
            }

            @Override
            public void onSuccess(AdvancedMessage data) {
                // A success is also dropped when the chat switched conversations, even if no new
                // load had started.
                if (generation != historyGeneration || !TextUtils.equals(requested, conversationID)) {
                    return;
                }
                historyLoading = false;
                historyLoadFailed.setValue(false);
                onHistoryPage(data, replace, requestedAt);
                runPendingHistoryLoad();
            }
        }, conversationID, start, PAGE_SIZE, ViewType.History);
    }

    /**
     * The field is cleared before the load runs, so that load can queue a new one without being
     * lost.
     */
    private void runPendingHistoryLoad() {
        Runnable next = pendingHistoryLoad;
        pendingHistoryLoad = null;
        if (next != null) {
            next.run();
        }
    }

    private void onHistoryPage(AdvancedMessage data, boolean replace, long requestedAt) {
        List<Message> page = new ArrayList<>();
        // A null answer counts as an empty page and as the end.
        if (data != null && data.getMessageList() != null) {
            page.addAll(data.getMessageList());
        }
        historyEnd = data == null || data.isEnd();
        // The SDK gives oldest first; the list is newest first.
        Collections.reverse(page);
        // Rows deleted during this session are left out, and each kept message gets its display
        // info through buildExpandInfo.
        List<Message> kept = new ArrayList<>();
        for (Message message : page) {
            if (!deletedMessageIds.contains(message.getClientMsgID())) {
                kept.add(IMUtil.buildExpandInfo(message));
            }
        }
        List<Message> list = messages.val();
        if (replace) {
            // Rows still sending or failed, and rows that came after the request, are not in the page.
            list = ChatMessageTimeline.mergeLatest(list, kept, m -> m.getStatus() == 1 || m.getStatus() == 3
                    || m.getCreateTime() >= requestedAt || m.getSendTime() >= requestedAt);
        } else {
            // An older page is appended, which is the old end of a newest-first list.
            list.addAll(kept);
        }
        // Separators depend on neighbouring rows, so they are recomputed after every change to the
        // list.
        IMUtil.calChatTimeInterval(list);
        messages.setValue(list);
        if (pendingMarkReadAfterHistory) {
            pendingMarkReadAfterHistory = false;
            markConversationRead();
        }
        if (pendingScrollClientMsgID != null) {
            // The list index is mapped to the adapter's display position and clamped at 0 before
            // scrolling. The scroll happens only when the message is found and a screen and
            // adapter exist.
            int index = ChatMessageTimeline.indexOf(list, pendingScrollClientMsgID);
            pendingScrollClientMsgID = null;
            if (index >= 0 && getIView() != null && messageAdapter != null) {
                getIView().scrollToPosition(Math.max(0, messageAdapter.listIndexToDisplayPosition(index)));
            }
        }
    }

    /** Loads the latest history and scrolls to {@code message} once it is in the list. */
    public void beginSearchScrollToMessage(Message message) {
        // Set before the refresh, so the page that answers can look for it.
        pendingScrollClientMsgID = message.getClientMsgID();
        requestLatestHistoryRefresh();
    }

    /** Finds one message of this conversation by its client ID; ChatVM$18 hands it on. */
    public void findQuoteTarget(String clientMsgID, QuoteTargetResolver.Callback callback) {
        // Searches only this conversation for the single given client ID.
        SearchParams params = new SearchParams();
        params.setConversationID(conversationID);
        params.setClientMsgIDList(Collections.singletonList(clientMsgID));
        OpenIMClient.getInstance().messageManager.findMessageList(
                new ChatVM$18(this, conversationID, callback, clientMsgID), Collections.singletonList(params));
    }

    static void deliverLocateResult(ChatVM vm, String requestedConversation, String messageId,
                                    ChatLocateCallback callback, String error) {
        // Drops answers that arrive after the chat switched conversations. The index comes from
        // the loaded list and is -1 when the message is not in it.
        if (!TextUtils.equals(requestedConversation, vm.conversationID)) {
            return;
        }
        callback.onLocated(ChatMessageTimeline.indexOf(vm.messages.val(), messageId), error);
    }

    // ---- sending ----

    public void sendMsg(Message message) {
        sendMsg(message, false);
    }

    /** Puts the message on top of the list (or marks a failed one sending again) and sends it. */
    public void sendMsg(Message message, boolean isReSend) {
        // A null message is ignored before the list is touched.
        if (message == null) {
            return;
        }
        List<Message> list = messages.val();
        // The row shows as sending (status 1) until the acknowledgement.
        message.setStatus(1);
        int index = ChatMessageTimeline.indexOf(list, message.getClientMsgID());
        // A resend removes the old row, so the message appears once, back at the top.
        if (isReSend && index >= 0) {
            list.remove(index);
        }
        list.add(0, IMUtil.buildExpandInfo(message));
        IMUtil.calChatTimeInterval(list);
        messages.setValue(list);
        if (getIView() != null) {
            getIView().scrollToPosition(0);
        }
        // The reply target is cleared once the message is queued, so the next text quotes nothing.
        replyMessage.setValue(null);
        // Sent only after the row is in the list, so the acknowledgement can find it by client ID.
        OutboundChatMessageSender.send(this, message);
    }

    /** The SDK confirmed the message of row {@code rowClientMsgID}. */
    public void applyAcknowledgedMessage(String rowClientMsgID, Message sent) {
        List<Message> list = messages.val();
        // The row is found by its original client ID and replaced with the confirmed copy. When
        // the row is not found the index is negative, and notifyRow does nothing.
        int index = ChatMessageTimeline.applyAcknowledgement(list, rowClientMsgID, IMUtil.buildExpandInfo(sent));
        IMUtil.calChatTimeInterval(list);
        notifyRow(index);
    }

    /** Redraws the row of the message with this client id. */
    public static void L(ChatVM vm, String clientMsgID) {
        vm.refreshMessageUiByClientMsgId(clientMsgID);
    }

    public void refreshMessageUiByClientMsgId(String clientMsgID) {
        notifyRow(ChatMessageTimeline.indexOf(messages.val(), clientMsgID));
    }

    private void notifyRow(int index) {
        // Does nothing when the message is not in the list, there is no adapter, or the row has no
        // display position.
        if (index < 0 || messageAdapter == null) {
            return;
        }
        int position = messageAdapter.listIndexToDisplayPosition(index);
        if (position >= 0) {
            messageAdapter.notifyItemChanged(position);
        }
    }

    // ---- receiving ----

    private boolean belongs(Message msg) {
        if (msg == null) {
            return false;
        }
        // A single-chat message belongs here when it is a one-to-one message sent by or to the
        // peer. A group message belongs here when its group ID matches.
        if (isSingleChat) {
            return msg.getSessionType() == 1 && (TextUtils.equals(msg.getSendID(), userID)
                    || TextUtils.equals(msg.getRecvID(), userID));
        }
        return TextUtils.equals(msg.getGroupID(), groupID);
    }

    @Override
    public void onRecvNewMessage(Message msg) {
        if (!belongs(msg)) {
            return;
        }
        List<Message> list = messages.val();
        // When addIncoming inserts nothing, the existing row is only redrawn, with no scroll.
        if (ChatMessageTimeline.addIncoming(list, IMUtil.buildExpandInfo(msg))) {
            IMUtil.calChatTimeInterval(list);
            if (messageAdapter != null) {
                messageAdapter.notifyItemInserted(0);
            }
            if (getIView() != null) {
                getIView().scrollToPosition(0);
            }
        } else {
            refreshMessageUiByClientMsgId(msg.getClientMsgID());
        }
        // While the chat is on screen, each incoming message is marked read; markMessagesRead
        // skips our own messages and those already read.
        if (!viewPause) {
            markMessagesRead(Collections.singletonList(msg));
        }
    }

    @Override
    public void onRecvOfflineNewMessage(List<Message> msg) {
        // Offline messages go through the same path one by one, each with its own insert and
        // scroll.
        for (Message each : msg) {
            onRecvNewMessage(each);
        }
    }

    /** The peer of a single chat read our messages. */
    @Override
    public void onRecvC2CReadReceipt(List<ReadReceiptInfo> list) {
        if (!isSingleChat) {
            return;
        }
        for (ReadReceiptInfo info : list) {
            // Only receipts from this chat's peer that carry IDs are applied.
            if (!TextUtils.equals(info.getUserID(), userID) || info.getMsgIDList() == null) {
                continue;
            }
            for (String id : info.getMsgIDList()) {
                // Each ID is looked up separately; IDs not in the loaded list are skipped.
                int index = ChatMessageTimeline.indexOf(messages.val(), id);
                if (index >= 0) {
                    messages.val().get(index).setRead(true);
                    notifyRow(index);
                }
            }
        }
    }

    @Override
    public void onNewRecvMessageRevoked(RevokedInfo info) {
        // The session scope and conversation are captured when the callback arrives. The posted
        // task drops the revoke if either has changed by the time it runs on the UI thread.
        ImSessionScope scope = ImSessionScope.capture();
        String current = conversationID;
        Common.UIHandler.post(() -> onMessageRevoked(this, scope, current, info.getClientMsgID(), info));
    }

    /** Turns the revoked message of this chat into its revoke notice. */
    public static void onMessageRevoked(ChatVM vm, ImSessionScope scope, String conversationID, String clientMsgID,
                                        RevokedInfo info) {
        if (!scope.isCurrent() || !TextUtils.equals(conversationID, vm.conversationID)) {
            return;
        }
        List<Message> list = vm.messages.val();
        int index = ChatMessageTimeline.indexOf(list, clientMsgID);
        if (index < 0) {
            return;
        }
        Message message = list.get(index);
        // The row is changed in place to content type 2101, with the revoke info as JSON in its
        // notification element and the revoker text in its MsgExpand.
        message.setContentType(2101);
        NotificationElem elem = new NotificationElem();
        elem.setDetail(GsonHel.toJson(info));
        message.setNotificationElem(elem);
        // An existing MsgExpand is reused, so the rest of its display info is kept.
        MsgExpand expand = message.getExt() instanceof MsgExpand ? (MsgExpand) message.getExt() : new MsgExpand();
        expand.revokerDisplayText = IMUtil.getRevokeDisplayText(info);
        message.setExt(expand);
        // If the revoked message is being quoted, the quote is dropped.
        if (vm.replyMessage.val() != null && clientMsgID.equals(vm.replyMessage.val().getClientMsgID())) {
            vm.replyMessage.setValue(null);
        }
        vm.notifyRow(index);
    }

    @Override
    public void onMsgDeleted(Message message) {
        int index = ChatMessageTimeline.indexOf(messages.val(), message.getClientMsgID());
        if (index >= 0) {
            removeRow(index);
        }
    }

    private void removeRow(int index) {
        // The display position is taken before the row is removed, because the mapping reads the
        // list as it is.
        int position = messageAdapter == null ? -1 : messageAdapter.listIndexToDisplayPosition(index);
        Message removed = messages.val().remove(index);
        // Remembering the ID keeps later history pages from bringing the row back.
        deletedMessageIds.add(removed.getClientMsgID());
        if (position >= 0) {
            messageAdapter.notifyItemRemoved(position);
        }
    }

    // ---- actions on messages ----

    public void revokeMessage(Message message) {
        // Only failures are shown here; the list changes when the revoke arrives through the
        // listener.
        OpenIMClient.getInstance().messageManager.revokeMessageV2(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                toast(OpenImSdkUserError.toastMessage(code, error));
            }

            @Override
            public void onSuccess(String data) {
                // The notice arrives through onNewRecvMessageRevoked.
            }
        }, conversationID, message.getClientMsgID());
    }

    public void deleteMessageFromLocalStorage(Message message) {
        // The row is removed only after the SDK confirms the delete; on failure the error is shown
        // and the row stays.
        OpenIMClient.getInstance().messageManager.deleteMessageFromLocalStorage(conversationID, message.getClientMsgID(),
                new OnBase<String>() {
                    @Override
                    public void onError(int code, String error) {
                        toast(OpenImSdkUserError.toastMessage(code, error));
                    }

                    @Override
                    public void onSuccess(String data) {
                        int index = ChatMessageTimeline.indexOf(messages.val(), message.getClientMsgID());
                        if (index >= 0) {
                            removeRow(index);
                        }
                    }
                });
    }

    // ---- reads ----

    /** Marks all messages of this conversation read. */
    public void markConversationRead() {
        if (TextUtils.isEmpty(conversationID)) {
            return;
        }
        // Errors are not handled here, and markReadAcknowledged stays as it was.
        OpenIMClient.getInstance().conversationManager.markConversationMessageAsRead(new OnBase<String>() {
            @Override
            public void onSuccess(String data) {
                markReadAcknowledged = true;
            }
        }, conversationID);
    }

    private void markMessagesRead(List<Message> list) {
        List<String> ids = new ArrayList<>();
        String self = OpenIMClient.getInstance().getLoginUserID();
        for (Message message : list) {
            // Only unread messages from other users are reported.
            if (!message.isRead() && !TextUtils.equals(message.getSendID(), self)) {
                ids.add(message.getClientMsgID());
            }
        }
        if (ids.isEmpty() || TextUtils.isEmpty(conversationID)) {
            return;
        }
        // The answer is ignored, so the message's read flag is not changed here.
        OpenIMClient.getInstance().messageManager.markMessagesAsReadByMsgID(data -> {
        }, conversationID, ids);
    }

    /** Reports the messages now on screen as read (SDK for single chats, app server counts for all). */
    public void reportDisplayedMessageReads() {
        if (messageAdapter == null || TextUtils.isEmpty(conversationID)) {
            return;
        }
        // Single chats report visible rows through the SDK as well. Every chat, group chats
        // included, reports them to MessageReceiptStore.
        List<Message> shown = messageAdapter.visibleReceiptMessages();
        if (isSingleChat) {
            markMessagesRead(shown);
        }
        MessageReceiptStore.report(conversationID, shown);
    }

    /** Fetches the read counts of our own group messages and redraws the list when they arrive. */
    public void scheduleGroupReadCountRefresh() {
        if (isSingleChat || TextUtils.isEmpty(conversationID)) {
            return;
        }
        // A copy of the list is passed, so later list changes do not alter the set being
        // refreshed. The whole list is redrawn when counts arrive.
        MessageReceiptStore.refresh(conversationID, new ArrayList<>(messages.val()), () -> {
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    /** Owners and admins of a group see who read a message. */
    public boolean canViewGroupReadReceipts() {
        GroupMembersInfo member = memberInfo.val();
        // True only in group chats whose membership is known with a role level of 60 or more.
        return !isSingleChat && member != null && member.getRoleLevel() >= 60;
    }

    /**
     * The readers of one group message (by seq). The app server answers read counts only
     * (MessageReceiptStore), never who read, so this reports the failure and the sheet says it.
     */
    public void fetchGroupReadUsers(long msgSeq,
                                    androidx.core.util.Consumer<List<io.openim.android.ouiconversation.entity.GroupReadUserItem>> onSuccess,
                                    androidx.core.util.Consumer<String> onError) {
        // Always answers onError with null on the UI thread; onSuccess is never called.
        Common.UIHandler.post(() -> onError.accept(null));
    }

    // ---- presence ----

    public boolean shouldRefreshPresence() {
        // Only single chats on screen refresh presence.
        return isSingleChat && !viewPause;
    }

    public void cancelPresenceRequest() {
        // Removes every callback and message queued on the presence handler.
        presenceHandler.removeCallbacksAndMessages(null);
    }

    /** Re-reads the peer's profile, which carries what the chat title shows about them. */
    public void refreshSingleChatOnlineStatus() {
        if (!isSingleChat || TextUtils.isEmpty(userID)) {
            return;
        }
        // The conversation lookup is the same as getConversationInfo's, with a callback that
        // stores the returned conversation.
        OpenIMClient.getInstance().conversationManager.getOneConversation(
                new ChatVM$13(this, ImSessionScope.capture(), userID, resp -> conversationInfo.setValue((ConversationInfo) resp)), userID, 1);
    }

    // ---- lifecycle ----

    /** Back on screen: reloads the latest page (the history may have been cleared meanwhile). */
    public void onResume() {
        // Reloads only when returning from a pause. This includes the first resume, since
        // viewPause starts true.
        if (viewPause && !TextUtils.isEmpty(conversationID)) {
            requestLatestHistoryRefresh();
        }
        viewPause = false;
        // The task is removed before being posted, so repeated resumes leave only one queued.
        groupReadHandler.removeCallbacks(readReceiptTask);
        groupReadHandler.post(readReceiptTask);
    }

    public void onPause() {
        viewPause = true;
        groupReadHandler.removeCallbacks(readReceiptTask);
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
        IMEvent.getInstance().removeAdvanceMsgListener(this);
        groupReadHandler.removeCallbacksAndMessages(null);
        cancelPresenceRequest();
        // Bumping the generation makes any history answer that arrives after release be dropped.
        invalidateInFlightHistoryLoads();
    }

    /** Whether a chat is open (cached) with its conversation known. */
    public static boolean isChatReady() {
        // A chat counts as ready only when the cached VM has a screen attached and knows its
        // conversation.
        ChatVM vm = io.openim.android.ouicore.base.BaseApp.inst().getVMByCache(ChatVM.class);
        return vm != null && vm.getIView() != null && !TextUtils.isEmpty(vm.conversationID);
    }

    /** Newest first by send time. */
    public static int compareMessages(Message left, Message right) {
        // Arguments are reversed, so the later send time sorts first. For send times 200 and 100,
        // the first sorts ahead (-1). Long.compare also avoids the overflow of subtracting times.
        return Long.compare(right.getSendTime(), left.getSendTime());
    }
}
