/*
 * Runs a one-to-many send as a resumable record: each selected friend becomes a target, and
 * targets are sent one at a time on a single worker thread. A call first captures the IM session.
 * Then start claims the record for the user, prefers a stored copy over a new one, and builds an
 * Attempt. The Attempt's advance step dispatches the next unfinished target, and that target's
 * callback calls advance again. Delivery states are saved between runs, so a retry resends or
 * looks up earlier sends. Every path past the claim ends in finish, which releases the claim and
 * posts the result to the UI thread.
 */
package io.openim.android.ouicore.im;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.entity.GroupBroadcastTarget;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.SearchParams;
import io.openim.android.sdk.models.SearchResult;
import io.openim.android.sdk.models.SearchResultItem;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sends one message to each selected friend as a single chat. Work runs on a
 * dedicated worker and completion callbacks are posted through the UI handler.
 */
public final class GroupBroadcastSendHelper {
    private static final int SERVER_ERR_NOT_PEER_FRIEND = 1303;
    /**
     * This is the only thread that reads or changes a record during a send, and it also schedules
     * the five-second lookup timeout. Because it has one thread, advance, acknowledge and error
     * handling run in strict order.
     */
    static final ScheduledExecutorService WORKER =
        Executors.newSingleThreadScheduledExecutor();

    public interface BroadcastSendCallback {
        void onFinished(GroupBroadcastRecord record, @Nullable String errorMessage);
    }

    private GroupBroadcastSendHelper() {
    }

    static String label(int resId) {
        return BaseApp.inst().getString(resId);
    }

    public static void sendMessageToFriends(
        Message source,
        List<MultipleChoice> recipients,
        BroadcastSendCallback callback
    ) {
        // Captured on the calling thread so that every later step can tell whether the user or
        // session changed in the meantime.
        ImSessionScope session = ImSessionScope.capture();
        if (source == null || recipients == null || recipients.isEmpty()) {
            deliver(session, callback, null,
                label(R.string.group_msg_send_pick_none));
            return;
        }
        // Gives the caller's message a client message ID before the record is built, so the
        // targets have an ID to carry; the source object itself is changed.
        if (TextUtils.isEmpty(source.getClientMsgID())) {
            source.setClientMsgID(UUID.randomUUID().toString());
        }
        GroupBroadcastRecord record =
            GroupBroadcastHistoryStore.createRecord(source, recipients);
        WORKER.execute(() -> runStartRecord(session, record, callback));
    }

    /** Runs a new record on the calling (worker) thread. */
    public static void c(ImSessionScope session, GroupBroadcastRecord record, BroadcastSendCallback callback) {
        runStartRecord(session, record, callback);
    }

    /** Starts the given record under recordId on the calling (worker) thread. */
    public static void b(ImSessionScope session, BroadcastSendCallback callback, GroupBroadcastRecord record, String recordId) {
        start(session, recordId, record, callback);
    }

    private static void runStartRecord(ImSessionScope session, GroupBroadcastRecord record,
                                       BroadcastSendCallback callback) {
        start(session, record.recordId, record, callback);
    }

    public static void retry(String recordId, BroadcastSendCallback callback) {
        ImSessionScope session = ImSessionScope.capture();
        WORKER.execute(() -> runRetry(session, recordId, callback));
    }

    private static void runRetry(ImSessionScope session, String recordId,
                                 BroadcastSendCallback callback) {
        start(session, recordId, null, callback);
    }

    private static void start(
        ImSessionScope session,
        String recordId,
        GroupBroadcastRecord fresh,
        BroadcastSendCallback callback
    ) {
        // A session that is no longer current ends silently, with no callback and no claim taken.
        if (!session.isCurrent()) return;
        if (!session.hasAccount() || TextUtils.isEmpty(recordId)) {
            deliver(session, callback, null,
                label(R.string.network_unavailable_tips));
            return;
        }
        // The claim fails when this user's record is already running. Nothing is released here
        // because nothing was claimed; every later exit goes through finish, which releases the
        // claim.
        if (!GroupBroadcastHistoryStore.claim(session.userId(), recordId)) {
            deliver(session, callback, null,
                label(R.string.group_msg_send_in_progress));
            return;
        }
        GroupBroadcastRecord persisted =
            GroupBroadcastHistoryStore.find(session.userId(), recordId);
        // A stored record always wins, so a retry resumes the saved states. The fresh record is
        // used only when nothing is stored and it has targets, and it is saved before any send.
        // Retry passes no fresh record, so a missing stored record ends as unavailable.
        boolean useFresh = persisted == null && fresh != null
            && !fresh.targets.isEmpty();
        GroupBroadcastRecord record = useFresh ? fresh : persisted;
        Attempt attempt = new Attempt(session, recordId, record, callback);
        if (record == null || (useFresh && !attempt.save())) {
            attempt.finish(label(
                R.string.group_msg_send_record_unavailable));
            return;
        }
        attempt.advance();
    }

