/*
 * Handles one page of a conversation's history, then either requests the next older page or
 * records the finished conversation and advances the export. Every callback in the chain shares
 * one messages list, so pages accumulate in the order they arrive. At the end the listener is cast
 * to ExportContext, which supplies the conversation list, index, callback and context needed to
 * call exportConversations for index + 1.
 */
package app.chat.export;

import android.content.Context;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.enums.ViewType;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉取会话全部消息（分页）。
 */
public final class MessageFetchCallback implements OnBase<AdvancedMessage> {

    public final ChatExporter exporter;
    public final ChatExporter.ExportCallback callback;
    public final List<String> messages;
    public final String conversationId;
    public final int conversationType;
    public final ChatExporter.ExportStepListener listener;

    public MessageFetchCallback(ChatExporter exporter, ChatExporter.ExportCallback callback, List<String> messages,
                                String conversationId, int conversationType, ChatExporter.ExportStepListener listener) {
        this.exporter = exporter;
        this.callback = callback;
        this.messages = messages;
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String error) {
        // An error stops paging for this conversation, and nothing here calls exportConversations
        // again, so only the error is reported.
        String msg = "拉取消息失败: " + error + " (" + code + ")";
        exporter.notifyError(callback, msg);
    }

    @Override
    public void onSuccess(AdvancedMessage result) {
        List<Message> pageList = new ArrayList<>();
        if (result != null && result.getMessageList() != null) {
            pageList = result.getMessageList();
        }
        for (Message m : pageList) {
            // Signaling messages and delete-instruction messages are left out of the backup. A
            // message that fails to serialize is dropped without failing the export.
            if (IMUtil.isSignalingMsg(m) || IMUtil.isDeleteMsgInstructionMessage(m)) continue;
            try {
                messages.add(GsonHel.toJson(m));
            } catch (Throwable e) {
                // skip
            }
        }
        // Paging continues only while the SDK reports that more messages remain and this page was
        // not empty. An empty page ends the conversation even if isEnd is false, because there is
        // no message to anchor the next request.
        if (result != null && !result.isEnd() && !pageList.isEmpty()) {
            // The anchor is the message with the smallest send time, found by scanning the page
            // rather than assuming its order; send times 300, 100 and 200 pick 100.
            Message oldest = pageList.get(0);
            for (Message mx : pageList) {
                if (mx.getSendTime() < oldest.getSendTime()) oldest = mx;
            }
            // The new callback carries the same messages list and listener forward.
            OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(new MessageFetchCallback(exporter, callback, messages,
                    conversationId, conversationType, listener), conversationId, oldest, 200, ViewType.History);
            return;
        }
        // 当前会话拉取完毕：记录结果并继续导出下一个会话
        ExportContext step = (ExportContext) listener;
        List<ConversationInfo> conversations = step.conversations;
        ChatExporter.ExportCallback stepCallback = step.callback;
        List<ConversationInfo> pendingList = step.pendingList;
        List<ChatExporter.ConversationExport> pendingExports = step.pendingExports;
        Context context = step.context;
        ChatExporter stepExporter = step.exporter;
        ChatExporter.ConversationExport export = new ChatExporter.ConversationExport();
        export.conversationId = step.conversationId;
        // The type is read again from the ConversationInfo, not taken from this callback's
        // conversationType field.
        export.conversationType = step.info.getConversationType();
        export.messages = messages;
        List<ChatExporter.ConversationExport> exports = step.exports;
        exports.add(export);
        // The next conversation starts from inside this SDK callback, so its first fetch is issued
        // before this method returns.
        stepExporter.exportConversations(conversations, step.index + 1, exports, stepCallback, pendingList,
                pendingExports, context);
    }
}
