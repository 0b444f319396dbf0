// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.manager;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnUserListener;
import io.openim.android.sdk.listener._UserListener;
import io.openim.android.sdk.models.PublicUserInfo;
import io.openim.android.sdk.models.UserInfo;

import static io.openim.android.sdk.OpenIMClient.args;

/** User profiles as the IM server keeps them. */
public class UserInfoManager {
    private final OpenIMClient client;
    private volatile _UserListener listener;

    public UserInfoManager(OpenIMClient client) {
        this.client = client;
    }

    public void setOnUserListener(OnUserListener listener) {
        this.listener = new _UserListener(listener);
    }

    public void dispatch(String event, JsonElement data) {
        _UserListener current = listener;
        if (current != null) {
            current.dispatch(client.gson, event, data);
        }
    }

    public void getSelfUserInfo(OnBase<UserInfo> base) {
        client.call("user/get_self", args(), UserInfo.class, base);
    }

    public void getUsersInfo(OnBase<List<PublicUserInfo>> base, List<String> userIDs) {
        client.call("user/get_users_info", args("userIDs", userIDs), new TypeToken<List<PublicUserInfo>>() { }.getType(), base);
    }
}