    public static final class Attempt {
        private final ImSessionScope session;
        private final String id;
        private final GroupBroadcastRecord record;
        private final BroadcastSendCallback callback;
        /**
         * Cursor into record.targets. It only moves forward, so each target is dispatched at most
         * once per attempt.
         */
        private int nextIndex;

        public Attempt(ImSessionScope session, String id,
                       GroupBroadcastRecord record,
                       BroadcastSendCallback callback) {
            this.session = session;
            this.id = id;
            this.record = record;
            this.callback = callback;
        }

        public boolean save() {
            return GroupBroadcastHistoryStore.save(session.userId(), record);
        }

        public void finish(@Nullable String error) {
            GroupBroadcastHistoryStore.release(session.userId(), id);
            deliver(session, callback, record, error);
        }

        /**
         * Lets several racing paths share one flag, so only the first one to set it advances.
         */
        static void advance(Attempt attempt, AtomicBoolean resolved) {
            if (resolved.compareAndSet(false, true)) attempt.advance();
        }

        public void advance() {
            // After a session change the claim is still released, but deliver drops the result
            // because the session is no longer current.
            if (!session.isCurrent()) {
                finish(null);
                return;
            }
            // Handles at most one target per call. Null targets and targets in state 0 are
            // skipped; the next one is dispatched and the method returns, and its callback calls
            // advance again. Example: with states [0, 1, 2], index 0 is skipped and index 1 is
            // sent; after the acknowledge, the next call checks index 2.
            while (nextIndex < record.targets.size()) {
                GroupBroadcastTarget target = record.targets.get(nextIndex++);
                if (target == null
                    || target.deliveryState == 0) {
                    continue;
                }
                // Losing the connection stops the whole attempt and leaves the targets not yet
                // reached in their saved states for a later retry.
                if (!ImSendConnection.isReady()) {
                    finish(label(R.string.network_unavailable_tips));
                    return;
                }
                if (target.deliveryState == 2) {
                    checkPreviousSend(target);
                } else {
                    send(target);
                }
                return;
            }
            // Reached only once the cursor has passed the end. If the record still counts
            // remaining targets, such as ones whose lookup found nothing, the run ends as
            // unconfirmed.
            String error = record.remainingCount() > 0
                ? label(R.string.group_msg_send_unconfirmed)
                : null;
            finish(error);
        }

        /**
         * Marks the target done, keeps the server's client message ID, and replaces messageJson
         * with the sent message once the record reports no remaining targets. The record is saved
         * before moving on, so a failed save ends the attempt instead of silently losing the
         * state.
         */
        final void acknowledge(GroupBroadcastTarget target, Message sent) {
            target.deliveryState = 0;
            if (sent != null) {
                if (!TextUtils.isEmpty(sent.getClientMsgID())) {
                    target.clientMsgID = sent.getClientMsgID();
                }
                GroupBroadcastHistoryStore.updatePreview(record, sent);
                if (record.remainingCount() == 0) {
                    record.messageJson = GsonHel.toJson(sent);
                }
            }
            if (save()) advance();
            else finish(label(
                R.string.group_msg_send_record_unavailable));
        }

