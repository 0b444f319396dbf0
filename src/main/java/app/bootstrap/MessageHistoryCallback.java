/*
 * Collects one conversation's history page by page for ChatExporter. From each page, messages that
 * are neither signaling nor delete-instruction messages are serialized to JSON and appended to one
 * shared list. While more pages remain, a new callback with the same list requests the next 200
 * messages, anchored at the oldest message of the current page. When paging stops, the list
 * becomes an ExportedConversation in the results held by the ConversationExportState, and the
 * exporter moves to the next conversation.
 */
package app.bootstrap;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.enums.ViewType;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.Message;

public final class MessageHistoryCallback implements OnBase {
    public final ChatExporter exporter;
    public final ChatExporter.ExportCallback callback;
    public final java.util.List<String> messages;
    public final String conversationId;
    public final int conversationType;
    /**
     * Must be a ConversationExportState, because it is cast to that type when the conversation
     * completes.
     */
    public final ChatExporter.ConversationExportStep next;

    public MessageHistoryCallback(ChatExporter exporter, ChatExporter.ExportCallback callback,
                                  java.util.List<String> messages, String conversationId,
                                  int conversationType, ChatExporter.ConversationExportStep next) {
        this.exporter = exporter;
        this.callback = callback;
        this.messages = messages;
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.next = next;
    }

    @Override
    public void onError(final int code, final String error) {
        // After an error nothing calls exportConversations again, so the remaining conversations
        // are not exported and the finishing task is not run.
        exporter.reportError(callback,"拉取消息失败: " + error + " (" + code + ")");
    }

    @Override
    public void onSuccess(final Object data) {
        final AdvancedMessage rsp = (AdvancedMessage) data;
        // A null response or a null message list is treated as an empty batch, which also ends
        // paging below.
        final java.util.List<Message> batch = (rsp != null && rsp.getMessageList() != null) ? rsp.getMessageList() : new java.util.ArrayList<>();
        for (final Message msg : batch) {
            if (!IMUtil.isSignalingMsg(msg) && !IMUtil.isDeleteMsgInstructionMessage(msg)) {
                try {
                    // A message that fails to serialize is dropped on its own; the rest of the
                    // page is kept.
                    messages.add(GsonHel.toJson(msg));
                } catch (Throwable ignored) {
                }
            }
        }
        // Paging continues only when the server reports more and this batch was non-empty, so an
        // empty batch never repeats a request with the same anchor.
        if (rsp != null && !rsp.isEnd() && !batch.isEmpty()) {
            // Continue paging from the oldest message of this batch
            Message tail = batch.get(0);
            // The anchor is the smallest send time in the batch; for example, times 300, 100 and
            // 200 give the message at 100.
            for (final Message msg : batch) {
                if (msg.getSendTime() < tail.getSendTime()) {
                    tail = msg;
                }
            }
            final String cid = conversationId;
            final int ct = conversationType;
            final ChatExporter.ConversationExportStep next2 = next;
            final ChatExporter.ExportCallback callback2 = callback;
            final ChatExporter exporter2 = exporter;
            final java.util.List<String> messages2 = messages;
            // The new callback shares the same messages list, so every page accumulates into one
            // list for the conversation.
            OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(new MessageHistoryCallback(exporter2, callback2, messages2, cid, ct, next2), cid, tail, 200, ViewType.History);
            return;
        }
        // Paging is finished: the collected messages are recorded and the export moves on to index
        // + 1.
        final ChatExporter.ExportedConversation exported = new ChatExporter.ExportedConversation();
        exported.conversationId = ((ConversationExportState) next).conversationId;
        exported.conversationType = ((ConversationExportState) next).info.getConversationType();
        exported.messages = messages;
        ((ConversationExportState) next).exported.add(exported);
        ((ConversationExportState) next).exporter.exportConversations(((ConversationExportState) next).conversations, ((ConversationExportState) next).index + 1, ((ConversationExportState) next).exported, ((ConversationExportState) next).callback, ((ConversationExportState) next).ids, ((ConversationExportState) next).done, ((ConversationExportState) next).context);
    }
}
