/*
 * Lets a group broadcast reach only group members who are also friends. friendUserIds collects
 * friend IDs from a SocialityVM. loadFriendsInGroup fetches the group's members asynchronously and
 * keeps those whose ID is in that set. mergeFriendChoices adds the survivors to a SelectTargetVM
 * as preselected choices, and sendMessageToFriends hands the send to GroupBroadcastSendHelper. The
 * filtered list arrives through MembersCallback, not as a return value, so merging must wait for
 * that callback.
 */
package io.openim.android.ouicontact.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicore.entity.ExUserInfo;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.im.GroupBroadcastSendHelper;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.vm.SocialityVM;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 群发消息辅助：仅筛选<b>当前群成员中的好友</b>。
 */
public final class GroupMsgSendHelper {

    /**
     * Adds no methods, so any implementation is also a
     * GroupBroadcastSendHelper.BroadcastSendCallback and passes straight through to it.
     */
    public interface BroadcastSendCallback extends GroupBroadcastSendHelper.BroadcastSendCallback {
    }

    private GroupMsgSendHelper() {
    }

    /**
     * 从 {@link SocialityVM} 当前列表中取出好友 UserID 集合。
     */
    @NonNull
    public static Set<String> friendUserIds(@Nullable SocialityVM socialityVM) {
        HashSet<String> ids = new HashSet<>();
        // A missing view model or list yields an empty set, never null. Entries with no user or an
        // empty ID are skipped, and repeated IDs collapse in the set.
        if (socialityVM == null || socialityVM.exUserInfo.getValue() == null) {
            return ids;
        }
        for (ExUserInfo info : socialityVM.exUserInfo.getValue()) {
            UserInfo userInfo = info.userInfo;
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserID())) {
                ids.add(info.userInfo.getUserID());
            }
        }
        return ids;
    }

    /**
     * 拉取群成员，与 {@code friendIds} 取交集，即「当前群里的好友」。
     */
    public static void loadFriendsInGroup(final String groupId,
                                            final Set<String> friendIds,
                                            final MembersCallback callback) {
        // With no group ID, or no friends to match, the callback fires synchronously with an empty
        // list and no member fetch is made.
        if (TextUtils.isEmpty(groupId) || friendIds == null || friendIds.isEmpty()) {
            if (callback != null) {
                callback.onResult(new ArrayList<>());
            }
            return;
        }
        OpenIMClient.getInstance().groupManager.getGroupMemberList(
                new IMUtil.IMCallBack<List<GroupMembersInfo>>() {
                    @Override
                    public void onError(int code, String error) {
                        // A failed fetch is also reported as an empty list, so the callback cannot
                        // tell an error from a group that has no friends in it.
                        if (callback != null) {
                            callback.onResult(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onSuccess(List<GroupMembersInfo> data) {
                        List<GroupMembersInfo> out = new ArrayList<>();
                        if (data != null) {
                            for (GroupMembersInfo m : data) {
                                // Example: members A, B and C with friendIds {B, D} yield [B].
                                // Null members are dropped.
                                if (m != null && friendIds.contains(m.getUserID())) {
                                    out.add(m);
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onResult(out);
                        }
                    }
                },
                groupId,
                0,
                0,
                5000);
    }

    public static void mergeFriendChoices(List<GroupMembersInfo> friends, SelectTargetVM vm) {
        if (friends == null || vm == null) {
            return;
        }
        for (GroupMembersInfo m : friends) {
            if (m == null || TextUtils.isEmpty(m.getUserID())) {
                continue;
            }
            // Each member with an ID becomes a person choice (isGroup false) that is already
            // selected and carries the member's nickname and avatar.
            MultipleChoice mc = new MultipleChoice(m.getUserID());
            mc.name = m.getNickname();
            mc.icon = m.getFaceURL();
            mc.isSelect = true;
            mc.isGroup = false;
            vm.addDate(mc);
        }
    }

    public static void sendMessageToFriends(final Message ground,
                                              final List<MultipleChoice> multipleChoices,
                                              BroadcastSendCallback callback) {
        // The message and choices pass unchanged to GroupBroadcastSendHelper.
        GroupBroadcastSendHelper.sendMessageToFriends(ground, multipleChoices, callback);
    }

    /**
     * Every path in loadFriendsInGroup delivers a non-null list, possibly empty.
     */
    public interface MembersCallback {
        void onResult(List<GroupMembersInfo> members);
    }

}
