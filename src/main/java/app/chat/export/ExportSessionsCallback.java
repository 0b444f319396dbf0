/*
 * Receives the conversation list from the SDK and starts the sequential export at index 0, or
 * reports the failure through the exporter's main-thread error notifier.
 */
package app.chat.export;

import android.content.Context;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取会话列表的回调，成功后逐个导出会话。
 */
public final class ExportSessionsCallback implements OnBase<List<ConversationInfo>> {
    public final ChatExporter exporter;
    public final ChatExporter.ExportCallback callback;
    public final Context context;

    public ExportSessionsCallback(ChatExporter exporter, ChatExporter.ExportCallback callback, Context context) {
        this.exporter = exporter;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(int code, String error) {
        String msg = "获取会话列表失败: " + error + " (" + code + ")";
        exporter.notifyError(callback, msg);
    }

    @Override
    public void onSuccess(List<ConversationInfo> list) {
        // A null list and an empty list both end with the no-records message, and the export loop
        // is never entered.
        if (list == null || list.isEmpty()) {
            exporter.notifyError(callback, "暂无聊天记录可备份");
            return;
        }
        // The SDK list is copied, so the export walks a fixed snapshot. The same copy is passed
        // both as the list to walk and as pendingList, with fresh empty lists for the results.
        java.util.ArrayList<ConversationInfo> conversations = new java.util.ArrayList<>(list);
        exporter.notifyProgress(callback, "共 " + conversations.size() + " 个会话，正在导出…");
        exporter.exportConversations(conversations, 0, new ArrayList<>(), callback, conversations, new ArrayList<>(), context);
    }
}
