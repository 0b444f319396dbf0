/*
 * Scans one conversation's fetched messages for call records and keeps the newest call and the
 * newest incoming missed call. Each is built into a record with the conversation's avatar, name
 * and user ID and appended to the fragment's all or missed list. The shared completion runnable
 * runs after success and after error alike, so the counter from ConversationListCallback still
 * reaches zero when a request fails.
 */
package com.lorvovo.chat.ui.main;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

/**
 * 单个会话的历史消息回调：取最新一条通话记录与最新一条呼入未接记录。
 */
public final class HistoryMessageCallback implements OnBase {
    public final ConversationListCallback owner;
    public final Runnable onDone;
    public final ConversationInfo conversation;

    public HistoryMessageCallback(ConversationListCallback owner, DispatchRunnable onDone, ConversationInfo conversation) {
        this.owner = owner;
        this.onDone = onDone;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess(Object data) {
        AdvancedMessage messageList = (AdvancedMessage) data;
        if (messageList != null && messageList.getMessageList() != null) {
            Message lastCallMsg = null;
            Message lastMissedMsg = null;
            for (Message m : messageList.getMessageList()) {
                // Messages without call display text are not call records and are skipped.
                if (IMUtil.getCallMissedDisplayText(m) == null) continue;
                long t = m.getSendTime();
                // Newest wins by send time, and on equal times the first message seen stays; for
                // times 100, 300, 200 the pick is 300.
                if (lastCallMsg == null || t > lastCallMsg.getSendTime()) {
                    lastCallMsg = m;
                }
                // 未接：展示文案含“未接听”且为呼入未接的记录
                String display = IMUtil.getCallMissedDisplayText(m);
                boolean isUnanswered = display != null && display.contains("未接听");
                boolean isIncomingMiss = isUnanswered && IMUtil.isIncomingMissedCallRecord(m);
                if (isUnanswered && isIncomingMiss) {
                    // Uses the same newest-wins rule, but only among unanswered incoming calls, so
                    // the pick can be an older message than lastCallMsg.
                    if (lastMissedMsg == null || t > lastMissedMsg.getSendTime()) {
                        lastMissedMsg = m;
                    }
                }
            }
            // Null conversation fields become empty strings before they reach buildRecord.
            String faceUrl = conversation.getFaceURL() != null ? conversation.getFaceURL() : "";
            String name = conversation.getShowName() != null ? conversation.getShowName() : "";
            String userId = conversation.getUserID() != null ? conversation.getUserID() : "";

            if (lastCallMsg != null) {
                CallRecord allRecord = CallHistoryFragment.buildRecord(owner.fragment, userId, name, faceUrl, lastCallMsg);
                owner.fragment.allRecords.add(allRecord);
            }
            if (lastMissedMsg != null) {
                CallRecord missedRecord = CallHistoryFragment.buildRecord(owner.fragment, userId, name, faceUrl, lastMissedMsg);
                owner.fragment.missedRecords.add(missedRecord);
            }
        }
        // Runs even when the result or its message list is null, so every reply counts toward
        // completion.
        onDone.run();
    }

    @Override
    public void onError(int code, String error) {
        onDone.run();
    }
}
