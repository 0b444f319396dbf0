/*
 * Keeps the blacklist in an observable State. loadBlackList asks the IM SDK's friendship manager
 * for the list and publishes it. removeBlackList calls the SDK and, on success, loads the list
 * again, so observers receive the shortened list.
 */
package viewmodels;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.IView;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.BlacklistInfo;
import io.openim.android.sdk.models.UserInfo;

/**
 * The users this user blacklisted.
 */
public class BlackListViewModel extends BaseViewModel<IView> {
    /**
     * Replaced with a fresh list by each successful load rather than changed in place.
     */
    public final State<List<UserInfo>> blackList = new State<>();

    public void loadBlackList() {
        OpenIMClient.getInstance().friendshipManager.getBlacklist(new OnBase<List<BlacklistInfo>>() {
            @Override
            public void onSuccess(List<BlacklistInfo> data) {
                // Each BlacklistInfo is copied into a new UserInfo carrying only the blocked
                // user's id, nickname and face URL.
                List<UserInfo> users = new ArrayList<>();
                // A null answer publishes an empty list, so observers see zero entries rather than
                // the old list.
                if (data != null) {
                    for (BlacklistInfo info : data) {
                        UserInfo user = new UserInfo();
                        user.setUserID(info.getBlockUserID());
                        user.setNickname(info.getNickname());
                        user.setFaceURL(info.getFaceURL());
                        users.add(user);
                    }
                }
                blackList.setValue(users);
            }
        });
    }

    /** Takes the user off the blacklist, then reloads it. */
    public void removeBlackList(String userID) {
        OpenIMClient.getInstance().friendshipManager.removeBlacklist(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                IView view = getIView();
                // The SDK's error text reaches the user as a toast only while a view is attached;
                // otherwise it is dropped.
                if (view != null) view.toast(error);
            }

            @Override
            public void onSuccess(String data) {
                // Reloading after removal means the published list always comes from the SDK, not
                // from a local edit.
                loadBlackList();
            }
        }, userID);
    }
}
