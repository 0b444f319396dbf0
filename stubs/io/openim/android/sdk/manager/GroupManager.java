// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.manager;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnGroupListener;
import io.openim.android.sdk.listener._GroupListener;
import io.openim.android.sdk.models.GroupApplicationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import static io.openim.android.sdk.OpenIMClient.args;

/** Groups, members, roles, mutes and join applications, kept by the server. */
public class GroupManager {
    private static final Type GROUPS = new TypeToken<List<GroupInfo>>() { }.getType();
    private static final Type MEMBERS = new TypeToken<List<GroupMembersInfo>>() { }.getType();
    private static final Type APPLICATIONS = new TypeToken<List<GroupApplicationInfo>>() { }.getType();
    private final OpenIMClient client;
    private volatile _GroupListener listener;

    public GroupManager(OpenIMClient client) {
        this.client = client;
    }

    public void setOnGroupListener(OnGroupListener listener) {
        this.listener = new _GroupListener(listener);
    }

    public void dispatch(String event, JsonElement data) {
        _GroupListener current = listener;
        if (current != null) {
            current.dispatch(client.gson, event, data);
        }
    }

    public void createGroup(OnBase<GroupInfo> base, List<String> memberUserIDs, List<String> adminUserIDs, GroupInfo info, String ownerUserID) {
        client.call("group/create", args("memberUserIDs", memberUserIDs, "adminUserIDs", adminUserIDs,
                "groupInfo", info, "ownerUserID", ownerUserID), GroupInfo.class, base);
    }

    public void getGroupsInfo(OnBase<List<GroupInfo>> base, List<String> groupIDs) {
        client.call("group/get_groups_info", args("groupIDs", groupIDs), GROUPS, base);
    }

    public void setGroupInfo(OnBase<String> base, GroupInfo info) {
        client.call("group/set_info", info, String.class, base);
    }

    public void getJoinedGroupList(OnBase<List<GroupInfo>> base) {
        client.call("group/joined_list", args("offset", 0, "count", 0), GROUPS, base);
    }

    public void getJoinedGroupListPage(OnBase<List<GroupInfo>> base, int offset, int count) {
        client.call("group/joined_list", args("offset", offset, "count", count), GROUPS, base);
    }

    public void isJoinGroup(String groupID, OnBase<Boolean> base) {
        client.call("group/is_join", args("groupID", groupID), Boolean.class, base);
    }

    public void getGroupMemberList(OnBase<List<GroupMembersInfo>> base, String groupID, int filter, int offset, int count) {
        client.call("group/members_page", args("groupID", groupID, "filter", filter, "offset", offset, "count", count), MEMBERS, base);
    }

    public void getGroupMemberOwnerAndAdmin(OnBase<List<GroupMembersInfo>> base, String groupID) {
        client.call("group/members_page", args("groupID", groupID, "filter", 5, "offset", 0, "count", 0), MEMBERS, base);
    }

    public void getGroupMembersInfo(OnBase<List<GroupMembersInfo>> base, String groupID, List<String> userIDs) {
        client.call("group/members_of", args("groupID", groupID, "userIDs", userIDs), MEMBERS, base);
    }

    public void joinGroup(OnBase<String> base, String groupID, String reqMsg, int joinSource) {
        client.call("group/join", args("groupID", groupID, "reqMsg", reqMsg, "joinSource", joinSource), String.class, base);
    }

    public void inviteUserToGroup(OnBase<String> base, String groupID, List<String> userIDs, String reason) {
        client.call("group/invite", args("groupID", groupID, "userIDs", userIDs, "reason", reason), String.class, base);
    }

    public void kickGroupMember(OnBase<String> base, String groupID, List<String> userIDs, String reason) {
        client.call("group/kick", args("groupID", groupID, "userIDs", userIDs, "reason", reason), String.class, base);
    }

    public void quitGroup(OnBase<String> base, String groupID) {
        client.call("group/quit", args("groupID", groupID), String.class, base);
    }

    public void dismissGroup(OnBase<String> base, String groupID) {
        client.call("group/dismiss", args("groupID", groupID), String.class, base);
    }

    public void transferGroupOwner(OnBase<String> base, String groupID, String userID) {
        client.call("group/transfer", args("groupID", groupID, "newOwnerUserID", userID), String.class, base);
    }

    public void setGroupMemberRoleLevel(OnBase<String> base, String groupID, String userID, int roleLevel) {
        client.call("group/set_member", args("groupID", groupID, "userID", userID, "roleLevel", roleLevel), String.class, base);
    }

    public void setGroupMemberNickname(OnBase<String> base, String groupID, String userID, String nickname) {
        client.call("group/set_member", args("groupID", groupID, "userID", userID, "nickname", nickname), String.class, base);
    }

    public void changeGroupMute(OnBase<String> base, String groupID, boolean mute) {
        client.call("group/mute_all", args("groupID", groupID, "mute", mute), String.class, base);
    }

    public void changeGroupMemberMute(OnBase<String> base, String groupID, String userID, long seconds) {
        client.call("group/mute", args("groupID", groupID, "userID", userID, "seconds", seconds), String.class, base);
    }

    public void getGroupApplicationListAsRecipient(OnBase<List<GroupApplicationInfo>> base) {
        client.call("group/applications", args("asApplicant", false), APPLICATIONS, base);
    }

    public void acceptGroupApplication(OnBase<String> base, String groupID, String fromUserID, String handleMsg) {
        client.call("group/respond", args("groupID", groupID, "fromUserID", fromUserID, "handleMsg", handleMsg, "accept", true),
                String.class, base);
    }

    public void refuseGroupApplication(OnBase<String> base, String groupID, String fromUserID, String handleMsg) {
        client.call("group/respond", args("groupID", groupID, "fromUserID", fromUserID, "handleMsg", handleMsg, "accept", false),
                String.class, base);
    }
}
