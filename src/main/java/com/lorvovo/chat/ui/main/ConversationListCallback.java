/*
 * Handles the conversation list from the IM SDK. It keeps conversations of type 1 and requests up
 * to 200 history messages for each. One counting DispatchRunnable is shared by all the
 * per-conversation callbacks, so the fragment's records are sorted and its pages refreshed once,
 * after the last reply. With no list, no matching conversation, or an error, it refreshes the
 * pages directly so the view still updates.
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

/**
 * CallHistoryFragment 会话列表回调：逐个单聊会话拉取历史消息并汇总通话记录。
 */
public final class ConversationListCallback implements OnBase {
    public final CallHistoryFragment fragment;

    public ConversationListCallback(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        List data = (List) result;
        if (data == null) {
            this.fragment.refreshPages();
            return;
        }
        List<ConversationInfo> callConvs = new ArrayList<>();
        for (ConversationInfo c : (List<ConversationInfo>) data) {
            // 仅单聊会话
            if (c.getConversationType() == 1) {
                callConvs.add(c);
            }
        }
        if (callConvs.isEmpty()) {
            this.fragment.refreshPages();
            return;
        }
        // 计数器，全部加载完才更新 UI
        final int total = callConvs.size();
        // Starts at the number of requests, and each HistoryMessageCallback runs the shared
        // runnable on both success and error. With 3 conversations, the third reply brings the
        // count to zero and triggers the sort and refresh.
        final AtomicInteger counter = new AtomicInteger(total);

        DispatchRunnable onAllLoaded = new DispatchRunnable(0, this, counter);

        for (ConversationInfo conv : callConvs) {
            String sid = conv.getConversationID();
            OpenIMClient.getInstance().messageManager
                    .getAdvancedHistoryMessageList(new HistoryMessageCallback(this, onAllLoaded, conv), sid, null, 200,
                    ViewType.History);
        }
    }

    @Override
    public void onError(int code, String error) {
        if (this.fragment.getContext() != null) {
            // Falls back to "code=" plus the code when the SDK gives no message, and is skipped
            // once the fragment has no context.
            Toast.makeText(this.fragment.getContext(), error == null ? "code=" + code : error,
                    Toast.LENGTH_SHORT).show();
        }
        this.fragment.refreshPages();
    }
}
