/*
 * Exports chat conversations for backup by walking a conversation list one entry at a time.
 * exportConversations requests the first history page of the current conversation.
 * MessageHistoryCallback pages through the rest and then calls exportConversations again with the
 * next index, so each step advances only from an SDK callback. Once the index passes the end, a
 * ChatTaskRunnable is run on the single-thread executor with the collected results, and
 * buildExportJson turns such results into one JSON document. Progress and error text is posted to
 * the main thread.
 */
package app.bootstrap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.chat.dispatch.UiCallbackTask;
import app.chat.ui.ChatTaskRunnable;
import app.tasks.MomentDetailTask;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.enums.ViewType;
import io.openim.android.sdk.models.ConversationInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ChatExporter {
    public static final class ExportedConversation {
        public String conversationId;
        public int conversationType;
        /**
         * Each entry is one message already serialized to a JSON string.
         */
        public java.util.List<String> messages;
    }

    public interface ConversationExportStep {
    }

    public interface ExportCallback {
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * "all" accumulates finished conversations across steps; "ids" and "done" are only passed
     * along unchanged to the next step.
     */
    public final void exportConversations(final java.util.List<ConversationInfo> list,
                                     final int index,
                                     final java.util.List<ExportedConversation> all,
                                     final ExportCallback callback,
                                     final java.util.List<ConversationInfo> ids,
                                     final java.util.List<ExportedConversation> done,
                                     final Context context) {
        // Past the end, including for an empty list, the collected results are handed to the
        // executor once.
        if (index >= list.size()) {
            this.executor.execute(new ChatTaskRunnable(this, callback, context, all));
            return;
        }
        final ConversationInfo info = list.get(index);
        final String convId = (info != null) ? info.getConversationID() : null;
        // Null entries and entries without an id are skipped by moving straight to the next index.
        if (TextUtils.isEmpty(convId)) {
            this.exportConversations(list, index + 1, all, callback, ids, done, context);
            return;
        }
        // Numbering is one-based; for example, index 0 of 5 conversations reports "1/5".
        this.reportProgress(callback,"导出会话 " + (index + 1) + "/" + list.size() + "…");
        final int convType = info.getConversationType();
        final java.util.List<String> msgList = new java.util.ArrayList<>();
        final ConversationExportState next = new ConversationExportState(this, convId, info, all, list, index, callback, ids, done, context);
        // Requests the first page with no anchor message and a page size of 200. The
        // ConversationExportState carries everything needed to resume at index + 1.
        OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(new MessageHistoryCallback(this, callback, msgList, convId, convType, next), convId, null, 200, ViewType.History);
    }

    /**
     * Produces an object with version 1, exportTime in epoch milliseconds and a conversations
     * array. Each messages entry is stored as a JSON string rather than a nested object, and null
     * message lists become empty arrays.
     */
    public static String buildExportJson(final java.util.List<ExportedConversation> list) throws Exception {
        final org.json.JSONObject root = new org.json.JSONObject();
        root.put("version", 1);
        root.put("exportTime", System.currentTimeMillis());
        final org.json.JSONArray convArray = new org.json.JSONArray();
        for (final ExportedConversation extractMessages : list) {
            final org.json.JSONObject o = new org.json.JSONObject();
            o.put("conversationID", extractMessages.conversationId);
            o.put("conversationType", extractMessages.conversationType);
            final org.json.JSONArray msgArray = new org.json.JSONArray();
            if (extractMessages.messages != null) {
                for (final String json : extractMessages.messages) {
                    msgArray.put(json);
                }
            }
            o.put("messages", msgArray);
            convArray.put(o);
        }
        root.put("conversations", convArray);
        return root.toString();
    }

    public final void reportProgress(final ExportCallback callback, final String message) {
        if (callback == null) return;
        // A null callback drops the message. Otherwise the task is posted so the callback always
        // runs on the main thread.
        this.mainHandler.post(new UiCallbackTask(14, callback, message));
    }

    public final void reportError(final ExportCallback callback, final String message) {
        if (callback == null) return;
        this.mainHandler.post(new MomentDetailTask(13, callback, message));
    }
}
