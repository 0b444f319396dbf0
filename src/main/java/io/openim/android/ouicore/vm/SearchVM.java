/*
 * Runs the searches of the add-friend and global-search screens and sends friend requests,
 * publishing results through State fields the screens observe. A user search by ID goes to a
 * public HTTP search, and a group search by ID goes to the IM group manager. Searches over one's
 * own friends and joined groups fetch the full list from the IM SDK and filter it locally on
 * searchContent. Stale answers are dropped by comparing a captured searchGeneration or keyword
 * with the current one.
 */
package io.openim.android.ouicore.vm;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorvovo.chat.api.AppApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.IView;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.net.RXRetrofit.Parameter;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.UserInfo;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import okhttp3.ResponseBody;

/**
 * Searching users and groups: by ID (add a friend or join a group), over one's friends and groups
 * (global search), and sending the friend request with its greeting.
 */
public class SearchVM extends BaseViewModel<IView> {
    /**
     * Sent as showNumber; searchUser only ever requests the first page of this size.
     */
    private static final int PAGE_SIZE = 20;

    /** Person mode (users) or group mode. */
    public boolean isPerson = true;
    public final State<String> searchContent = new State<>("");
    /** The greeting sent with a friend request. */
    public final State<String> hail = new State<>("");
    public final State<List<UserInfo>> userInfo = new State<>(new ArrayList<>());
    public final State<List<GroupInfo>> groupsInfo = new State<>(new ArrayList<>());
    /** The message of a failed search by ID. */
    public final State<String> publicSearchError = new State<>();
    public int page = 1;
    /** How the friend request was started (1 = search by ID). */
    public int friendApplyAddSource = 1;

    /**
     * Kept so invalidatePublicSearch can dispose the HTTP subscription; only searchUser sets it.
     */
    private Disposable publicSearch;
    /** Bumped for each search, so an answer to an older one is dropped. */
    private int searchGeneration;

