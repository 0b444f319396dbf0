/*
 * Keeps a per-account cache of read counts for the user's own messages and reports other senders'
 * messages as read, both through authenticated JSON POSTs to the app API off the main thread.
 * refresh first asks the IM SDK for server sequences of local messages that lack one, then fetches
 * counts in chunks and posts its callback to the UI handler; report claims keys in IN_FLIGHT and
 * hands them to a single-thread executor. Shared sets and maps are guarded by the class lock, and
 * background steps recheck the logged-in account before acting.
 */
package io.openim.android.ouicore.utils;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.SearchParams;
import io.openim.android.sdk.models.SearchResult;
import io.openim.android.sdk.models.SearchResultItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Loads message-keyed read counts and reports incoming messages as read. */
public final class MessageReceiptStore {
    /**
     * Shared client with 15-second connect and read timeouts, used by every post.
     */
    private static final OkHttpClient HTTP;
    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        HTTP = builder.build();
    }
    /**
     * One thread, so read reports run one after another in submission order.
     */
    private static final ExecutorService REPORT_IO = Executors.newSingleThreadExecutor();
    /**
     * Count fetches run on two threads; FETCHING keeps one fetch per account and conversation.
     */
    private static final ExecutorService FETCH_IO = Executors.newFixedThreadPool(2);
    /**
     * MAX_SEQS bounds each request chunk and the client IDs per resolve; MAX_CACHE_SIZE bounds
     * COUNTS, and twice it bounds REPORTED.
     */
    private static final int MAX_SEQS = 200, MAX_CACHE_SIZE = 5000;
    /**
     * Insertion-ordered so put can evict the oldest key first; keys come from key().
     */
    private static final Map<String, Integer> COUNTS = new LinkedHashMap<>();
    /**
     * REPORTED holds keys the server accepted, IN_FLIGHT keys claimed by a queued or running
     * report, so the same seq is not sent twice at once.
     */
    private static final Set<String> REPORTED = new HashSet<>(), IN_FLIGHT = new HashSet<>();
    /**
     * Refresh requests that arrive while a fetch for the same account:conversation runs, replayed
     * once it finishes.
     */
    private static final Map<String, PendingRefresh> PENDING_REFRESH = new HashMap<>();
    private static final Set<String> FETCHING = new HashSet<>();
    /**
     * account:conversation keys with a sequence lookup outstanding; later calls for the same key
     * return without queuing.
     */
    static final Set<String> RESOLVING = new HashSet<>();

    private MessageReceiptStore() {}
    /**
     * Empty when no one is logged in, which refresh, report and resolveMissingSequences treat as a
     * reason to do nothing.
     */
    public static String account() { return BaseApp.inst().loginCertificate == null
            || BaseApp.inst().loginCertificate.userID == null ? "" : BaseApp.inst().loginCertificate.userID; }
    private static String token() { return BaseApp.inst().loginCertificate == null
            ? null : BaseApp.inst().loginCertificate.chatToken; }
    /**
     * For account "u1", conversation "si_u1_u2" and seq 7 this gives "u1:si_u1_u2:7".
     */
    private static String key(String account, String conversation, long seq) {
        return account + ":" + conversation + ":" + seq; }

    /**
     * Missing entries read as 0; knownCount returns null instead so callers can tell unknown from
     * zero.
     */
    public static synchronized int count(String conversation, long seq) {
        Integer value = COUNTS.get(key(account(), conversation, seq));
        return value == null ? 0 : value;
    }

    public static synchronized Integer knownCount(String conversation, long seq) {
        return COUNTS.get(key(account(), conversation, seq));
    }

    /**
     * Requires a login, a chat token, a conversation and a non-null collection; only outgoing
     * messages with a positive seq in this conversation are fetched.
     */
    public static void refresh(String conversation, Collection<Message> messages, Runnable callback) {
        final String account = account(), chatToken = token();
        if (account.isEmpty() || TextUtils.isEmpty(chatToken)
                || TextUtils.isEmpty(conversation) || messages == null) { return; }
        final LinkedHashSet<Long> seqs = new LinkedHashSet<>();
        for (Message message : messages) {
            if (isOutgoing(message) && message.getSeq() > 0
                    && belongsToConversation(message, conversation, account)) {
                seqs.add((long) message.getSeq());
            }
        }
        // Runs before the empty check so messages still lacking a seq get resolved; once sequences
        // are applied, the whole refresh reruns with the same messages and callback.
        resolveMissingSequences(conversation, messages, () ->
                refresh(conversation, messages, callback));
        if (seqs.isEmpty()) { return; }
        final String fetchKey = account + ":" + conversation;
        synchronized (MessageReceiptStore.class) {
            // A fetch is already running for this account and conversation, so the messages and
            // callback are queued for a rerun instead of fetching twice.
            if (!FETCHING.add(fetchKey)) {
                PendingRefresh pending = PENDING_REFRESH.get(fetchKey);
                if (pending == null) { pending = new PendingRefresh(); PENDING_REFRESH.put(fetchKey, pending); }
                pending.merge(messages, callback); return;
            }
        }
        final Runnable next = callback;
        FETCH_IO.execute(new Runnable() {
            @Override public void run() {
                boolean refreshed = false;
                try {
                    List<Long> pending = new ArrayList<>(seqs);
                    // 450 seqs go out as [0,200), [200,400) and [400,450); a failed chunk is
                    // skipped and the rest are still tried.
                    for (int from = 0; from < pending.size(); from += MAX_SEQS) {
                        try {
                            // Stops if the account changed; finally still releases the fetch key,
                            // and a posted callback rechecks the account before running.
                            if (!account.equals(account())) { return; }
                            for (JsonElement item : post("message/read-counts", conversation,
                                    pending.subList(from, Math.min(from + MAX_SEQS, pending.size())),
                                    chatToken)) {
                                JsonObject value = item.getAsJsonObject();
                                put(account, conversation, value.get("msgSeq").getAsLong(),
                                        value.get("readCount").getAsInt());
                            }
                            // Set once any chunk succeeds; the callback is posted only then.
                            refreshed = true;
                        } catch (Exception ignored) {
                        }
                    }
                } finally {
                    // Runs on every exit, including the account-change return, so FETCHING is
                    // released and queued requests are replayed on the UI thread.
                    final PendingRefresh pending;
                    synchronized (MessageReceiptStore.class) {
                        FETCHING.remove(fetchKey); pending = PENDING_REFRESH.remove(fetchKey);
                    }
                    if (pending != null) {
                        Common.UIHandler.post(() -> refreshPending(account, conversation, pending));
                    }
                }
                if (refreshed && next != null) {
                    Common.UIHandler.post(() -> {
                        if (account.equals(account())) { next.run(); }
                    });
                }
            }
        });
    }

    /**
     * Collects the messages and callbacks of refresh calls that found a fetch already running.
     */
    public static final class PendingRefresh {
        final Map<String, Message> messages = new LinkedHashMap<>();
        final Set<Runnable> callbacks = new LinkedHashSet<>();

        private PendingRefresh() {}

        public void merge(Collection<Message> newMessages, Runnable callback) {
            for (Message message : newMessages) {
                if (message == null) { continue; }
                String key = message.getClientMsgID();
                // Keyed by client message id, or "seq:" plus the seq when the id is empty, so a
                // later copy of a message replaces the earlier one while keeping its position.
                messages.put(TextUtils.isEmpty(key) ? "seq:" + message.getSeq() : key, message);
            }
            // The same Runnable instance is kept once however often it is merged.
            if (callback != null) { callbacks.add(callback); }
        }
    }

    /**
     * Refreshes all merged messages in one pass, then runs every queued callback in merge order;
     * skipped if the account changed.
     */
    private static void refreshPending(String account, String conversation, PendingRefresh pending) {
        if (!account.equals(account())) { return; }
        refresh(conversation, pending.messages.values(), () -> {
            for (Runnable callback : pending.callbacks) { callback.run(); }
        });
    }

    /**
     * True for receipt messages with status 2 whose sender is the logged-in account.
     */
    public static boolean isOutgoing(Message message) {
        return isReceiptMessage(message) && message.getStatus() == 2
                && !account().isEmpty() && account().equals(message.getSendID());
    }

    /** Content types below 1000, plus 1519 in groups, excluding signaling, call records and delete instructions. */
    public static boolean isReceiptMessage(Message message) {
        return message != null && (message.getContentType() < 1000
                || message.getContentType() == 1519
                && (message.getSessionType() == 2 || message.getSessionType() == 3))
                && message.getContentType() != 113
                && !IMUtil.isSignalingMsg(message) && !IMUtil.isAvCallRecordMessage(message)
                && !IMUtil.isDeleteMsgInstructionMessage(message)
                && !IMUtil.isDeleteUserMsgInstructionMessage(message);
    }

    public static boolean belongsToConversation(Message message, String conversation,
            String account) {
        if (message == null || TextUtils.isEmpty(conversation) || TextUtils.isEmpty(account)) {
            return false;
        }
        // Session type 1: the account must be sender or receiver and the conversation must be
        // "si_" plus both IDs in either order, e.g. "si_a_b" or "si_b_a".
        if (message.getSessionType() == 1) {
            String sender = message.getSendID(), receiver = message.getRecvID();
            return !TextUtils.isEmpty(sender) && !TextUtils.isEmpty(receiver)
                    && (account.equals(sender) || account.equals(receiver))
                    && (conversation.equals("si_" + sender + "_" + receiver)
                            || conversation.equals("si_" + receiver + "_" + sender));
        }
        // Session types 2 and 3 match "sg_" or "g_" plus the group ID; any other type never
        // belongs.
        if (message.getSessionType() != 2 && message.getSessionType() != 3) { return false; }
        String groupID = message.getGroupID();
        return !TextUtils.isEmpty(groupID) && (conversation.equals("sg_" + groupID)
                || conversation.equals("g_" + groupID));
    }

    /**
     * Reportable when it has a positive seq and a sender other than the account, except content
     * type 103 while IMUtil still shows its unread dot.
     */
    public static boolean shouldReport(Message message, String account) {
        return isReceiptMessage(message) && message.getSeq() > 0
                && !TextUtils.isEmpty(message.getSendID())
                && !message.getSendID().equals(account)
                && !(message.getContentType() == 103
                        && IMUtil.showVoiceUnreadDot(message));
    }

    public static void report(String conversation, Collection<Message> messages) {
        final String account = account(), chatToken = token();
        if (account.isEmpty() || TextUtils.isEmpty(chatToken)
                || TextUtils.isEmpty(conversation) || messages == null) { return; }
        final ArrayList<Long> seqs = new ArrayList<>();
        // Filtering and claiming happen under the lock, so two concurrent calls cannot both queue
        // the same key; IN_FLIGHT.add fails for keys already claimed.
        synchronized (MessageReceiptStore.class) {
            for (Message message : messages) {
                if (!shouldReport(message, account)
                        || !belongsToConversation(message, conversation, account)) { continue; }
                String key = key(account, conversation, message.getSeq());
                if (!REPORTED.contains(key) && IN_FLIGHT.add(key)) { seqs.add((long) message.getSeq()); }
            }
        }
        if (seqs.isEmpty()) { return; }
        // The captured account and token travel with the job; reportReadReceipts compares that
        // account with the current one itself.
        REPORT_IO.execute(() -> reportReadReceipts(account, conversation, chatToken, seqs));
    }

    /** Posts the seqs in chunks of MAX_SEQS and marks the accepted ones reported (runs on REPORT_IO). */
    public static void reportReadReceipts(String account, String conversation, String chatToken, List<Long> seqs) {
                // Each chunk is posted only if the account is unchanged; otherwise accepted stays
                // empty and its keys are just released.
                for (int from = 0; from < seqs.size(); from += MAX_SEQS) {
                    List<Long> chunk = seqs.subList(from, Math.min(from + MAX_SEQS, seqs.size()));
                    HashSet<Long> accepted = new HashSet<>();
                    try {
                        if (account.equals(account())) {
                            for (JsonElement item : post("message/read", conversation, chunk, chatToken)) {
                                long seq = item.getAsLong();
                                // Only seqs the server echoes back that belong to this chunk count
                                // as accepted.
                                if (chunk.contains(seq)) { accepted.add(seq); }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    synchronized (MessageReceiptStore.class) {
                        for (long seq : chunk) {
                            String key = key(account, conversation, seq);
                            // Every chunk key leaves IN_FLIGHT, so unaccepted seqs can be reported
                            // again by a later call.
                            IN_FLIGHT.remove(key);
                            if (accepted.contains(seq)) { REPORTED.add(key); }
                        }
                        // Past 10000 keys the whole set is dropped, which lets earlier messages be
                        // reported again.
                        if (REPORTED.size() > MAX_CACHE_SIZE * 2) { REPORTED.clear(); }
                    }
                }
    }

    /** Caches a read count for the current account, evicting the oldest entries beyond the limit. */
    public static synchronized void put(String account, String conversation,
            long seq, int count) {
        // Counts for another account, non-positive seqs and negative counts are ignored.
        if (!account.equals(account()) || seq <= 0 || count < 0) { return; }
        COUNTS.put(key(account, conversation, seq), Math.max(0, count));
        // Overwriting a key keeps its original position, so eviction follows first insertion: at
        // 5000 entries a new key pushes out the oldest one.
        while (COUNTS.size() > MAX_CACHE_SIZE) {
            COUNTS.remove(COUNTS.keySet().iterator().next());
        }
    }

    /** Obtains server sequences for sent local messages by client message id. */
    public static void resolveMissingSequences(String conversation,
            Collection<Message> messages, Runnable callback) {
        final String account = account();
        final String resolveKey = account + ":" + conversation;
        if (account.isEmpty() || TextUtils.isEmpty(token())
                || TextUtils.isEmpty(conversation) || messages == null) { return; }
        // The list is copied but its Message objects are shared; applySequences fills in seqs on
        // those same objects.
        final ArrayList<Message> snapshot = new ArrayList<>(messages);
        final ArrayList<String> clientIDs = new ArrayList<>();
        // Takes at most MAX_SEQS client IDs of status-2 receipt messages that have no positive seq
        // yet.
        for (Message message : snapshot) {
            if (isReceiptMessage(message) && message.getStatus() == 2
                    && message.getSeq() <= 0 && !TextUtils.isEmpty(message.getClientMsgID())
                    && clientIDs.size() < MAX_SEQS) {
                clientIDs.add(message.getClientMsgID());
            }
        }
        if (clientIDs.isEmpty()) { return; }
        synchronized (MessageReceiptStore.class) {
            // Only one lookup per account:conversation at a time; a concurrent call is dropped
            // along with its callback.
            if (!RESOLVING.add(resolveKey)) { return; }
        }
        SearchParams params = new SearchParams();
        params.setConversationID(conversation);
        params.setClientMsgIDList(clientIDs);
        OpenIMClient.getInstance().messageManager.findMessageList(new OnBase<SearchResult>() {
            @Override
            public void onSuccess(SearchResult result) {
                // The guard is released on both success and error.
                synchronized (MessageReceiptStore.class) { RESOLVING.remove(resolveKey); }
                if (!account.equals(account()) || result == null) { return; }
                List<SearchResultItem> resultItems = result.getFindResultItems();
                // Falls back to the search result list when the find result list is null.
                if (resultItems == null) { resultItems = result.getSearchResultItems(); }
                if (resultItems == null) { return; }
                final ArrayList<Message> assigned = new ArrayList<>();
                for (SearchResultItem item : resultItems) {
                    if (conversation.equals(item.getConversationID())
                            && item.getMessageList() != null) {
                        assigned.addAll(item.getMessageList());
                    }
                }
                // Applied on the UI thread, where the snapshot's messages are updated.
                Common.UIHandler.post(() -> applySequences(account, assigned,
                        conversation, snapshot, callback));
            }

            @Override
            public void onError(int errCode, String errMsg) {
                synchronized (MessageReceiptStore.class) { RESOLVING.remove(resolveKey); }
            }
        }, Collections.singletonList(params));

    }

    private static void applySequences(String account, List<Message> assigned, String conversation,
            List<Message> snapshot, Runnable callback) {
        if (!account.equals(account())) { return; }
        boolean changed = false;
        for (Message assignedMessage : assigned) {
            // Ignores results without a positive seq or from another conversation.
            if (assignedMessage.getSeq() <= 0
                    || !belongsToConversation(assignedMessage, conversation, account)) {
                continue;
            }
            for (Message message : snapshot) {
                // Only messages with the same client ID that still lack a seq are updated, so a
                // rerun of refresh finds them fetchable and does not resolve them again.
                if (message == null
                        || !assignedMessage.getClientMsgID().equals(message.getClientMsgID())
                        || message.getSeq() > 0) { continue; }
                // Session type, group and receiver are copied too, since belongsToConversation
                // uses them to match the conversation.
                message.setSeq(assignedMessage.getSeq());
                message.setSessionType(assignedMessage.getSessionType());
                message.setGroupID(assignedMessage.getGroupID());
                message.setRecvID(assignedMessage.getRecvID());
                changed = true;
            }
        }
        // The callback runs only when at least one message gained a seq, which keeps the
        // refresh-resolve cycle from repeating.
        if (changed && callback != null) { callback.run(); }
    }

    /**
     * Sends {"conversation_id", "msg_seqs"} with a bearer token and returns the envelope's data
     * array; HTTP failure, an empty body or a code other than 200 throws IOException.
     */
    private static JsonArray post(String suffix, String conversation,
            List<Long> seqs, String bearerToken) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("conversation_id", conversation);
        JsonArray values = new JsonArray();
        for (Long seq : seqs) { values.add(seq); }
        body.add("msg_seqs", values);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url(suffix));
        requestBuilder.header("Authorization", "Bearer " + bearerToken);
        requestBuilder.method("POST", RequestBody.create(
                MediaType.get("application/json; charset=utf-8"), body.toString()));
        try (Response response = HTTP.newCall(requestBuilder.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("读取回执失败");
            }
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (!envelope.has("code") || envelope.get("code").getAsInt() != 200) {
                throw new IOException("读取回执失败");
            }
            // read-counts needs a data array; other endpoints get an empty array when data is
            // missing.
            if (suffix.endsWith("read-counts")
                    && (!envelope.has("data") || !envelope.get("data").isJsonArray())) {
                throw new IOException("回执格式错误");
            }
            return envelope.has("data") && envelope.get("data").isJsonArray()
                    ? envelope.getAsJsonArray("data") : new JsonArray();
        }
    }

    /**
     * Empty without a configured API URL; a base ending in "/app" in any case gets "openim/" plus
     * suffix, any other base "app/openim/" plus suffix, e.g. "x/App" becomes
     * "x/App/openim/message/read".
     */
    public static String url(String suffix) {
        String apiUrl = Constants.getAppApiUrl();
        if (TextUtils.isEmpty(apiUrl)) { return ""; }
        if (!apiUrl.endsWith("/")) { apiUrl += "/"; }
        return apiUrl.toLowerCase(Locale.US).endsWith("/app/")
                ? apiUrl + "openim/" + suffix : apiUrl + "app/openim/" + suffix;
    }
}
