/*
 * Handles the conversation list result for the call history screen by keeping conversations of
 * type 1 and requesting up to 200 history messages for each of them. Each request gets its own
 * MissedCallMessageCallback for that conversation. All those callbacks share one TaskRunner and
 * one AtomicInteger, which starts at the number of requests. On an error, a null list or no
 * matching conversation, the fragment's pages are refreshed right away instead.
 */
package com.lorvovo.chat.ui.main;

import android.widget.Toast;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.enums.ViewType;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** 拉取会话列表结果处理：遍历私聊会话，逐个拉历史消息，汇总通话记录。 */
public final class CallHistoryLoadCallback implements OnBase<List<ConversationInfo>> {
    public final CallHistoryFragment fragment;

    public CallHistoryLoadCallback(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String error) {
        if (fragment.getContext() != null) {
            // A null error text is replaced by the code, so code 500 shows as "code=500".
            Toast.makeText(fragment.getContext(), error == null ? "code=" + code : error,
                    Toast.LENGTH_SHORT).show();
        }
        fragment.refreshPages();
    }

    @Override
    public void onSuccess(List<ConversationInfo> conversations) {
        if (conversations == null) {
            fragment.refreshPages();
            return;
        }
        ArrayList<ConversationInfo> privateConversations = new ArrayList<>();
        for (ConversationInfo c : conversations) {
            if (c.getConversationType() == 1) privateConversations.add(c);
        }
        if (privateConversations.isEmpty()) {
            fragment.refreshPages();
            return;
        }
        final AtomicInteger pendingCount = new AtomicInteger(privateConversations.size());
        final TaskRunner onAllDone = new TaskRunner(0, this, pendingCount);
        for (ConversationInfo conv : privateConversations) {
            String conversationID = conv.getConversationID();
            OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(
                    new MissedCallMessageCallback(this, onAllDone, conv),
                    conversationID, null, 200, ViewType.History);
        }
    }
}