    /** Looks a user up by ID (or account) through the IM proxy's public search. */
    public void searchUser(String keyword) {
        // Invalidating first cancels the earlier request and bumps the generation. The value
        // captured next is what the callbacks compare against, so any later searchUser,
        // searchGroup or invalidate call makes this answer be ignored.
        invalidatePublicSearch();
        int generation = searchGeneration;
        Map<String, Object> pagination = new HashMap<>();
        pagination.put("pageNumber", 1);
        pagination.put("showNumber", PAGE_SIZE);
        LambdaObserver<ResponseBody> observer = new LambdaObserver<>(body -> {
            if (generation != searchGeneration) return;
            // body.string() reads the stream once. A body that is not a JSON object throws here,
            // and LambdaObserver passes that throw to the error consumer, so it still surfaces as
            // publicSearchError.
            JsonObject answer = JsonParser.parseString(body.string()).getAsJsonObject();
            // A missing errCode counts as success (0). A non-zero code publishes errMsg, or the
            // code itself as text when no message is present, and leaves userInfo unchanged.
            int errCode = answer.has("errCode") ? answer.get("errCode").getAsInt() : 0;
            if (errCode != 0) {
                publicSearchError.setValue(answer.has("errMsg") ? answer.get("errMsg").getAsString() : String.valueOf(errCode));
                return;
            }
            List<UserInfo> users = new ArrayList<>();
            JsonElement data = answer.get("data");
            // Any data shape other than an object holding users yields an empty list, so the
            // screen shows no results rather than the previous ones.
            if (data != null && data.isJsonObject() && data.getAsJsonObject().has("users")) {
                users = GsonHel.getGson().fromJson(data.getAsJsonObject().get("users"),
                        new TypeToken<List<UserInfo>>() { }.getType());
            }
            userInfo.setValue(users);
        }, e -> {
            if (generation == searchGeneration) publicSearchError.setValue(e.getMessage());
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Stored before subscribing so an invalidate call made while the request runs can dispose
        // it.
        publicSearch = observer;
        AppApiClient.getInstance().getOpenImProxyApi()
                .userSearchPublic(new Parameter().add("keyword", keyword)
                        .add("pagination", pagination)
                        .buildJsonBody())
                .compose(N.IOMain())
                .subscribe(observer);
    }

    /** Drops the search in flight, if any: its answer is not delivered. */
    public void invalidatePublicSearch() {
        // Incremented even when nothing is in flight, which also voids pending searchGroup
        // callbacks, since both share this counter.
        searchGeneration++;
        if (publicSearch != null) {
            publicSearch.dispose();
            publicSearch = null;
        }
    }

    /** Looks a group up by its ID. */
    public void searchGroup(String groupID) {
        // Pre-increment: the new value voids every earlier pending search and becomes this
        // search's token. The HTTP user search is not disposed here, but its answer is dropped by
        // the generation check.
        int generation = ++searchGeneration;
        OpenIMClient.getInstance().groupManager.getGroupsInfo(new OnBase<List<GroupInfo>>() {
            @Override
            public void onError(int code, String error) {
                // A failure clears the results instead of keeping old ones; no error message is
                // published.
                if (generation == searchGeneration) groupsInfo.setValue(new ArrayList<>());
            }

            @Override
            public void onSuccess(List<GroupInfo> data) {
                if (generation == searchGeneration) groupsInfo.setValue(data == null ? new ArrayList<>() : data);
            }
        }, Collections.singletonList(groupID));
    }

    /** Friends whose remark, nickname or ID holds the keyword. */
    public void searchFriendV2() {
        // The keyword is read once and captured; if searchContent changes before the list arrives,
        // the answer is dropped at the equals check. An empty keyword returns without touching the
        // current results.
        String keyword = searchContent.val();
        if (TextUtils.isEmpty(keyword)) return;
        OpenIMClient.getInstance().friendshipManager.getFriendList(new OnBase<List<UserInfo>>() {
            @Override
            public void onSuccess(List<UserInfo> data) {
                if (!keyword.equals(searchContent.val())) return;
                List<UserInfo> found = new ArrayList<>();
                if (data != null) {
                    for (UserInfo u : data) {
                        // Remark and nickname match as case-insensitive substrings, the user ID
                        // only by exact equality: with keyword "ab", nickname "Abby" matches but
                        // user ID "abc" does not.
                        if (contains(u.getRemark(), keyword) || contains(u.getNickname(), keyword)
                                || keyword.equals(u.getUserID())) {
                            found.add(u);
                        }
                    }
                }
                userInfo.setValue(found);
            }
        }, true);
    }

    /** Joined groups whose name or ID holds the keyword. */
    public void searchGroupV2() {
        String keyword = searchContent.val();
        if (TextUtils.isEmpty(keyword)) return;
        OpenIMClient.getInstance().groupManager.getJoinedGroupList(new OnBase<List<GroupInfo>>() {
            @Override
            public void onSuccess(List<GroupInfo> data) {
                if (!keyword.equals(searchContent.val())) return;
                List<GroupInfo> found = new ArrayList<>();
                if (data != null) {
                    for (GroupInfo g : data) {
                        if (contains(g.getGroupName(), keyword) || keyword.equals(g.getGroupID())) {
                            found.add(g);
                        }
                    }
                }
                groupsInfo.setValue(found);
            }
        });
    }

    /** Looks the given friends up and emits them once (an empty list when none is found). */
    public static void e(SearchVM vm, List<String> userIDs, ObservableEmitter<List<UserInfo>> emitter) {
        OpenIMClient.getInstance().friendshipManager.getFriendsInfo(new OnBase<List<UserInfo>>() {
            @Override
            public void onError(int code, String error) {
                // The error message is the code followed directly by the error text, e.g. code
                // 1004 and "not found" give "1004not found".
                emitter.onError(new Exception(code + error));
            }

            @Override
            public void onSuccess(List<UserInfo> data) {
                // Emits exactly once and then completes, so a subscriber waiting for one list
                // always gets it on success.
                emitter.onNext(data == null ? new ArrayList<>() : data);
                emitter.onComplete();
            }
        }, userIDs, false);
    }

    /** Maps a search step's outcome: the found list when it succeeded, else an empty list. */
    public static List<?> mapResult(SearchVM vm, Boolean ok, List<?> found) {
        // Boolean.TRUE.equals treats a null ok as failure; on success the caller's own list is
        // returned as is.
        return Boolean.TRUE.equals(ok) && found != null ? found : new ArrayList<>();
    }

    public void clearData() {
        userInfo.setValue(new ArrayList<>());
        groupsInfo.setValue(new ArrayList<>());
    }

    /** Sends a friend request to searchContent with the greeting in hail. */
    public void addFriend() {
        // Captured at call time so the success callback reports the same target even if
        // searchContent changes meanwhile.
        String toUserID = searchContent.val();
        OpenIMClient.getInstance().friendshipManager.addFriend(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                // The view may be gone by the time the SDK answers; then the outcome is dropped.
                IView view = getIView();
                if (view != null) view.onError(error);
            }

            @Override
            public void onSuccess(String data) {
                IView view = getIView();
                if (view == null) return;
                // friendApplyAddSource is read when the answer arrives, not when the request was
                // sent.
                view.onFriendApplySentSuccess(toUserID, friendApplyAddSource);
                view.onSuccess(data);
            }
        }, toUserID, hail.val(), null);
    }

    @Override
    public void releaseRes() {
        // Disposes the HTTP search and bumps the generation, so no pending search publishes after
        // release.
        invalidatePublicSearch();
    }

    private static boolean contains(String text, String keyword) {
        // Lowercases with the default locale. The keyword must be non-null, which both callers
        // ensure through their empty check.
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }
}
