/*
 * Receives a group's member list from the SDK and starts building a composite avatar for one
 * adapter row. On success it collects up to nine member face URLs and passes them, with the holder
 * and group ID, to a MomentAsyncTask on the adapter's executor. On failure it posts a
 * ToastRunnable with code 5 to the adapter's main handler.
 */
package com.lorvovo.chat.ui.search;

import app.moments.MomentAsyncTask;
import handlers.ToastRunnable;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class MemberAvatarCallback implements OnBase {
    public final GroupListAdapter adapter;
    public final String groupId;
    public final GroupListAdapter.GroupViewHolder holder;

    public MemberAvatarCallback(final GroupListAdapter adapter, String groupId, GroupListAdapter.GroupViewHolder holder) {
        this.adapter = adapter;
        this.groupId = groupId;
        this.holder = holder;
    }

    @Override
    public final void onError(int code, String message) {
        adapter.mainHandler.post(new ToastRunnable(5, groupId, holder));
    }

    @Override
    public final void onSuccess(Object result) {
        List members = (List) result;
        ArrayList faceUrls = new ArrayList();
        if (members != null) {
            for (GroupMembersInfo member : (List<GroupMembersInfo>) members) {
                // Caps the list at nine faces even if the SDK returns more members.
                if (faceUrls.size() >= 9) {
                    break;
                }
                if (member != null) {
                    // Null members are skipped, but a member with a null face URL is still added,
                    // so the list can contain nulls.
                    faceUrls.add(member.getFaceURL());
                }
            }
        }
        Executor executor = adapter.executor;
        GroupListAdapter.GroupViewHolder viewHolder = holder;

        String id = groupId;
        executor.execute(new MomentAsyncTask(this, viewHolder, faceUrls, id, 2));
    }
}
