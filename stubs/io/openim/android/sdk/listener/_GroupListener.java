// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.listener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.openim.android.sdk.models.GroupApplicationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.utils.CommonUtil;

/** Decodes "group.*" events of the feed and hands them to the app's OnGroupListener on the main thread. */
public final class _GroupListener {
    private final OnGroupListener listener;

    public _GroupListener(OnGroupListener listener) {
        this.listener = listener;
    }

    public void dispatch(Gson gson, String event, JsonElement data) {
        if (listener == null) {
            return;
        }
        if (event.startsWith("application")) {
            GroupApplicationInfo info = gson.fromJson(data, GroupApplicationInfo.class);
            CommonUtil.runMainThread(() -> {
                switch (event) {
                    case "applicationAdded":
                        listener.onGroupApplicationAdded(info);
                        break;
                    case "applicationDeleted":
                        listener.onGroupApplicationDeleted(info);
                        break;
                    case "applicationAccepted":
                        listener.onGroupApplicationAccepted(info);
                        break;
                    default:
                        listener.onGroupApplicationRejected(info);
                        break;
                }
            });
        } else if (event.startsWith("member")) {
            GroupMembersInfo info = gson.fromJson(data, GroupMembersInfo.class);
            CommonUtil.runMainThread(() -> {
                if ("memberAdded".equals(event)) {
                    listener.onGroupMemberAdded(info);
                } else if ("memberDeleted".equals(event)) {
                    listener.onGroupMemberDeleted(info);
                } else {
                    listener.onGroupMemberInfoChanged(info);
                }
            });
        } else {
            GroupInfo info = gson.fromJson(data, GroupInfo.class);
            CommonUtil.runMainThread(() -> {
                switch (event) {
                    case "joinedAdded":
                        listener.onJoinedGroupAdded(info);
                        break;
                    case "joinedDeleted":
                        listener.onJoinedGroupDeleted(info);
                        break;
                    case "dismissed":
                        listener.onGroupDismissed(info);
                        break;
                    default:
                        listener.onGroupInfoChanged(info);
                        break;
                }
            });
        }
    }

    /** Hands a new group member to the app's listener (used as a deferred main-thread step). */
    public static void i(_GroupListener l, GroupMembersInfo info) {
        l.listener.onGroupMemberAdded(info);
    }

    /** Hands a changed group to the app's listener (used as a deferred main-thread step). */
    public static void h(_GroupListener l, GroupInfo info) {
        l.listener.onGroupInfoChanged(info);
    }
}
