package com.lorvovo.chat.ui.main;

import io.openim.android.ouiconversation.ui.MergeChatHistoryActivity;

import java.util.Comparator;
import java.util.Map;

/**
 * 种类 0：通话记录按发送时间 (durationSeconds) 降序；其余种类按合并消息条目比较。
 */
public final class ConversationComparator implements Comparator {
    public final int sortKind;

    public ConversationComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (sortKind) {
            case 0: {
                CallRecordBean a = (CallRecordBean) o1;
                CallRecordBean c = (CallRecordBean) o2;
                // durationSeconds holds the send time. The arguments are swapped so the later one
                // sorts first: 100 and 200 order as 200, 100. Long.compare avoids overflow from
                // subtraction.
                return Long.compare(c.durationSeconds, a.durationSeconds);
            }
            default:
                // Any sortKind other than 0.
                return MergeChatHistoryActivity.compareMergeItems((Map) o1, (Map) o2);
        }
    }
}
