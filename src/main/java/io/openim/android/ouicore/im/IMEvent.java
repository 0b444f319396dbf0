/*
 * Fans out IM SDK callbacks to any number of registered screen listeners, one list per listener
 * kind. init installs one SDK listener per manager whose methods post each event to the main
 * thread and loop over the matching list. Connection events go through a separate listener made
 * per SDK lifecycle, which asks ImConnectionGate whether the event still belongs to that lifecycle
 * before forwarding it. Registration and removal work on the same shared lists that dispatch
 * reads.
 */
package io.openim.android.ouicore.im;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.listener.OnFriendshipListener;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.FriendApplicationInfo;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.ReadReceiptInfo;
import io.openim.android.sdk.models.RevokedInfo;

/**
 * Hands the IM SDK's events to the screens that listen for them. Every SDK lifecycle gets its own
 * connection listener (see {@link #createConnectionListenerForNewGeneration}); events of an older
 * lifecycle are dropped.
 */
public class IMEvent {
    /**
     * Single process-wide instance; all screens register with it, and the SDK listeners installed
     * by init all feed it.
     */
    private static final IMEvent INSTANCE = new IMEvent();

    /**
     * Bound to the main looper, so posted events run on the UI thread in the order they were
     * posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write: each dispatch loop walks a snapshot, so adding or removing a listener from
     * inside a callback neither throws nor changes the current round.
     */
    private final List<OnConnListener> connListeners = new CopyOnWriteArrayList<>();
    private final List<OnFriendshipListener> friendshipListeners = new CopyOnWriteArrayList<>();
    private final List<OnConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<OnAdvanceMsgListener> advanceMsgListeners = new CopyOnWriteArrayList<>();

    public static IMEvent getInstance() {
        return INSTANCE;
    }

    public void addConnListener(OnConnListener listener) {
        // Null and a listener already registered are ignored, so registering twice still delivers
        // each event once.
        if (listener != null && !connListeners.contains(listener)) {
            connListeners.add(listener);
        }
    }

    public void removeConnListener(OnConnListener listener) {
        connListeners.remove(listener);
    }

    public void addFriendshipListener(OnFriendshipListener listener) {
        if (listener != null && !friendshipListeners.contains(listener)) {
            friendshipListeners.add(listener);
        }
    }

    public void removeFriendshipListener(OnFriendshipListener listener) {
        friendshipListeners.remove(listener);
    }

    public void addConversationListener(OnConversationListener listener) {
        if (listener != null && !conversationListeners.contains(listener)) {
            conversationListeners.add(listener);
        }
    }

    public void addAdvanceMsgListener(OnAdvanceMsgListener listener) {
        // A listener already present is not added again, so each message event reaches it once.
        if (!advanceMsgListeners.contains(listener)) {
            advanceMsgListeners.add(listener);
        }
    }

    public void removeAdvanceMsgListener(OnAdvanceMsgListener listener) {
        advanceMsgListeners.remove(listener);
    }

    public void removeConversationListener(OnConversationListener listener) {
        conversationListeners.remove(listener);
    }

    /**
     * Starts a new SDK lifecycle in {@link ImConnectionGate} and returns the connection listener
     * for it; initSDK takes it.
     */
    public OnConnListener createConnectionListenerForNewGeneration() {
        // Each call begins a new generation in the gate; the returned listener captures that
        // number, and every callback first asks the gate to record the state change for it,
        // forwarding only when the gate returns true. Example: after a second initSDK creates
        // generation 2, a late onConnectSuccess from the generation-1 listener is offered to the
        // gate as generation 1 and, if refused, never reaches a screen.
        final ImConnectionGate gate = ImConnectionGate.getInstance();
        final long generation = gate.beginInitialization();
        return new OnConnListener() {
            @Override
            public void onConnecting() {
                if (gate.markConnecting(generation)) {
                    post(() -> {
                        for (OnConnListener l : connListeners) l.onConnecting();
                    });
                }
            }

            @Override
            public void onConnectSuccess() {
                if (gate.markConnected(generation)) {
                    post(() -> {
                        for (OnConnListener l : connListeners) l.onConnectSuccess();
                    });
                }
            }

            @Override
            public void onConnectFailed(int code, String error) {
                if (gate.markDisconnected(generation)) {
                    post(() -> {
                        for (OnConnListener l : connListeners) l.onConnectFailed(code, error);
                    });
                }
            }

            @Override
            public void onKickedOffline() {
                // Being kicked, an expired token and an invalid token are all recorded the same
                // way, as a termination of this generation with the flag true.
                if (gate.markTerminated(generation, true)) {
                    post(() -> {
                        for (OnConnListener l : connListeners) l.onKickedOffline();
                    });
                }
            }

            @Override
            public void onUserTokenExpired() {
                if (gate.markTerminated(generation, true)) {
                    post(() -> {
                        for (OnConnListener l : connListeners) l.onUserTokenExpired();
                    });
                }
            }

            @Override
            public void onUserTokenInvalid(String reason) {
                if (gate.markTerminated(generation, true)) {
                    post(() -> {
                        for (OnConnListener l : connListeners) l.onUserTokenInvalid(reason);
                    });
                }
            }
        };
    }

