/*
 * Carries everything one conversation's export step captured: the exporter, the conversation being
 * read, the lists built so far, the position in the conversation list and the final callback. All
 * fields are final and set once in the constructor. The lists are kept by reference, so entries
 * added to them elsewhere show up here.
 */
package app.bootstrap;

import android.content.Context;

import io.openim.android.sdk.models.ConversationInfo;

import java.util.List;

/**
 * One conversation's step of an export: what MessageHistoryCallback needs to record the
 * conversation and go on with the next one.
 */
public final class ConversationExportState implements ChatExporter.ConversationExportStep {
    public final ChatExporter exporter;
    public final String conversationId;
    public final ConversationInfo info;
    public final List<ChatExporter.ExportedConversation> exported;
    public final List<ConversationInfo> conversations;
    /**
     * index is the position in conversations that this step was created for.
     */
    public final int index;
    public final ChatExporter.ExportCallback callback;
    public final List<ConversationInfo> ids;
    /**
     * exported and done, like conversations and ids, are separate references; whether they point
     * to the same list depends on the caller.
     */
    public final List<ChatExporter.ExportedConversation> done;
    public final Context context;

    public ConversationExportState(ChatExporter exporter, String conversationId, ConversationInfo info,
                                   List<ChatExporter.ExportedConversation> exported, List<ConversationInfo> conversations,
                                   int index, ChatExporter.ExportCallback callback, List<ConversationInfo> ids,
                                   List<ChatExporter.ExportedConversation> done, Context context) {
        this.exporter = exporter;
        this.conversationId = conversationId;
        this.info = info;
        this.exported = exported;
        this.conversations = conversations;
        this.index = index;
        this.callback = callback;
        this.ids = ids;
        this.done = done;
        this.context = context;
    }
}
