/*
 * Shows a bottom sheet that lists the user's groups, filters them by name, and lets the user tick
 * groups whose member friends should be added to the group-send selection. The show() method
 * creates the selection set, the count cache and the friend-ID set. It hands them to
 * GroupInfoAdapter, and the adapter's rows call back into the static helpers here to toggle
 * selection and load per-group friend counts. The import button total is recomputed from the
 * cached counts. Import walks the ticked groups one at a time, merges each group's friends into
 * SelectTargetVM, and dismisses the sheet after the last group.
 */
package io.openim.android.ouicontact.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.openim.android.ouicontact.util.GroupMsgSendHelper;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.vm.SocialityVM;
import io.openim.android.ouicore.widget.SearchView;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 群发消息添加好友：从群聊导入群员中的好友后加入已选列表。
 */
public final class GroupMsgSendImportGroupBottomSheet {

    private GroupMsgSendImportGroupBottomSheet() {
    }

    /**
     * Returns silently if the activity is finishing or if getting either view model throws.
     */
    public static void show(AllFriendActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        SelectTargetVM vm;
        SocialityVM socialityVM;
        try {
            socialityVM = activity.getSocialityVM();
            vm = Easy.find(SelectTargetVM.class);
        } catch (Exception e) {
            return;
        }

        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View sheet = LayoutInflater.from(activity).inflate(
            io.openim.android.ouicontact.R.layout.bottom_sheet_group_msg_send_import_group, null);
        dialog.setContentView(sheet);

        // Holds the IDs of ticked groups. The adapter, the count updater and the import click all
        // read or change this same set.
        Set<String> selectedGroupIds = new HashSet<>();
        // Maps a group ID to the number of friends found in that group. A group with no entry has
        // not finished loading.
        Map<String, Integer> friendCountCache = new HashMap<>();
        Set<String> friendIds = GroupMsgSendHelper.friendUserIds(socialityVM);
        List<GroupInfo> groups = new ArrayList<>();

        View btnClose = sheet.findViewById(io.openim.android.ouicontact.R.id.btnClose);
        TextView btnImport = sheet.findViewById(io.openim.android.ouicontact.R.id.btnImportFriends);
        SearchView searchView = sheet.findViewById(io.openim.android.ouicontact.R.id.searchView);
        RecyclerView recyclerView = sheet.findViewById(io.openim.android.ouicontact.R.id.recyclerView);

        btnClose.setOnClickListener(v -> dialog.dismiss());
        Runnable updateImportCount = () -> updateImportCount(
            selectedGroupIds, friendCountCache, btnImport, activity);
        updateImportCount.run();

        GroupInfoAdapter adapter = new GroupInfoAdapter(
            ViewHol.ItemViewHo.class, activity,
            friendCountCache, selectedGroupIds, updateImportCount, friendIds);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        // Each filter run reads the current search text and rebuilds the adapter's items from the
        // full groups list.
        Runnable filterGroups = () -> filterGroups(searchView, adapter, groups);
        searchView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterGroups.run();
            }
        });

        btnImport.setOnClickListener(
            v -> onImportClick(selectedGroupIds, activity, dialog, friendIds, vm, v));

        // The observer replaces the local list whenever the groups data changes. If groups are
        // already loaded they are used at once, and otherwise a fetch is requested and the
        // observer fills the list when it arrives.
        socialityVM.groups.observe(activity, g -> replaceAndRun(groups, filterGroups, g));
        if (socialityVM.groups.getValue() != null && !socialityVM.groups.getValue().isEmpty()) {
            groups.clear();
            groups.addAll(socialityVM.groups.getValue());
            filterGroups.run();
        } else {
            socialityVM.getAllGroup();
        }

        dialog.setOnShowListener(d -> GroupMsgSendImportGroupFriendsBottomSheet.applyExpandedSheetHeight(
            activity, dialog, 0.88f));
        dialog.show();
    }

    /** BottomSheetClickListener 1: the close button. */
    static void dismissSheet(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /** BottomSheetShowListener 1: sized when shown. */
    static void onSheetShow(AllFriendActivity activity, BottomSheetDialog dialog, android.content.DialogInterface d) {
        GroupMsgSendImportGroupFriendsBottomSheet.applyExpandedSheetHeight(activity, dialog, 0.88f);
    }

    static void replaceAndRun(List<GroupInfo> groups, Runnable filterGroups,
        List<GroupInfo> list) {
        if (list == null) {
            return;
        }
        groups.clear();
        groups.addAll(list);
        filterGroups.run();
    }

    /** SearchRefreshRunnable: the group list filtered by the search text. */
    static void refreshSearch(SearchView searchView,
        RecyclerViewAdapter<GroupInfo, ViewHol.ItemViewHo> adapter, List<GroupInfo> groups) {
        filterGroups(searchView, adapter, groups);
    }

    private static void filterGroups(SearchView searchView,
        RecyclerViewAdapter<GroupInfo, ViewHol.ItemViewHo> adapter, List<GroupInfo> groups) {
        String key = searchView.getEditText() == null ? ""
            : searchView.getEditText().getText().toString();
        // Empty text shows every group as a new list. Whitespace-only text is not empty here. It
        // trims to "", which every non-null name contains, so only groups without a name drop out.
        if (TextUtils.isEmpty(key)) {
            adapter.setItems(new ArrayList<>(groups));
            return;
        }
        // The match is case-insensitive and uses a substring test. For example, "fam" keeps
        // "Family Chat" but not a group whose name is null.
        String lower = key.trim().toLowerCase();
        List<GroupInfo> filtered = new ArrayList<>();
        for (GroupInfo g : groups) {
            if (g.getGroupName() != null
                && g.getGroupName().toLowerCase().contains(lower)) {
                filtered.add(g);
            }
        }
        adapter.setItems(filtered);
    }

    /**
     * Sums the cached counts of the ticked groups, and groups still loading add 0. With A (3
     * friends) and B (not loaded) ticked, the button shows 3. The button is enabled whenever any
     * group is ticked, even if the total is 0.
     */
    public static void updateImportCount(Set<String> selectedGroupIds,
        Map<String, Integer> friendCountCache, TextView btnImport, AllFriendActivity activity) {
        int total = 0;
        for (String groupId : selectedGroupIds) {
            Integer count = friendCountCache.get(groupId);
            if (count != null) {
                total += count;
            }
        }
        btnImport.setText(
            activity.getString(R.string.group_msg_send_import_friends_fmt, total));
        btnImport.setEnabled(!selectedGroupIds.isEmpty());
    }

    static void onImportClick(Set<String> selectedGroupIds, AllFriendActivity activity,
        BottomSheetDialog dialog, Set<String> friendIds, SelectTargetVM vm, View v) {
        if (selectedGroupIds.isEmpty()) {
            return;
        }
        // The ticked IDs are copied into a list so the walk has a fixed order and length. It
        // starts at index 0.
        importFromSelectedGroups(activity, dialog, new ArrayList<>(selectedGroupIds),
            friendIds, vm, 0);
    }

    // Imports the groups one after another; dismisses once all of them are done.
    private static void importFromSelectedGroups(Activity activity, BottomSheetDialog dialog,
        List<String> groupIds, Set<String> friendIds, SelectTargetVM vm, int index) {
        // With 2 groups, indexes 0 and 1 each load and merge, and index 2 dismisses the sheet.
        if (index >= groupIds.size()) {
            dialog.dismiss();
            return;
        }
        String groupId = groupIds.get(index);
        // The next group is started only from inside this group's callback, so loads never
        // overlap.
        GroupMsgSendHelper.loadFriendsInGroup(groupId, friendIds,
            friends -> onGroupFriendsLoaded(vm, activity, dialog, groupIds, friendIds, index, friends));
    }

    static void loadFriendCountIfNeeded(GroupInfo groupInfo, ViewHol.ItemViewHo holder,
        Set<String> friendIds, Map<String, Integer> friendCountCache,
        Activity activity, Runnable updateImportCount) {
        String groupId = groupInfo.getGroupID();
        // Any stored entry, including 0, stops a reload for that group.
        if (friendCountCache.containsKey(groupId)) {
            return;
        }
        // The count is cached before the finishing check, so it is kept even if the activity is
        // closing.
        GroupMsgSendHelper.loadFriendsInGroup(groupId, friendIds, friends -> {
            friendCountCache.put(groupId, friends.size());
            if (activity.isFinishing()) {
                return;
            }
            // The view work is posted to the UI thread, whatever thread the callback runs on.
            activity.runOnUiThread(() -> {
                // A negative position means the holder is no longer bound, so its title is left
                // alone. The import total is still refreshed.
                if (holder.getAdapterPosition() >= 0) {
                    bindGroupTitle(activity, holder.view.nickName, groupInfo, friendCountCache);
                }
                updateImportCount.run();
            });
        });
    }

    /**
     * Once the group's count is known, the title uses the format that combines the name and count.
     * Before that, it shows just the group name.
     */
    static void bindGroupTitle(Activity activity, TextView nickName, GroupInfo groupInfo,
        Map<String, Integer> friendCountCache) {
        Integer count = friendCountCache.get(groupInfo.getGroupID());
        if (count != null) {
            nickName.setText(
                activity.getString(R.string.group_msg_send_group_with_friend_count,
                    groupInfo.getGroupName(), count));
        } else {
            nickName.setText(groupInfo.getGroupName());
        }
    }

    public static void onGroupFriendsLoaded(SelectTargetVM vm, Activity activity, BottomSheetDialog dialog,
        List<String> groupIds, Set<String> friendIds, int index, List<GroupMembersInfo> friends) {
        GroupMsgSendHelper.mergeFriendChoices(friends, vm);
        // Advances to the next index on the UI thread after merging this group's friends, so the
        // final dismiss also happens there.
        activity.runOnUiThread(() ->
            importFromSelectedGroups(activity, dialog, groupIds, friendIds, vm, index + 1));
    }

    /**
     * Flips the group's membership in the shared set and the row's checkbox together, then
     * recomputes the import button.
     */
    static void toggleGroupSelection(GroupInfo groupInfo, ViewHol.ItemViewHo holder,
        Set<String> selectedGroupIds, Runnable updateImportCount) {
        String groupId = groupInfo.getGroupID();
        if (selectedGroupIds.contains(groupId)) {
            selectedGroupIds.remove(groupId);
            holder.view.select.setChecked(false);
        } else {
            selectedGroupIds.add(groupId);
            holder.view.select.setChecked(true);
        }
        updateImportCount.run();
    }
}