        /**
         * For a target left in state 2, this searches its single chat for the earlier client
         * message ID instead of sending again, which could duplicate the message. One flag is
         * shared by the five-second timeout, the SDK error, the SDK success and any thrown
         * exception, so only the first of them moves on. A reply that arrives after the timeout
         * fired fails compareAndSet and is ignored.
         */
        private void checkPreviousSend(GroupBroadcastTarget target) {
            OpenIMClient client = OpenIMClient.getInstance();
            final AtomicBoolean resolved = new AtomicBoolean();
            Runnable noAcknowledgement = () -> {
                if (resolved.compareAndSet(false, true)) advance();
            };
            ScheduledFuture<?> timeout = WORKER.schedule(noAcknowledgement,
                5L, TimeUnit.SECONDS);
            try {
                // Session type 1: single chat with the target user.
                String conversationId = client.conversationManager
                    .getConversationIDBySessionType(
                        target.userId,
                        1
                    );
                SearchParams params = new SearchParams();
                params.setConversationID(conversationId);
                params.setClientMsgIDList(
                    Collections.singletonList(target.clientMsgID)
                );
                client.messageManager.findMessageList(new OnBase<SearchResult>() {
                    private void resolveAcknowledgement(
                        AtomicBoolean resolved,
                        ScheduledFuture<?> timeout,
                        SearchResult result,
                        String conversationId,
                        GroupBroadcastTarget target
                    ) {
                        if (!resolved.compareAndSet(false, true)) return;
                        // Cancelled without interrupting; a timeout that is already running would
                        // lose compareAndSet anyway.
                        timeout.cancel(false);
                        Message acknowledged = findAcknowledged(result,
                            conversationId, session.userId(), target);
                        // When no matching message is found, the target stays in state 2 and the
                        // attempt moves on to the next one.
                        if (acknowledged != null) acknowledge(target,
                            acknowledged);
                        else advance();
                    }

                    @Override public void onError(int code, String error) {
                        WORKER.execute(noAcknowledgement);
                    }

                    @Override public void onSuccess(SearchResult result) {
                        WORKER.execute(() -> resolveAcknowledgement(
                            resolved, timeout, result, conversationId, target));
                    }
                }, Collections.singletonList(params));
            } catch (RuntimeException e) {
                // This catch already runs on the worker thread, so the runnable is called
                // directly; the scheduled timeout later finds the flag set and does nothing.
                noAcknowledgement.run();
            }
        }

        /**
         * Rebuilds the message from the stored JSON with the target's own client message ID. A
         * resend therefore reuses the same ID that the guarded sender registers and that the
         * lookup searches for.
         */
        private void send(GroupBroadcastTarget target) {
            Message message;
            try {
                message = GsonHel.fromJson(record.messageJson, Message.class);
                message.setClientMsgID(target.clientMsgID);
                message.setExt(null);
            } catch (RuntimeException e) {
                finish(label(
                    R.string.group_msg_send_record_unavailable));
                return;
            }
            // State 2 is saved before the SDK call, so if the run stops mid-send, a later retry
            // looks the message up rather than sending it twice.
            target.deliveryState = 2;
            if (!save()) {
                finish(label(
                    R.string.group_msg_send_record_unavailable));
                return;
            }
            GuardedMessageSender.send(session, message, target.userId, null,
                IMUtil.buildOfflinePushInfo(message, true, null),
                false, new GroupBroadcastSendHelper$Attempt$1(this, target));
        }
    }

    @Nullable
    private static Message findAcknowledged(
        @Nullable SearchResult result,
        String conversationId,
        String sender,
        GroupBroadcastTarget target
    ) {
        // Reads findResultItems first and falls back to searchResultItems. A match must be in the
        // same conversation, have status 2, carry the target's client message ID, and be sent by
        // this user to the target.
        if (result == null || TextUtils.isEmpty(conversationId)) return null;
        List<SearchResultItem> items = result.getFindResultItems();
        if (items == null) items = result.getSearchResultItems();
        if (items == null) return null;
        for (SearchResultItem item : items) {
            if (item == null
                || !conversationId.equals(item.getConversationID())
                || item.getMessageList() == null) {
                continue;
            }
            for (Message message : item.getMessageList()) {
                if (message != null
                    && message.getStatus() == 2
                    && target.clientMsgID.equals(message.getClientMsgID())
                    && sender.equals(message.getSendID())
                    && target.userId.equals(message.getRecvID())) {
                    return message;
                }
            }
        }
        return null;
    }

    private static void deliver(
        ImSessionScope session,
        BroadcastSendCallback callback,
        GroupBroadcastRecord record,
        @Nullable String error
    ) {
        // A null callback means nothing is posted. The session is checked again when the UI
        // runnable runs, so a result that arrives after the session changed is dropped.
        if (callback != null) {
            Common.UIHandler.post(() -> {
                if (session.isCurrent()) {
                    callback.onFinished(record, error);
                }
            });
        }
    }
}
