package io.openim.android.ouicontact.vm;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.IView;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.FriendApplicationInfo;
import io.openim.android.sdk.models.GroupApplicationInfo;

/**
 * The contacts tab: the friend search keyword, the announcement badge, and the friend and group
 * requests with their answers.
 */
public class ContactVM extends BaseViewModel<IView> {
    /** The keyword typed in the contacts tab's search bar; the friend list filters by it. */
    public final State<String> friendSearch = new State<>("");
    public final State<Integer> officialAnnouncementUnreadCount = new State<>(0);
    /** Friend requests sent to this user. */
    public final State<List<FriendApplicationInfo>> friendApply = new State<>(new ArrayList<>());
    /** Friend requests this user sent. */
    public final State<List<FriendApplicationInfo>> sentFriendApply = new State<>(new ArrayList<>());
    /** The friend request being answered. */
    public final State<FriendApplicationInfo> friendDetail = new State<>();
    /** The group request being answered. */
    public final State<GroupApplicationInfo> groupDetail = new State<>();

    /** Requests from before the new-friend list was cleared are no longer shown. */
    private long clearedBefore;

    public void refreshOfficialAnnouncementUnreadCount() {
        OfficialAnnouncementLoader loader = BaseApp.inst().getOfficialAnnouncementLoader();
        if (loader == null) {
            return;
        }
        loader.getUnreadCount(new OfficialAnnouncementLoader.UnreadCountCallback() {
            @Override
            public void onSuccess(int unreadCount) {
                officialAnnouncementUnreadCount.postValue(unreadCount);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public void setRecvFriendApplyListUiCleared(boolean cleared) {
        clearedBefore = cleared ? System.currentTimeMillis() : 0;
    }

    public void getRecvFriendApplicationList() {
        OpenIMClient.getInstance().friendshipManager.getFriendApplicationListAsRecipient(
                new OnBase<List<FriendApplicationInfo>>() {
                    @Override
                    public void onSuccess(List<FriendApplicationInfo> data) {
                        friendApply.setValue(afterClear(data));
                    }
                });
    }

    public void refreshSentFriendApplications() {
        OpenIMClient.getInstance().friendshipManager.getFriendApplicationListAsApplicant(
                new OnBase<List<FriendApplicationInfo>>() {
                    @Override
                    public void onSuccess(List<FriendApplicationInfo> data) {
                        sentFriendApply.setValue(afterClear(data));
                    }
                });
    }

    private List<FriendApplicationInfo> afterClear(List<FriendApplicationInfo> data) {
        List<FriendApplicationInfo> items = new ArrayList<>();
        if (data != null) {
            for (FriendApplicationInfo info : data) {
                if (Math.max(info.getCreateTime(), info.getHandleTime()) > clearedBefore) {
                    items.add(info);
                }
            }
        }
        return items;
    }

    /** Accepts friendDetail's request. */
    public void friendPass() {
        FriendApplicationInfo info = friendDetail.getValue();
        if (info == null) {
            return;
        }
        OpenIMClient.getInstance().friendshipManager.acceptFriendApplication(answered(), info.getFromUserID(), "");
    }

    /** Refuses friendDetail's request. */
    public void friendRefuse() {
        FriendApplicationInfo info = friendDetail.getValue();
        if (info == null) {
            return;
        }
        OpenIMClient.getInstance().friendshipManager.refuseFriendApplication(answered(), info.getFromUserID(), "");
    }

    /** Accepts groupDetail's request. */
    public void pass() {
        GroupApplicationInfo info = groupDetail.getValue();
        if (info == null) {
            return;
        }
        OpenIMClient.getInstance().groupManager.acceptGroupApplication(answered(), info.getGroupID(), info.getUserID(), "");
    }

    /** Refuses groupDetail's request. */
    public void refuse() {
        GroupApplicationInfo info = groupDetail.getValue();
        if (info == null) {
            return;
        }
        OpenIMClient.getInstance().groupManager.refuseGroupApplication(answered(), info.getGroupID(), info.getUserID(), "");
    }

    /** After an answer: the lists are read again and the screen is told. */
    private OnBase<String> answered() {
        return new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                IView view = getIView();
                if (view != null) {
                    view.toast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                getRecvFriendApplicationList();
                refreshSentFriendApplications();
                IView view = getIView();
                if (view != null) {
                    view.onSuccess(data);
                }
            }
        };
    }
}
