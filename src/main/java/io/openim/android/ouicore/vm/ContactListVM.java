/*
 * Holds the chats tab's conversation list as a State and keeps it current. viewCreate registers
 * for the SDK's conversation and connection events and starts a first load; full loads replace the
 * list, change events merge single conversations into a copy, and pin, mute and mark-read apply
 * their change locally once the SDK confirms it. Every list except the one after a delete goes
 * through publish, which drops entries matched by DeletedFriendConversationFilter and sorts the
 * rest with IMUtil.simpleComparator. releaseRes removes the listeners that viewCreate added.
 */
package io.openim.android.ouicore.vm;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.IView;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.entity.MsgConversation;
import io.openim.android.ouicore.im.DeletedFriendConversationFilter;
import io.openim.android.ouicore.im.IMEvent;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.L;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

/**
 * The conversation list (chats tab): every conversation with its last message, time and unread
 * count, kept up to date by the SDK's conversation events; pin, mute, mark read, clear and delete.
 */
public class ContactListVM extends BaseViewModel<IView> implements OnConversationListener {
    /** Conversations whose chat history was cleared; an open chat reloads its messages. */
    private static final Set<String> RELOAD_AFTER_CLEAR = Collections.synchronizedSet(new HashSet<>());

    /**
     * Starts as an empty list; every change sets a new list object rather than editing the current
     * one.
     */
    public final State<List<MsgConversation>> conversations = new State<>(new ArrayList<>());

    /** The list is read again each time the IM connection is (re)established. */
    private final OnConnListener connListener = new OnConnListener() {
        @Override
        public void onConnectSuccess() {
            // The list is rebuilt from the SDK after each successful connect.
            loadConversations(null);
        }
    };

    @Override
    public void viewCreate() {
        IMEvent.getInstance().addConversationListener(this);
        IMEvent.getInstance().addConnListener(connListener);
        loadConversations(null);
    }

    /** Reads all conversations; {@code onDone} runs when the answer arrived. */
    public void loadConversations(Runnable onDone) {
        OpenIMClient.getInstance().conversationManager.getAllConversationList(
                new OnBase<List<ConversationInfo>>() {
                    @Override
                    public void onError(int code, String error) {
                        // A failed load leaves the current list as it is and still runs onDone.
                        finishLoad(ContactListVM.this, false, onDone);
                    }

                    @Override
                    public void onSuccess(List<ConversationInfo> data) {
                        List<MsgConversation> items = new ArrayList<>();
                        // A null answer publishes an empty list.
                        if (data != null) {
                            for (ConversationInfo info : data) {
                                items.add(toMsgConversation(info));
                            }
                        }
                        publish(items);
                        finishLoad(ContactListVM.this, true, onDone);
                    }
                });
    }

    /** The end of a load; {@code success} is false when the SDK answered with an error. */
    public static void finishLoad(ContactListVM vm, boolean success, Runnable onDone) {
        // onDone runs on success and failure alike, so whoever waits on the load is always
        // released.
        L.d("ContactListVM", success ? "conversations loaded" : "conversation load failed");
        if (onDone != null) {
            onDone.run();
        }
    }

    @Override
    public void onConversationChanged(List<ConversationInfo> list) {
        merge(list);
    }

    @Override
    public void onNewConversation(List<ConversationInfo> list) {
        merge(list);
    }

    private void merge(List<ConversationInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Works on a copy of the current list. Each incoming conversation replaces the entry with
        // the same conversation ID or is appended; for example, IDs A,B merged with B',C give
        // A,B',C before sorting.
        List<MsgConversation> items = new ArrayList<>(current());
        for (ConversationInfo info : list) {
            MsgConversation item = toMsgConversation(info);
            int index = indexOf(items, info.getConversationID());
            if (index >= 0) {
                items.set(index, item);
            } else {
                items.add(item);
            }
        }
        publish(items);
    }

    private void publish(List<MsgConversation> items) {
        // Publishing filters and re-sorts the whole list, so a merged or appended entry ends up in
        // its sorted place.
        items.removeIf(new DeletedFriendConversationFilter());
        Collections.sort(items, IMUtil.simpleComparator());
        conversations.setValue(items);
    }

