/*
 * Receives the member list fetched for a group that has no avatar of its own and collects up to
 * nine member face URLs. It hands them, with the holder and group ID, to a task on the adapter's
 * executor. On failure it posts a task to the adapter's main-looper handler instead.
 */
package com.lorvovo.chat.ui.search;

import app.chat.dispatch.UiCallbackTask;
import app.chat.ui.ChatTaskRunnable;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.List;

public final class GroupMemberAvatarCallback implements OnBase<List<GroupMembersInfo>> {
    public final GroupSearchAdapter adapter;
    public final String groupId;
    public final GroupSearchAdapter.GroupViewHolder holder;

    public GroupMemberAvatarCallback(GroupSearchAdapter groupSearchAdapter, String str, GroupSearchAdapter.GroupViewHolder groupViewHolder) {
        this.adapter = groupSearchAdapter;
        this.groupId = str;
        this.holder = groupViewHolder;
    }

    @Override // io.openim.android.sdk.listener.OnBase
    public void onError(int i, String str) {
        // The error code and message are dropped; only the group ID and holder go to the posted
        // task.
        this.adapter.mainHandler.post(new UiCallbackTask(8, this.groupId, this.holder));
    }

    @Override // io.openim.android.sdk.listener.OnBase
    public void onSuccess(List<GroupMembersInfo> list) {
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (GroupMembersInfo groupMembersInfo : list) {
                // Stops at nine URLs, the same count the adapter asks the SDK for. Null members
                // are skipped and not counted, and a null list leaves the list empty.
                if (arrayList.size() >= 9) {
                    break;
                }
                if (groupMembersInfo != null) {
                    arrayList.add(groupMembersInfo.getFaceURL());
                }
            }
        }
        // Runs even with an empty list. URLs are added unchecked, so entries may be null or empty.
        this.adapter.executor.execute(new ChatTaskRunnable(this, this.holder, arrayList, this.groupId, 0));
    }
}
