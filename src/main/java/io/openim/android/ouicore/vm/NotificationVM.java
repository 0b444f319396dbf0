package io.openim.android.ouicore.vm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.base.vm.injection.BaseVM;
import io.openim.android.ouicore.im.IMEvent;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.listener.OnFriendshipListener;
import io.openim.android.sdk.models.FriendApplicationInfo;
import io.openim.android.sdk.models.GroupApplicationInfo;

/**
 * The badges of the contacts side: pending friend requests (the contacts tab and the new-friend
 * row are marked read separately), pending group requests and unread announcements.
 */
public class NotificationVM extends BaseVM implements OnFriendshipListener {
    /** Group requests still waiting for an answer. */
    public final State<List<GroupApplicationInfo>> groupDot = new State<>(new ArrayList<>());
    public final State<Integer> friendRequestMainTabUnread = new State<>(0);
    public final State<Integer> friendRequestNewFriendRowUnread = new State<>(0);
    public final State<Integer> officialAnnouncementUnreadCount = new State<>(0);

    private final Set<String> pendingFriendRequests = new HashSet<>();
    private final Set<String> seenOnMainTab = new HashSet<>();
    private final Set<String> seenOnNewFriendRow = new HashSet<>();

    /** Counts are read again each time the IM connection is (re)established. */
    private final OnConnListener connListener = new OnConnListener() {
        @Override
        public void onConnectSuccess() {
            pullFriendRequestPendingFromServer();
            refreshGroupRequestsFromIm();
        }
    };

    public NotificationVM() {
        IMEvent.getInstance().addFriendshipListener(this);
        IMEvent.getInstance().addConnListener(connListener);
        pullFriendRequestPendingFromServer();
        refreshOfficialAnnouncementUnreadCount();
    }

    /** Reads the friend requests sent to this user that are still unanswered. */
    public void pullFriendRequestPendingFromServer() {
        OpenIMClient.getInstance().friendshipManager.getFriendApplicationListAsRecipient(
                new OnBase<List<FriendApplicationInfo>>() {
                    @Override
                    public void onSuccess(List<FriendApplicationInfo> data) {
                        pendingFriendRequests.clear();
                        if (data != null) {
                            for (FriendApplicationInfo info : data) {
                                if (info.getHandleResult() == 0) {
                                    pendingFriendRequests.add(key(info));
                                }
                            }
                        }
                        updateFriendRequestCounts();
                    }
                });
    }

    public void refreshGroupRequestsFromIm() {
        OpenIMClient.getInstance().groupManager.getGroupApplicationListAsRecipient(
                new OnBase<List<GroupApplicationInfo>>() {
                    @Override
                    public void onSuccess(List<GroupApplicationInfo> data) {
                        List<GroupApplicationInfo> pending = new ArrayList<>();
                        if (data != null) {
                            for (GroupApplicationInfo info : data) {
                                if (info.getHandleResult() == 0) {
                                    pending.add(info);
                                }
                            }
                        }
                        groupDot.setValue(pending);
                    }
                });
    }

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

    /** The contacts tab was opened: its badge no longer counts the requests seen so far. */
    public void markContactsTabFriendRequestRead() {
        seenOnMainTab.addAll(pendingFriendRequests);
        updateFriendRequestCounts();
    }

    /** The new-friend list was opened. */
    public void markNewFriendSectionRead() {
        seenOnMainTab.addAll(pendingFriendRequests);
        seenOnNewFriendRow.addAll(pendingFriendRequests);
        updateFriendRequestCounts();
    }

    @Override
    public void onFriendApplicationAdded(FriendApplicationInfo u) {
        pullFriendRequestPendingFromServer();
    }

    @Override
    public void onFriendApplicationDeleted(FriendApplicationInfo u) {
        pullFriendRequestPendingFromServer();
    }

    @Override
    public void onFriendApplicationAccepted(FriendApplicationInfo u) {
        pullFriendRequestPendingFromServer();
    }

    @Override
    public void onFriendApplicationRejected(FriendApplicationInfo u) {
        pullFriendRequestPendingFromServer();
    }

    private void updateFriendRequestCounts() {
        friendRequestMainTabUnread.setValue(unseen(seenOnMainTab));
        friendRequestNewFriendRowUnread.setValue(unseen(seenOnNewFriendRow));
    }

    private int unseen(Set<String> seen) {
        int count = 0;
        for (String key : pendingFriendRequests) {
            if (!seen.contains(key)) {
                count++;
            }
        }
        return count;
    }

    private static String key(FriendApplicationInfo info) {
        return info.getFromUserID() + "/" + info.getCreateTime();
    }

    @Override
    protected void onCleared() {
        IMEvent.getInstance().removeFriendshipListener(this);
        IMEvent.getInstance().removeConnListener(connListener);
        super.onCleared();
    }
}
