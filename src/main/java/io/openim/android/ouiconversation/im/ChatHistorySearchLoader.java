/*
 * Loads a conversation's whole history by asking the Fetcher for pages of up to 200 messages, each
 * page older than the oldest message of the page before, until a page reports its end. Messages
 * from all pages collect in one map keyed by client message id, so a message seen on two pages is
 * kept once, and the full collected list goes to the listener after each page. Callbacks run
 * through the injected Executor, and a request counter makes late answers be dropped after
 * cancel() or a switch of conversation. Loading stops with onFailure when a page that is not the
 * end adds nothing new.
 */
package io.openim.android.ouiconversation.im;

import io.openim.android.ouicore.utils.Common;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.enums.ViewType;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

/** Keeps consuming SDK history pages until the current conversation reaches its end. */
public final class ChatHistorySearchLoader {
    private static final int PAGE_SIZE = 200;

    public interface Fetcher {
        void fetch(String conversationID, Message lastMessage, int count,
                   OnBase<AdvancedMessage> callback);
    }

    public interface Listener {
        void onMessages(List<Message> messages);

        default void onComplete() {
        }

        void onFailure(int code, String error);
    }

    private final Fetcher fetcher;
    private final Executor callbacks;
    /**
     * Keyed by client message id; the LinkedHashMap keeps first-insertion order, so putting an id
     * again replaces the stored copy without moving it.
     */
    private final Map<String, Message> messages = new LinkedHashMap<>();
    /**
     * Zero means no request is active; nextRequest only grows, so each requestPage call gets its
     * own id starting at 1.
     */
    private long activeRequest;
    private long nextRequest;
    private String conversationID;
    private Message cursor;
    private boolean loading;
    private boolean complete;

    public ChatHistorySearchLoader() {
        // The default wiring reads SDK history with ViewType.History and posts every callback to
        // the UI handler.
        this((conversationID, lastMessage, count, callback) ->
                        OpenIMClient.getInstance().messageManager
                                .getAdvancedHistoryMessageList(callback, conversationID,
                                        lastMessage, count, ViewType.History)
                , Common.UIHandler::post);
    }

    public ChatHistorySearchLoader(Fetcher fetcher, Executor callbacks) {
        this.fetcher = fetcher;
        this.callbacks = callbacks;
    }

    /**
     * A null or empty id is ignored; calling again for the same conversation while a page is
     * pending or after the end was reached does nothing.
     */
    public void load(String conversationID, Listener listener) {
        if (conversationID == null || conversationID.isEmpty()) return;
        // Switching conversation drops any pending request and resets the cursor, the end flag and
        // the collected messages.
        if (!Objects.equals(this.conversationID, conversationID)) {
            cancel();
            this.conversationID = conversationID;
            cursor = null;
            complete = false;
            messages.clear();
        }
        if (loading || complete) return;
        loading = true;
        requestPage(listener);
    }

    /**
     * Keeps the collected messages and the cursor, so a later load of the same conversation
     * resumes from where it stopped.
     */
    public void cancel() {
        activeRequest = 0;
        loading = false;
    }

    private void requestPage(Listener listener) {
        final long request = ++nextRequest;
        activeRequest = request;
        OnBase<AdvancedMessage> callback = new OnBase<AdvancedMessage>() {
            @Override
            public void onError(int code, String error) {
                // fail ignores the error when this request is no longer the active one.
                callbacks.execute(() -> fail(request, listener, code, error));
            }

            @Override
            public void onSuccess(AdvancedMessage page) {
                callbacks.execute(() -> {
                    // Drops a page whose request was cancelled or replaced while it was in flight.
                    if (activeRequest != request) return;
                    if (page == null) {
                        fail(request, listener, -1, "历史消息暂不可用");
                        return;
                    }
                    Message oldest = null;
                    boolean addedNew = false;
                    List<Message> received = page.getMessageList();
                    if (received != null) {
                        for (Message message : received) {
                            if (message == null || message.getClientMsgID() == null
                                    || message.getClientMsgID().isEmpty()) continue;
                            // addedNew becomes true if at least one id was not collected before; a
                            // repeated id still replaces the stored copy.
                            addedNew |= !messages.containsKey(message.getClientMsgID());
                            messages.put(message.getClientMsgID(), message);
                            if (oldest == null || isOlderBoundary(message, oldest))
                                oldest = message;
                        }
                    }
                    // The listener gets a fresh copy, so changing it cannot touch the map.
                    listener.onMessages(new ArrayList<>(messages.values()));
                    // onMessages may have called cancel() or load() for another conversation, so
                    // the request is checked again before continuing.
                    if (activeRequest != request) return;
                    // A page that is not the end only leads to another request if it added an id
                    // and its oldest message differs from the cursor; for example, a page of 200
                    // ids that were all already collected ends in onFailure instead of fetching
                    // the same page again.
                    if (page.isEnd()) {
                        activeRequest = 0;
                        loading = false;
                        complete = true;
                        listener.onComplete();
                    } else if (addedNew && oldest != null
                            && (cursor == null || !Objects.equals(
                            oldest.getClientMsgID(), cursor.getClientMsgID()))) {
                        cursor = oldest;
                        requestPage(listener);
                    } else {
                        fail(request, listener, -1, "历史消息尚未同步完成");
                    }
                });
            }
        };
        // An exception thrown synchronously by the fetcher is reported through the Executor, the
        // same way an async error is.
        try {
            fetcher.fetch(conversationID, cursor, PAGE_SIZE, callback);
        } catch (RuntimeException e) {
            callbacks.execute(() -> fail(request, listener, -1, e.getMessage()));
        }
    }

    /**
     * Whether candidate lies before current: by send time, then by seq, and otherwise only
     * when current is the previous cursor and candidate is not.
     */
    private boolean isOlderBoundary(Message candidate, Message current) {
        if (candidate.getSendTime() != current.getSendTime())
            return candidate.getSendTime() < current.getSendTime();
        // For example, two messages both sent at 1000 with seq 5 and 7 give the seq-5 one as
        // older; when either seq is not positive, the tie only favours a candidate over the
        // current cursor copy.
        if (candidate.getSeq() > 0 && current.getSeq() > 0)
            return candidate.getSeq() < current.getSeq();
        return cursor != null && Objects.equals(current.getClientMsgID(), cursor.getClientMsgID())
                && !Objects.equals(candidate.getClientMsgID(), cursor.getClientMsgID());
    }

    /**
     * complete stays false here, so a later load of the same conversation retries from the current
     * cursor.
     */
    private void fail(long request, Listener listener, int code, String error) {
        if (activeRequest != request) return;
        activeRequest = 0;
        loading = false;
        listener.onFailure(code, error);
    }
}
