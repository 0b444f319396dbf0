/*
 * Pages through the user's joined groups 300 at a time and collects every page into one shared
 * list. Each callback handles one page and chains a new callback at the next offset. An error, an
 * empty page or a short page ends the chain by posting a task with the callback, keyword and
 * collected list to GroupSearchHelper.mainHandler.
 */
package com.lorvovo.chat.ui.search;

import app.ui.callbacks.UiTaskRunner;
import app.moments.MomentsUpdateRunnable;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;

import java.util.List;

public final class GroupPageCallback implements OnBase {
    public final GroupSearchHelper.SearchCallback callback;
    public final String keyword;
    public final List results;
    public final int offset;

    public GroupPageCallback(int offset, GroupSearchHelper.SearchCallback callback, String keyword, List list) {
        this.callback = callback;
        this.keyword = keyword;
        this.results = list;
        this.offset = offset;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        GroupSearchHelper.mainHandler.post(new UiTaskRunner(callback, errCode, errMsg, 4));
    }

    @Override
    public void onSuccess(Object object) {
        List list = (List) object;
        GroupSearchHelper.SearchCallback searchCallback = callback;
        String searchKeyword = keyword;
        List found = results;
        // An empty page means there were no groups, or the previous page was exactly 300 long, so
        // found already holds everything.
        if (list == null || list.isEmpty()) {
            GroupSearchHelper.mainHandler.post(new MomentsUpdateRunnable(searchKeyword, found, 2, searchCallback));
            return;
        }
        found.addAll(list);
        // Example: 650 groups arrive as pages of 300, 300 and 50. The 50-row page ends the chain
        // with 650 entries in found.
        if (list.size() < 300) {
            GroupSearchHelper.mainHandler.post(new androidx.emoji2.text.h_2(searchKeyword, found, 3, searchCallback));
            return;
        }
        // A full page came back: fetch the next one
        int nextOffset = offset + 300;
        OpenIMClient.getInstance().groupManager.getJoinedGroupListPage(new GroupPageCallback(nextOffset, searchCallback, searchKeyword, found), nextOffset, 300);
    }
}
