// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.manager;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnFriendshipListener;
import io.openim.android.sdk.listener._FriendshipListener;
import io.openim.android.sdk.models.BlacklistInfo;
import io.openim.android.sdk.models.FriendApplicationInfo;
import io.openim.android.sdk.models.FriendshipInfo;
import io.openim.android.sdk.models.UpdateFriendsReq;
import io.openim.android.sdk.models.UserInfo;

import static io.openim.android.sdk.OpenIMClient.args;

/** Friends, friend applications and the blacklist, kept by the server. */
public class FriendshipManager {
    private static final Type FRIENDS = new TypeToken<List<UserInfo>>() { }.getType();
    private static final Type APPLICATIONS = new TypeToken<List<FriendApplicationInfo>>() { }.getType();
    private final OpenIMClient client;
    private volatile _FriendshipListener listener;

    public FriendshipManager(OpenIMClient client) {
        this.client = client;
    }

    public void setOnFriendshipListener(OnFriendshipListener listener) {
        this.listener = new _FriendshipListener(listener);
    }

    public void dispatch(String event, JsonElement data) {
        _FriendshipListener current = listener;
        if (current != null) {
            current.dispatch(client.gson, event, data);
        }
    }

    public void getFriendList(OnBase<List<UserInfo>> base, boolean filterBlack) {
        client.call("friend/list", args("filterBlack", filterBlack), FRIENDS, base);
    }

    public void getFriendsInfo(OnBase<List<UserInfo>> base, List<String> userIDs, boolean filterBlack) {
        client.call("friend/get_info", args("userIDs", userIDs, "filterBlack", filterBlack), FRIENDS, base);
    }

    public void checkFriend(OnBase<List<FriendshipInfo>> base, List<String> userIDs) {
        client.call("friend/check", args("userIDs", userIDs), new TypeToken<List<FriendshipInfo>>() { }.getType(), base);
    }

    public void addFriend(OnBase<String> base, String userID, String reqMsg, String ex) {
        client.call("friend/add", args("toUserID", userID, "reqMsg", reqMsg, "ex", ex), String.class, base);
    }

    public void getFriendApplicationListAsRecipient(OnBase<List<FriendApplicationInfo>> base) {
        client.call("friend/applications", args("asApplicant", false), APPLICATIONS, base);
    }

    public void getFriendApplicationListAsApplicant(OnBase<List<FriendApplicationInfo>> base) {
        client.call("friend/applications", args("asApplicant", true), APPLICATIONS, base);
    }

    public void acceptFriendApplication(OnBase<String> base, String userID, String handleMsg) {
        client.call("friend/respond", args("fromUserID", userID, "handleMsg", handleMsg, "accept", true), String.class, base);
    }

    public void refuseFriendApplication(OnBase<String> base, String userID, String handleMsg) {
        client.call("friend/respond", args("fromUserID", userID, "handleMsg", handleMsg, "accept", false), String.class, base);
    }

    public void deleteFriend(OnBase<String> base, String userID) {
        client.call("friend/delete", args("userID", userID), String.class, base);
    }

    public void updateFriendsReq(OnBase<String> base, UpdateFriendsReq req) {
        client.call("friend/update", req, String.class, base);
    }

    public void addBlacklist(OnBase<String> base, String userID, String ex) {
        client.call("friend/black_add", args("userID", userID, "ex", ex), String.class, base);
    }

    public void removeBlacklist(OnBase<String> base, String userID) {
        client.call("friend/black_remove", args("userID", userID), String.class, base);
    }

    public void getBlacklist(OnBase<List<BlacklistInfo>> base) {
        client.call("friend/black_list", args(), new TypeToken<List<BlacklistInfo>>() { }.getType(), base);
    }
}
