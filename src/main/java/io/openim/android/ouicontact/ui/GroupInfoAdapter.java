/*
 * Binds each group from the import sheet's list into a row with a checkbox and a menu icon. The
 * constructor receives the sheet's selected-group set, friend-count cache, friend-ID set and
 * button-refresh callback, and the adapter shares them by reference rather than copying them.
 * Binding reads the selection and cached count from that shared state. A tap on the row writes
 * back to it through GroupMsgSendImportGroupBottomSheet.
 */
package io.openim.android.ouicontact.ui;

import android.view.View;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.sdk.models.GroupInfo;

import java.util.Map;
import java.util.Set;

class GroupInfoAdapter extends RecyclerViewAdapter<GroupInfo, ViewHol.ItemViewHo> {
    public GroupInfoAdapter(Class<ViewHol.ItemViewHo> cls,
                            AllFriendActivity activity,
                            Map<String, Integer> groupFriendCountCache,
                            Set<String> selectedGroupIds,
                            Runnable updateImportCount,
                            Set<String> friendIds) {
        super(cls);
        this.activity = activity;
        this.groupFriendCountCache = groupFriendCountCache;
        this.selectedGroupIds = selectedGroupIds;
        this.updateImportCount = updateImportCount;
        this.friendIds = friendIds;
    }

    final AllFriendActivity activity;
    final Map<String, Integer> groupFriendCountCache;
    final Set<String> selectedGroupIds;
    final Runnable updateImportCount;
    final Set<String> friendIds;

    @Override
    public void onBindView(ViewHol.ItemViewHo holder, GroupInfo data, int position) {
        // Rows are reused, so every bind restores the checkbox and menu, clears any menu text and
        // leaves only the trailing more icon.
        holder.view.select.setVisibility(View.VISIBLE);
        holder.view.menu.setVisibility(View.VISIBLE);
        holder.view.menu.setText(null);
        holder.view.menu.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_groupmsg_more, 0);
        holder.view.avatar.loadGroup(data.getGroupID(), data.getFaceURL());
        GroupMsgSendImportGroupBottomSheet.bindGroupTitle(activity, holder.view.nickName, data, groupFriendCountCache);
        // The checked state comes from the shared selected-ID set, so a recycled row shows its new
        // group's selection and not the old one.
        holder.view.select.setChecked(selectedGroupIds.contains(data.getGroupID()));
        holder.view.item.setOnClickListener(v ->
            GroupMsgSendImportGroupBottomSheet.toggleGroupSelection(data, holder, selectedGroupIds, updateImportCount));
        holder.view.menu.setOnClickListener(v -> openGroupFriends(data, activity, friendIds));
        // Starts a friend-count load only when the cache has no entry for this group, then
        // retitles the row and refreshes the import button once it arrives.
        GroupMsgSendImportGroupBottomSheet.loadFriendCountIfNeeded(
            data, holder, friendIds, groupFriendCountCache, activity, updateImportCount);
    }

    private static void openGroupFriends(GroupInfo data, AllFriendActivity activity,
        Set<String> friendIds) {
        // A group with no name opens the friends sheet with an empty title.
        String title = data.getGroupName() != null ? data.getGroupName() : "";
        GroupMsgSendImportGroupFriendsBottomSheet.show(activity, data.getGroupID(), title, friendIds, null);
    }
}
