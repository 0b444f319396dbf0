/*
 * Defines a paged announcement loader in which only load must be implemented. The read-related
 * operations have defaults that do no work: the unread count reports zero, and both mark-read
 * calls report failure with a null error.
 */
package io.openim.android.ouicore.loader;

import io.openim.android.ouicore.entity.OfficialAnnouncementItem;

import java.util.List;

/**
 * 机构公告加载器。
 */
public interface OfficialAnnouncementLoader {

    interface ResultCallback {
        void onSuccess(List<OfficialAnnouncementItem> items, long total);

        void onError(String error);
    }

    /**
     * 获取未读数量，默认返回 0。
     */
    default void getUnreadCount(UnreadCountCallback callback) {
        // A null callback turns each default method into a no-op.
        if (callback != null) {
            callback.onSuccess(0);
        }
    }

    interface UnreadCountCallback {
        void onSuccess(int unreadCount);

        void onError(String error);
    }

    default void markRead(long messageId, ReadCallback callback) {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }

    default void markReadAll(List<Long> messageIds, ReadCallback callback) {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }

    interface ReadCallback {
        void onResult(boolean success, String error);
    }

    /**
     * 分页拉取公告。
     */
    void load(int offset, int pageSize, ResultCallback callback);
}
