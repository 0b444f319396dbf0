/*
 * One Comparator class whose kind selects an ordering, so each sorted collection passes its own
 * kind number. Kinds 0 and 1 order call records by time, with the largest time first. Kinds 2, 3
 * and 4 and every higher kind delegate to a static compare helper for media, group broadcast
 * records, group applications and conversations in turn. Each delegating case casts both arguments
 * to its type.
 */
package com.lorvovo.chat.ui.main;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.SortUtils;

import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.im.GroupBroadcastHistoryStore;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.sdk.manager.ConversationManager;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupApplicationInfo;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                {
                    // Newest call first
                    CallRecord left = (CallRecord) first;
                    CallRecord right = (CallRecord) second;
                    // The arguments are swapped in Long.compare to give descending order: for
                    // times 200 and 100, compare(100, 200) is -1, so the record at time 200 sorts
                    // first.
                    return Long.compare(right.time, left.time);
                }
            case 1:
                {
                    CallRecord left = (CallRecord) first;
                    // Same descending order as kind 0, written as one expression.
                    return Long.compare(((CallRecord) second).time, left.time);
                }
            case 2:
                return SortUtils.b((LocalMedia) first, (LocalMedia) second);
            case 3:
                return GroupBroadcastHistoryStore.c((GroupBroadcastRecord) first, (GroupBroadcastRecord) second);
            case 4:
                return GroupVM.i((GroupApplicationInfo) first, (GroupApplicationInfo) second);
            // Every kind above 4 uses the conversation ordering.
            default:
                return ConversationManager.a((ConversationInfo) first, (ConversationInfo) second);
        }
    }
}
