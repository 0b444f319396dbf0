/*
 * Counts a message as unread when its content type is below 1000 or exactly 1519; null never
 * counts.
 */
package io.openim.android.ouicore.utils;

import io.openim.android.sdk.models.Message;

public final class MessageUnreadPolicy {
    public static boolean countsAsUnread(Message message) {
        if (message == null) { return false; }
        int type = message.getContentType();
        return type < 1000
                || type == 1519;
    }
    private MessageUnreadPolicy() {}
}
