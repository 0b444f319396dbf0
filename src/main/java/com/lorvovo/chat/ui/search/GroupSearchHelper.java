/*
 * Static helpers that look up groups and answer through SearchCallback. searchJoinedGroups starts
 * the paged fetch that GroupPageCallback drives. filterGroupsByMember starts one membership query
 * per group, each answered by a MemberCheckCallback. Those callbacks share a synchronized result
 * list and an AtomicInteger countdown. Results reach the callback through mainHandler, except in
 * the empty-list shortcut.
 */
package com.lorvovo.chat.ui.search;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.dispatch.DispatchTask;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.GroupInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class GroupSearchHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void searchJoinedGroups(String keyword, SearchCallback callback) {
        // An empty or null keyword never reaches the SDK; the callback is answered at once through
        // a posted task.
        if (TextUtils.isEmpty(keyword)) {
            mainHandler.post(new androidx.emoji2.text.n_2(callback, 6));
            return;
        }
        List results = new ArrayList();
        OpenIMClient.getInstance().groupManager.getJoinedGroupListPage(
                new GroupPageCallback(0, callback, keyword, results), 0, 300);
    }

    public static void filterGroupsByMember(String userId, final List groups, final SearchCallback callback) {
        // With no groups the countdown would never reach zero, so the empty result is delivered
        // directly, on the caller's thread.
        if (groups.isEmpty()) {
            callback.onResult(Collections.emptyList());
            return;
        }
        final List results = Collections.synchronizedList(new ArrayList());
        // Starts at the group count, and each group decrements it once: here if its ID is empty,
        // otherwise in its callback. Whichever decrement reaches zero sorts the list and delivers
        // it. Example: with 3 groups, one without an ID, this loop takes the count from 3 to 2,
        // and the two callbacks take it to 1 and then 0.
        final AtomicInteger pending = new AtomicInteger(groups.size());
        List userIds = Collections.singletonList(userId);
        Collator chinese = Collator.getInstance(Locale.CHINA);
        for (GroupInfo group : (List<GroupInfo>) groups) {
            String groupID = group.getGroupID();
            if (TextUtils.isEmpty(groupID)) {
                if (pending.decrementAndGet() == 0) {
                    List sorted = new ArrayList(results);
                    Collections.sort(sorted, new GroupNameComparator(chinese));
                    mainHandler.post(new DispatchTask(10, callback, sorted));
                }
            } else {
                OpenIMClient.getInstance().groupManager
                        .getGroupMembersInfo(new MemberCheckCallback(userId, results, group, pending, chinese, callback), groupID, userIds);
            }
        }
    }

    public interface SearchCallback {
        void onResult(List<GroupInfo> groups);

        void onFailure(int errorCode, String errorMessage);
    }
}
