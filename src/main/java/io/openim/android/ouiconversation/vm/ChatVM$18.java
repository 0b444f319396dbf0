/*
 * Resolves a quoted message by finding its clientMsgID among SDK search results for the requested
 * conversation. Both callbacks move to the UI handler. Success wraps the work in a
 * ChatCallbackTask that calls back into matchResult, and either path is ignored once the chat has
 * moved to another conversation.
 */
package io.openim.android.ouiconversation.vm;

import android.text.TextUtils;

import io.openim.android.ouiconversation.utils.QuoteTargetResolver;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.SearchResult;
import io.openim.android.sdk.models.SearchResultItem;

import java.util.List;

/**
 * Finds the quoted message in a search result for the current conversation and hands it to the callback.
 */
class ChatVM$18 implements OnBase<SearchResult> {
    final String requestedConversation;
    final ChatVM chat;
    final QuoteTargetResolver.Callback callback;
    final String messageId;

    public ChatVM$18(ChatVM outer, String requestedConversation, QuoteTargetResolver.Callback callback, String messageId) {
        this.chat = outer;
        this.requestedConversation = requestedConversation;
        this.callback = callback;
        this.messageId = messageId;
    }

    void matchResult(String requested, SearchResult data, String messageId, QuoteTargetResolver.Callback callback) {
        if (!TextUtils.equals(requested, chat.conversationID)) {
            return;
        }
        Message found = null;
        // Find-result items are preferred; search-result items are used only when the find list is
        // null.
        List<SearchResultItem> items = data == null ? null : data.getFindResultItems();
        if (items == null && data != null) {
            items = data.getSearchResultItems();
        }
        if (items != null) {
            for (SearchResultItem item : items) {
                if (TextUtils.equals(requested, item.getConversationID()) && item.getMessageList() != null) {
                    for (Message message : item.getMessageList()) {
                        // The loop keeps going after a match, so with duplicate IDs the last
                        // matching message wins. messageId must be non-null here.
                        if (message != null && messageId.equals(message.getClientMsgID())) {
                            found = message;
                        }
                    }
                }
            }
        }
        // A null message with no error means the search ran but the message was absent. The error
        // text is set only when data itself is null.
        callback.complete(null, found, data == null ? "消息查询失败，请稍后重试" : null);
    }

    @Override
    public void onError(int code, String error) {
        Common.UIHandler.post(() -> {
            if (TextUtils.equals(requestedConversation, chat.conversationID)) {
                callback.complete(null, null, OpenImSdkUserError.toastMessage(code, error));
            }
        });
    }

    @Override
    public void onSuccess(SearchResult data) {
        Common.UIHandler.post(new ChatCallbackTask(this, requestedConversation, data, messageId, callback));
    }
}
