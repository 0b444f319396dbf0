/*
 * Holds the state captured for one conversation's export step: the exporter, the conversation id
 * and info, the exports gathered so far, the full conversation list with the current index, the
 * callback and two pending lists. Every field is final and assigned once. The lists are held by
 * reference, so additions made elsewhere are visible through this object.
 */
package app.chat.export;

import android.content.Context;

import io.openim.android.sdk.models.ConversationInfo;

import java.util.List;

/**
 * The state of one conversation's export step: MessageFetchCallback reads it after the last page
 * and moves on to the next conversation.
 */
public final class ExportContext implements ChatExporter.ExportStepListener {
    public final ChatExporter exporter;
    public final String conversationId;
    public final ConversationInfo info;
    public final List<ChatExporter.ConversationExport> exports;
    public final List<ConversationInfo> conversations;
    /**
     * index is the position in conversations that this step belongs to.
     */
    public final int index;
    public final ChatExporter.ExportCallback callback;
    /**
     * pendingList and pendingExports are stored as given; nothing here ties them to conversations
     * or exports.
     */
    public final List<ConversationInfo> pendingList;
    public final List<ChatExporter.ConversationExport> pendingExports;
    public final Context context;

    public ExportContext(ChatExporter exporter, String conversationId, ConversationInfo info,
                         List<ChatExporter.ConversationExport> exports, List<ConversationInfo> conversations, int index,
                         ChatExporter.ExportCallback callback, List<ConversationInfo> pendingList,
                         List<ChatExporter.ConversationExport> pendingExports, Context context) {
        this.exporter = exporter;
        this.conversationId = conversationId;
        this.info = info;
        this.exports = exports;
        this.conversations = conversations;
        this.index = index;
        this.callback = callback;
        this.pendingList = pendingList;
        this.pendingExports = pendingExports;
        this.context = context;
    }
}
