// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.BlacklistInfo;
import io.openim.android.sdk.models.FriendApplicationInfo;
import io.openim.android.sdk.models.FriendInfo;

public interface OnFriendshipListener {
    default void onFriendApplicationAdded(FriendApplicationInfo u) {
    }

    default void onFriendApplicationDeleted(FriendApplicationInfo u) {
    }

    default void onFriendApplicationAccepted(FriendApplicationInfo u) {
    }

    default void onFriendApplicationRejected(FriendApplicationInfo u) {
    }

    default void onFriendAdded(FriendInfo u) {
    }

    default void onFriendDeleted(FriendInfo u) {
    }

    default void onFriendInfoChanged(FriendInfo u) {
    }

    default void onBlacklistAdded(BlacklistInfo u) {
    }

    default void onBlacklistDeleted(BlacklistInfo u) {
    }
}
