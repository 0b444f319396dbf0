// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.UserInfo;

public interface OnUserListener {
    default void onSelfInfoUpdated(UserInfo info) {
    }
}
