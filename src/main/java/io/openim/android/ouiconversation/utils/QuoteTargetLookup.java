/*
 * Resolves a quoted message by asking a local lookup first and, only on a plain miss (no message
 * and no reason), queuing the callback by ID and paging backwards through history. Requests that
 * miss while a scan runs join it instead of starting another, and each page's messages are indexed
 * so that any waiting ID found in it is answered at once. Paging stops when nobody is waiting,
 * history reports its end, a page makes no progress, or a page fails. History callbacks are moved
 * onto the executor before they touch shared state, and the lifecycle and generation counters make
 * late answers from a cancelled or replaced scan do nothing.
 */
package io.openim.android.ouiconversation.utils;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/** Coalesces quote target searches and paginates through history until target or exhaustion. */
public final class QuoteTargetLookup implements QuoteTargetResolver.Lookup {

    /**
     * Called with a null cursor for a scan's first page and afterwards with the oldest message of
     * the previous page.
     */
    public interface History {
        void page(Message cursor,
                  OnBase<AdvancedMessage> callback);
    }

    private final QuoteTargetResolver.Lookup local;
    private final History history;
    private final Executor executor;
    /**
     * Callbacks per ID that the local lookup missed; each list is completed once, when the ID
     * shows up in a page or the scan ends.
     */
    private final Map<String, List<QuoteTargetResolver.Callback>> waiting = new HashMap<>();
    /**
     * Every message seen in the running scan, so a later miss during that scan is answered without
     * another page; it is cleared whenever a scan ends.
     */
    private final Map<String, Message> scanned = new HashMap<>();
    /**
     * IDs already used as a cursor in this scan; seeing one again means history gave nothing
     * older, so the scan fails instead of repeating forever.
     */
    private final Set<String> cursors = new HashSet<>();
    /**
     * Changed only by cancel, so local lookup answers that arrive after a cancel are dropped.
     */
    private long lifecycle;
    /**
     * Tags the running scan; page results and failures carrying another value are ignored.
     */
    private long generation;
    private boolean loading;
    private Message cursor;

    public QuoteTargetLookup(QuoteTargetResolver.Lookup local, History history, Executor executor) {
        this.local = local;
        this.history = history;
        this.executor = executor;
    }

    @Override
    public void find(String clientMsgID, QuoteTargetResolver.Callback callback) {
        var snapshot = lifecycle;
        local.find(clientMsgID, (state, message, reason) -> {
            // The local answer came back after cancel, so the caller is not called.
            if (snapshot != lifecycle) return;
            if (message != null || reason != null) {
                callback.complete(state, message, reason);
                return;
            }
            // The ID was already met on an earlier page of this scan; this is only possible while
            // loading, as every scan end clears scanned.
            if (loading && scanned.containsKey(clientMsgID)) {
                callback.complete(null, scanned.get(clientMsgID), null);
                return;
            }
            waiting.computeIfAbsent(clientMsgID, key -> new ArrayList<>()).add(callback);
            // A scan is already running and will reach this callback through waiting.
            if (loading) return;
            loading = true;
            // A new scan starts from the newest page with no memory of the previous one.
            scanned.clear();
            cursors.clear();
            cursor = null;
            // For example generation 3 becomes 4 and every page of this scan is tagged 4.
            page(++generation);
        });
    }

    public void cancel() {
        // Both counters move, so pending local answers and in-flight history pages from before the
        // cancel are ignored.
        lifecycle++;
        generation++;
        loading = false;
        waiting.clear();
        scanned.clear();
        cursors.clear();
        cursor = null;
    }

    private void page(long scan) {
        try {
            history.page(cursor, new OnBase<>() {
                @Override
                public void onError(int code, String error) {
                    executor.execute(() -> fail(scan, error));
                }

                @Override
                public void onSuccess(AdvancedMessage result) {
                    executor.execute(() -> accept(scan, result));
                }
            });
        } catch (RuntimeException e) {
            // A history call that throws at once ends the scan the same way as an error callback.
            fail(scan, e.getMessage());
        }
    }

    private void accept(long scan, AdvancedMessage result) {
        // Drops a page after cancel, after the scan ended, or from an older scan.
        if (!loading || scan != generation) return;
        if (result == null || result.getErrCode() != 0) {
            fail(scan, result == null ? "历史消息暂不可用" : result.getErrMsg());
            return;
        }
        Message oldest = null;
        int added = 0;
        if (result.getMessageList() != null) {
            for (Message message : result.getMessageList()) {
                if (message == null || message.getClientMsgID() == null || message.getClientMsgID().isEmpty()) continue;
                // added counts only IDs new to this scan, so a page that repeats known messages
                // yields 0.
                if (scanned.put(message.getClientMsgID(), message) == null) added++;
                if (oldest == null || older(message, oldest)) oldest = message;
                // Removing the list makes sure each waiting callback is completed once.
                var callbacks = waiting.remove(message.getClientMsgID());
                if (callbacks != null) {
                    for (var callback : callbacks) callback.complete(null, message, null);
                }
            }
        }
        // A callback completed above may have called cancel, which moves generation on.
        if (scan != generation) return;
        if (waiting.isEmpty()) {
            loading = false;
            scanned.clear();
            return;
        }
        // Reaching the end of history answers every remaining waiter with no message and no
        // reason.
        if (result.isEnd()) {
            finish(null);
        } else if (oldest == null || added == 0 || !cursors.add(oldest.getClientMsgID())) {
            fail(scan, "历史消息尚未同步完成，请稍后重试");
        } else {
            cursor = oldest;
            page(scan);
        }
    }

    /**
     * Orders by seq when both are positive, otherwise by send time; on equal send times the
     * current cursor counts as newer than any other message, so another message with that same
     * time can become the next cursor.
     */
    private boolean older(Message left, Message right) {
        if (left.getSeq() > 0 && right.getSeq() > 0) return left.getSeq() < right.getSeq();
        if (left.getSendTime() != right.getSendTime()) return left.getSendTime() < right.getSendTime();
        return cursor != null && cursor.getClientMsgID().equals(right.getClientMsgID())
                && !cursor.getClientMsgID().equals(left.getClientMsgID());
    }

    private void fail(long scan, String reason) {
        // Late failures from a replaced or finished scan are ignored.
        if (scan != generation || !loading) return;
        finish(reason == null || reason.isEmpty() ? "历史消息查询失败，请稍后重试" : reason);
    }

    /**
     * Collects and clears every waiter and ends the scan before any callback runs, so a callback
     * that calls find again does not change the map being walked and starts a fresh scan.
     */
    private void finish(String reason) {
        var callbacks = new ArrayList<QuoteTargetResolver.Callback>();
        for (var items : waiting.values()) callbacks.addAll(items);
        waiting.clear();
        loading = false;
        scanned.clear();
        for (var callback : callbacks) callback.complete(null, null, reason);
    }
}
