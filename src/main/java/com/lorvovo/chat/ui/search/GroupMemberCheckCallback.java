/*
 * Handles one group's member list while searching for groups shared with a user, adding the group
 * to a shared match list when the user ID appears among its members. Each callback decrements a
 * shared pending counter on success or on error. The call that brings the counter to zero copies
 * the matches, sorts them by group name with the collator, and posts the sorted list to the result
 * callback on the main handler. The counter must therefore start at the number of member queries
 * issued, before any of them can complete.
 */
package com.lorvovo.chat.ui.search;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.chat.ui.GroupNameComparator;

/**
 * 群成员检查回调：判断目标用户是否在该群中
 */
public final class GroupMemberCheckCallback implements OnBase<List<GroupMembersInfo>> {
    public final String userId;
    public final List<GroupInfo> matches;
    public final GroupInfo group;
    public final AtomicInteger pendingCount;
    public final Collator collator;
    public final GroupSearchHelper.SearchCallback callback;

    public GroupMemberCheckCallback(String userId, List<GroupInfo> matches, GroupInfo group, AtomicInteger pendingCount, Collator collator, GroupSearchHelper.SearchCallback callback) {
        this.userId = userId;
        this.matches = matches;
        this.group = group;
        this.pendingCount = pendingCount;
        this.collator = collator;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<GroupMembersInfo> members) {
        if (members != null) {
            for (GroupMembersInfo member : members) {
                if (member != null && userId.equals(member.getUserID())) {
                    matches.add(group);
                    // Stopping at the first matching member adds the group at most once per
                    // callback.
                    break;
                }
            }
        }
        if (pendingCount.decrementAndGet() == 0) {
            // Sorting a copy leaves the shared matches list untouched and gives the result
            // callback its own list.
            ArrayList sorted = new ArrayList<>(matches);
            Collections.sort(sorted, new GroupNameComparator(collator));
            GroupSearchHelper.mainHandler.post(() -> callback.onResult(sorted));
        }
    }

    @Override
    public void onError(int code, String error) {
        // 查询失败时不加入结果
        if (pendingCount.decrementAndGet() == 0) {
            // The error path still reports, so a failed query cannot keep the search from
            // finishing; the failed group is simply absent.
            ArrayList sorted = new ArrayList<>(matches);
            Collections.sort(sorted, new GroupNameComparator(collator));
            GroupSearchHelper.mainHandler.post(() -> callback.onResult(sorted));
        }
    }
}
