package io.openim.android.ouiconversation.vm;

import android.text.TextUtils;

import io.openim.android.ouicore.utils.MessageReceiptStore;

/**
 * Periodic task: while the chat is visible, reports displayed message reads, resolves missing read sequences
 * and refreshes the group read count, then schedules itself again.
 */
class ChatVM$1 implements Runnable {
    final ChatVM chat;

    public ChatVM$1(ChatVM chatVM) {
        chat = chatVM;
    }

    void dispatchConversationCheck(String convId) {
        ChatVM chat = ChatVM$1.this.chat;
        // Skips the work if the conversation changed or the view paused while sequences were being
        // resolved.
        if (TextUtils.equals(convId, chat.conversationID) && !chat.viewPause) {
            chat.reportDisplayedMessageReads();
            chat.scheduleGroupReadCountRefresh();
        }
    }

    @Override
    public void run() {
        ChatVM chat = ChatVM$1.this.chat;
        // Returning here also ends the loop, because the task reposts itself only at the end of
        // run; once paused or opened from history, it must be posted again from elsewhere.
        if (chat.viewPause || chat.fromChatHistory) {
            return;
        }
        chat.reportDisplayedMessageReads();
        ChatVM cvm = ChatVM$1.this.chat;
        // Captured once, so the completion callback checks against the conversation this pass
        // started with.
        String configuredConv = cvm.conversationID;
        MessageReceiptStore.resolveMissingSequences(
                configuredConv,
                cvm.messages.val(),
                () -> dispatchConversationCheck(configuredConv));
        ChatVM$1.this.chat.scheduleGroupReadCountRefresh();
        // Repeats every 3000 ms.
        ChatVM$1.this.chat.groupReadHandler.postDelayed(this, 3000);
    }
}
