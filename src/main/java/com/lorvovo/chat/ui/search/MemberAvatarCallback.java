package com.lorvovo.chat.ui.search;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import io.openim.android.ouicore.utils.GroupAvatarComposer;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Collects up to nine member face URLs for a group with no avatar. It then passes them, with the
 * holder and group ID, to the adapter's executor.
 */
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
        // Failure is posted to the main thread with the group ID and holder.
        adapter.mainHandler.post(() -> show(plain(adapter.avatarSize)));
    }

    @Override
    public final void onSuccess(Object result) {
        List members = (List) result;
        ArrayList faceUrls = new ArrayList();
        // A null member list still dispatches the task, with an empty URL list.
        if (members != null) {
            for (GroupMembersInfo member : (List<GroupMembersInfo>) members) {
                // The cap of nine matches the nine members requested in onBindViewHolder. Null
                // members are skipped and do not count toward it.
                if (faceUrls.size() >= 9) {
                    break;
                }
                if (member != null) {
                    faceUrls.add(member.getFaceURL());
                }
            }
        }
        Executor executor = adapter.executor;
        GroupListAdapter.GroupViewHolder viewHolder = holder;

        String id = groupId;
        executor.execute(() -> {
            int size = adapter.avatarSize;
            Bitmap bitmap = faceUrls.isEmpty() ? null
                    : GroupAvatarComposer.composeGroupAvatar(viewHolder.avatar.getContext().getApplicationContext(), faceUrls, size);
            // A failed composition and an empty member list both give a plain square.
            Bitmap shown = bitmap != null ? bitmap : plain(size);
            adapter.mainHandler.post(() -> show(shown));
        });
    }

    private static Bitmap plain(int size) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, size), Math.max(1, size), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(0xFFE8E8E8);
        return bitmap;
    }

    /** Only while the row still shows this group (rows are recycled). */
    private void show(Bitmap bitmap) {
        if (groupId != null && groupId.equals(holder.avatar.getTag())) {
            holder.avatar.setImageBitmap(bitmap);
        }
    }
}