    private List<MsgConversation> current() {
        List<MsgConversation> items = conversations.val();
        // The State's own list is returned, so callers copy it before changing it.
        return items == null ? new ArrayList<>() : items;
    }

    private static int indexOf(List<MsgConversation> items, String conversationID) {
        for (int i = 0; i < items.size(); i++) {
            // TextUtils.equals also treats two null IDs as equal.
            if (TextUtils.equals(items.get(i).conversationInfo.getConversationID(), conversationID)) {
                return i;
            }
        }
        return -1;
    }

    private static MsgConversation toMsgConversation(ConversationInfo info) {
        Message latest = null;
        // The latest message arrives as JSON text; with none, the item gets a null message.
        if (!TextUtils.isEmpty(info.getLatestMsg())) {
            latest = GsonHel.fromJson(info.getLatestMsg(), Message.class);
        }
        return new MsgConversation(latest, info);
    }

    public void pinConversation(ConversationInfo info, boolean pinned) {
        OpenIMClient.getInstance().conversationManager.pinConversation(new OnBase<String>() {
            @Override
            public void onSuccess(String data) {
                // The caller's info object is updated and merged only after the SDK confirms, so
                // the row changes without waiting for a conversation event.
                info.setPinned(pinned);
                merge(Collections.singletonList(info));
            }
        }, info.getConversationID(), pinned);
    }

    /** Checked mutes the conversation: messages still arrive, without notification (2). */
    public void setConversationRecvMsgOpt(ConversationInfo info, boolean mute) {
        // 0 receives messages normally, so unmuting sets the option back to 0.
        int opt = mute ? 2 : 0;
        OpenIMClient.getInstance().conversationManager.setConversationRecvMessageOpt(new OnBase<String>() {
            @Override
            public void onSuccess(String data) {
                info.setRecvMsgOpt(opt);
                merge(Collections.singletonList(info));
            }
        }, info.getConversationID(), opt);
    }

    public void markRead(ConversationInfo info) {
        OpenIMClient.getInstance().conversationManager.markConversationMessageAsRead(new OnBase<String>() {
            @Override
            public void onSuccess(String data) {
                // The unread count is zeroed locally in the same way.
                info.setUnreadCount(0);
                merge(Collections.singletonList(info));
            }
        }, info.getConversationID());
    }

    public void deleteConversation(String conversationID) {
        OpenIMClient.getInstance().conversationManager.deleteConversationAndDeleteAllMsg(new OnBase<String>() {
            @Override
            public void onSuccess(String data) {
                // The entry is removed from a copy without filtering or sorting again, so the
                // remaining order is unchanged; an ID that is not in the list leaves it as it was.
                List<MsgConversation> items = new ArrayList<>(current());
                int index = indexOf(items, conversationID);
                if (index >= 0) {
                    items.remove(index);
                }
                conversations.setValue(items);
            }
        }, conversationID);
    }

    /** Deletes the messages and keeps the conversation in the list. */
    public void clearChatHistoryKeepConversation(String conversationID, Runnable onCleared) {
        OpenIMClient.getInstance().conversationManager.clearConversationAndDeleteAllMsg(new OnBase<String>() {
            @Override
            public void onSuccess(String data) {
                // onCleared runs only on success, and the list itself is not changed here.
                if (onCleared != null) {
                    onCleared.run();
                }
            }
        }, conversationID);
    }

    public static void markReloadChatHistoryAfterClear(String conversationID) {
        if (!TextUtils.isEmpty(conversationID)) {
            // Empty IDs are ignored; the set is synchronized because it is static and shared by
            // all instances.
            RELOAD_AFTER_CLEAR.add(conversationID);
        }
    }

    @Override
    public void releaseRes() {
        // Both listeners added in viewCreate are removed here.
        IMEvent.getInstance().removeConversationListener(this);
        IMEvent.getInstance().removeConnListener(connListener);
    }
}
