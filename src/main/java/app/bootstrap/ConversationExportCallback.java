/*
 * Receives the conversation list from the IM SDK and starts the export chain at index 0, or
 * reports an error when loading fails or the list is empty.
 */
package app.bootstrap;

import android.content.Context;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;

public final class ConversationExportCallback implements OnBase {
    public final ChatExporter exporter;
    public final ChatExporter.ExportCallback callback;
    public final Context context;

    public ConversationExportCallback(ChatExporter exporter, ChatExporter.ExportCallback callback, Context context) {
        this.exporter = exporter;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(final int code, final String error) {
        exporter.reportError(callback,"获取会话列表失败: " + error + " (" + code + ")");
    }

    @Override
    public void onSuccess(final Object data) {
        @SuppressWarnings("unchecked")
        final java.util.List<ConversationInfo> list = (java.util.List<ConversationInfo>) data;
        if (list == null || list.isEmpty()) {
            exporter.reportError(callback,"暂无聊天记录可备份");
            return;
        }
        // Copies the list so the export walks its own list; the same copy is passed as both the
        // list to walk and the ids.
        final java.util.List<ConversationInfo> mutableList = new java.util.ArrayList<>(list);
        exporter.reportProgress(callback,"共 " + mutableList.size() + " 个会话，正在导出…");
        // Fresh lists are created for the collected results and the done list, so each run starts
        // empty.
        exporter.exportConversations(mutableList, 0, new java.util.ArrayList<>(), callback, mutableList, new java.util.ArrayList<>(), context);
    }
}
