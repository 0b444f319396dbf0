/*
 * Handles one group's membership check for GroupSearchHelper.filterGroupsByMember. If the returned
 * members include userId, the group is added to the shared result list, and the shared countdown
 * is then decremented. The instance that brings the countdown to zero copies the list, sorts it by
 * name with the collator and posts it through DispatchTask on the main handler.
 */
package com.lorvovo.chat.ui.search;

import app.dispatch.DispatchTask;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class MemberCheckCallback implements OnBase {
    public final String userId;
    public final List results;
    public final GroupInfo group;
    public final AtomicInteger pending;
    public final Collator collator;
    public final GroupSearchHelper.SearchCallback callback;

    public MemberCheckCallback(String userId, List list, GroupInfo groupInfo, AtomicInteger atomicInteger, Collator collator, GroupSearchHelper.SearchCallback searchCallback) {
        this.userId = userId;
        this.results = list;
        this.group = groupInfo;
        this.pending = atomicInteger;
        this.collator = collator;
        this.callback = searchCallback;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // A failed lookup still counts down, otherwise one failing group would stop the result
        // from ever being delivered. The group is simply left out of the result.
        if (pending.decrementAndGet() == 0) {
            List sorted = new ArrayList(results);
            Collections.sort(sorted, new GroupNameComparator(collator));
            GroupSearchHelper.mainHandler.post(new DispatchTask(10, callback, sorted));
        }
    }

    @Override
    public void onSuccess(Object object) {
        List list = (List) object;
        List found = results;
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                GroupMembersInfo member = (GroupMembersInfo) iterator.next();
                if (member != null && userId.equals(member.getUserID())) {
                    // results is the synchronized list shared by every callback. The break stops
                    // after the first match, so each group is added at most once.
                    found.add(group);
                    break;
                }
            }
        }
        if (pending.decrementAndGet() == 0) {
            // Sorting a copy leaves the shared list as it is.
            List sorted = new ArrayList(found);
            Collections.sort(sorted, new GroupNameComparator(collator));
            GroupSearchHelper.mainHandler.post(new DispatchTask(10, callback, sorted));
        }
    }
}
