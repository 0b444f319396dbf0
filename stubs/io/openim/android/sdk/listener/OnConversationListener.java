// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.listener;

import java.util.List;

import io.openim.android.sdk.models.ConversationInfo;

public interface OnConversationListener {
    default void onConversationChanged(List<ConversationInfo> list) {
    }

    default void onNewConversation(List<ConversationInfo> list) {
    }

    default void onSyncServerStart(boolean reinstalled) {
    }

    default void onSyncServerFinish(boolean reinstalled) {
    }

    default void onSyncServerFailed(boolean reinstalled) {
    }

    default void onTotalUnreadMessageCountChanged(int count) {
    }
}
