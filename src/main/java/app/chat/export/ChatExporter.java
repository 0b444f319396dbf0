/*
 * Exports chat history by walking a conversation list one entry at a time. For each conversation
 * it fetches the history through the OpenIM message manager and collects the serialized messages
 * into a ConversationExport record, and buildExportJson turns those records into the backup JSON.
 * exportConversations starts one step, and MessageFetchCallback pages through that conversation
 * and then calls exportConversations again with the next index, so conversations are processed
 * strictly in order. Progress and error text goes to the main thread through mainHandler, while
 * the work after the last index is queued on the single-thread executor.
 */
package app.chat.export;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.enums.ViewType;
import io.openim.android.sdk.models.ConversationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.moments.DispatchRunnable;
import app.moments.MomentTaskRunner;
import com.lorvovo.chat.ui.main.SwitchRunnable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会话/消息导出工具，输出为备份 JSON。
 */
public final class ChatExporter {

    /**
     * Posts callback work to the main looper, so ExportCallback code runs on the UI thread
     * whichever thread the SDK callback arrives on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so tasks queued here run one after another in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** 导出进度等回调 */
    public interface ExportCallback {
        void onExported(String filePath);

        void onError(String message);
    }

    /** 单个会话导出步骤的监听 */
    public interface ExportStepListener {}

    /**
     * Handles the conversation at index, or finishes when index has passed the end. Every step
     * shares the exports list, which grows by one entry for each conversation that has an ID.
     */
    public final void exportConversations(List<ConversationInfo> conversations, int index,
                                          List<ConversationExport> exports, ExportCallback callback,
                                          List<ConversationInfo> pendingList, List<ConversationExport> pendingExports, Context context) {
        // Once past the last conversation, the collected exports and the context are handed to the
        // executor rather than processed inline.
        if (index >= conversations.size()) {
            executor.execute(new DispatchRunnable(this, callback, context, exports, 1));
            return;
        }
        ConversationInfo info = conversations.get(index);
        String conversationId = info != null ? info.getConversationID() : null;
        // A null info or an empty ID is skipped by moving straight on to index + 1, and no export
        // entry is added for it.
        if (TextUtils.isEmpty(conversationId)) {
            exportConversations(conversations, index + 1, exports, callback, pendingList, pendingExports, context);
            return;
        }
        // The shown position is 1-based, so the first of 12 conversations reads 1/12.
        notifyProgress(callback, "导出会话 " + (index + 1) + "/" + conversations.size() + "…");
        int conversationType = info.getConversationType();
        // A fresh list for each conversation; every fetched page appends to it, and it becomes
        // this conversation's messages.
        ArrayList<String> messages = new ArrayList<>();
        // Holds everything needed to resume the loop at index + 1 once the last page of this
        // conversation arrives.
        ExportStepListener listener = new ExportContext(this, conversationId, info, exports, conversations, index,
                callback, pendingList, pendingExports, context);
        // The first page starts from a null anchor message and asks for up to 200 messages;
        // MessageFetchCallback requests any later pages.
        OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(new MessageFetchCallback(this, callback,
                messages, conversationId, conversationType, listener), conversationId, null, 200, ViewType.History);
    }

    /**
     * With a null callback, progress reports do nothing.
     */
    public final void notifyProgress(ExportCallback callback, String stage) {
        if (callback == null) return;
        mainHandler.post(new SwitchRunnable(8, callback, stage));
    }

    public final void notifyError(ExportCallback callback, String msg) {
        if (callback == null) return;
        mainHandler.post(new MomentTaskRunner(9, callback, msg));
    }

    /** 从内存对象构建备份 JSON。 */
    public static String buildExportJson(List<ConversationExport> exports) throws Exception {
        // Output shape is {version:1, exportTime:<ms since epoch>, conversations:[{conversationID,
        // conversationType, messages:[...]}]}. Each message is added through
        // JSONArray.put(String), so it stays a JSON string rather than a nested object.
        JSONObject root = new JSONObject();
        root.put("version", 1);
        root.put("exportTime", System.currentTimeMillis());
        JSONArray conversations = new JSONArray();
        for (ConversationExport exp : exports) {
            JSONObject obj = new JSONObject();
            obj.put("conversationID", exp.conversationId);
            obj.put("conversationType", exp.conversationType);
            JSONArray messages = new JSONArray();
            // A null message list is written as an empty array rather than being left out.
            if (exp.messages != null) {
                for (String m : exp.messages) {
                    messages.put(m);
                }
            }
            obj.put("messages", messages);
            conversations.put(obj);
        }
        root.put("conversations", conversations);
        return root.toString();
    }

    /** 导出结果：单个会话 */
    public static final class ConversationExport {
        public String conversationId;
        public int conversationType;
        public List<String> messages;
    }
}
