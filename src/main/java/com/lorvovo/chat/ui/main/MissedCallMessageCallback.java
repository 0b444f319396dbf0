/*
 * Collects call records for one conversation from a page of history messages and adds them to the
 * fragment's allRecords and missedRecords lists. Only messages for which
 * IMUtil.getCallMissedDisplayText returns text count as calls. The newest of these goes to
 * allRecords, and the newest one whose text contains "未接听" and is an incoming missed record goes
 * to missedRecords. onComplete runs once on both success and error, so every request reaches the
 * shared completion step exactly once.
 */
package com.lorvovo.chat.ui.main;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

/** 未接/已接通话类消息回调：把符合条件的记录加到 allRecords / missedRecords，然后 onComplete 收尾。 */
public final class MissedCallMessageCallback implements OnBase<AdvancedMessage> {
    public final CallHistoryLoadCallback loader;
    public final Runnable onComplete;
    public final ConversationInfo conversation;

    public MissedCallMessageCallback(CallHistoryLoadCallback loader, Runnable onComplete, ConversationInfo conversation) {
        this.loader = loader;
        this.onComplete = onComplete;
        this.conversation = conversation;
    }

    @Override
    public void onError(int code, String err) {
        onComplete.run();
    }

    @Override
    public void onSuccess(AdvancedMessage data) {
        if (data != null && data.getMessageList() != null) {
            Message latest = null;
            Message latestMissed = null;
            for (Message m : data.getMessageList()) {
                if (IMUtil.getCallMissedDisplayText(m) == null) continue;
                long ts = m.getSendTime();
                // Because the send time must be strictly greater, the first message seen is kept
                // when two share the same time.
                if (latest == null || ts > latest.getSendTime()) latest = m;
                String text = IMUtil.getCallMissedDisplayText(m);
                if (text != null && text.contains("未接听")
                        && IMUtil.isIncomingMissedCallRecord(m)) {
                    if (latestMissed == null || ts > latestMissed.getSendTime())
                        latestMissed = m;
                }
            }
            // Null conversation fields become empty strings before buildRecord.
            String faceURL = conversation.getFaceURL() != null ? conversation.getFaceURL() : "";
            String showName = conversation.getShowName() != null ? conversation.getShowName() : "";
            String userID = conversation.getUserID() != null ? conversation.getUserID() : "";
            // A conversation adds at most one record to each list, and none when it has no call
            // messages.
            if (latest != null)
                loader.fragment.allRecords.add(CallHistoryFragment.buildRecord(loader.fragment, userID, showName, faceURL, latest));
            if (latestMissed != null)
                loader.fragment.missedRecords.add(CallHistoryFragment.buildRecord(loader.fragment, userID, showName, faceURL, latestMissed));
        }
        onComplete.run();
    }
}