    /** Installs the SDK listeners; runs after initSDK succeeded. */
    public void init() {
        // One SDK listener forwards every friendship callback on the main thread to each entry in
        // friendshipListeners.
        OpenIMClient.getInstance().friendshipManager.setOnFriendshipListener(new OnFriendshipListener() {
            @Override
            public void onFriendAdded(FriendInfo u) {
                post(() -> {
                    for (OnFriendshipListener l : friendshipListeners) l.onFriendAdded(u);
                });
            }

            @Override
            public void onFriendDeleted(FriendInfo u) {
                // Routed through friendDeleted so SDK deletions and deletions reported by app code
                // reach listeners by the same path.
                friendDeleted(u);
            }

            @Override
            public void onFriendInfoChanged(FriendInfo u) {
                post(() -> {
                    for (OnFriendshipListener l : friendshipListeners) l.onFriendInfoChanged(u);
                });
            }

            @Override
            public void onFriendApplicationAdded(FriendApplicationInfo u) {
                post(() -> {
                    for (OnFriendshipListener l : friendshipListeners) l.onFriendApplicationAdded(u);
                });
            }

            @Override
            public void onFriendApplicationAccepted(FriendApplicationInfo u) {
                post(() -> {
                    for (OnFriendshipListener l : friendshipListeners) l.onFriendApplicationAccepted(u);
                });
            }

            @Override
            public void onFriendApplicationRejected(FriendApplicationInfo u) {
                post(() -> {
                    for (OnFriendshipListener l : friendshipListeners) l.onFriendApplicationRejected(u);
                });
            }
        });
        // Conversation and message listeners are installed in the same call, so screens receive
        // nothing from those managers before init has run.
        initConversationListener();
        initAdvanceMsgListener();
    }

    /** Hands new, read, revoked and deleted messages to the chat screens on the main thread. */
    private void initAdvanceMsgListener() {
        // Each SDK message callback is forwarded unchanged; list arguments are handed as the same
        // objects to every listener, so one listener changing a list changes what the next one
        // sees.
        OpenIMClient.getInstance().messageManager.setAdvancedMsgListener(new OnAdvanceMsgListener() {
            @Override
            public void onRecvNewMessage(Message msg) {
                post(() -> {
                    for (OnAdvanceMsgListener l : advanceMsgListeners) l.onRecvNewMessage(msg);
                });
            }

            @Override
            public void onRecvOfflineNewMessage(List<Message> msg) {
                post(() -> {
                    for (OnAdvanceMsgListener l : advanceMsgListeners) l.onRecvOfflineNewMessage(msg);
                });
            }

            @Override
            public void onRecvOnlineOnlyMessage(String msg) {
                post(() -> {
                    for (OnAdvanceMsgListener l : advanceMsgListeners) l.onRecvOnlineOnlyMessage(msg);
                });
            }

            @Override
            public void onRecvC2CReadReceipt(List<ReadReceiptInfo> list) {
                post(() -> {
                    for (OnAdvanceMsgListener l : advanceMsgListeners) l.onRecvC2CReadReceipt(list);
                });
            }

            @Override
            public void onRecvGroupMessageReadReceipt(List<ReadReceiptInfo> list) {
                post(() -> {
                    for (OnAdvanceMsgListener l : advanceMsgListeners) l.onRecvGroupMessageReadReceipt(list);
                });
            }

            @Override
            public void onNewRecvMessageRevoked(RevokedInfo info) {
                post(() -> {
                    for (OnAdvanceMsgListener l : advanceMsgListeners) l.onNewRecvMessageRevoked(info);
                });
            }

            @Override
            public void onMsgDeleted(Message message) {
                post(() -> {
                    for (OnAdvanceMsgListener l : advanceMsgListeners) l.onMsgDeleted(message);
                });
            }
        });
    }

    private void initConversationListener() {
        OpenIMClient.getInstance().conversationManager.setOnConversationListener(new OnConversationListener() {
            @Override
            public void onConversationChanged(List<ConversationInfo> list) {
                post(() -> {
                    for (OnConversationListener l : conversationListeners) l.onConversationChanged(list);
                });
            }

            @Override
            public void onNewConversation(List<ConversationInfo> list) {
                post(() -> {
                    for (OnConversationListener l : conversationListeners) l.onNewConversation(list);
                });
            }

            @Override
            public void onTotalUnreadMessageCountChanged(int count) {
                // The count is captured when the SDK calls, so if several updates are queued,
                // listeners see each value in turn and the last one wins.
                post(() -> {
                    for (OnConversationListener l : conversationListeners) l.onTotalUnreadMessageCountChanged(count);
                });
            }
        });
    }

    /** A friend was removed, here or on another device. */
    public void friendDeleted(FriendInfo friend) {
        // Public so app code can report a deletion it made itself; it uses the same main-thread
        // delivery as SDK events.
        post(() -> {
            for (OnFriendshipListener l : friendshipListeners) l.onFriendDeleted(friend);
        });
    }

    private void post(Runnable runnable) {
        // On the main thread the runnable runs at once, inside the caller; from any other thread
        // it is queued on mainHandler. So an event raised on the main thread can be delivered
        // before one queued earlier from a background thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
