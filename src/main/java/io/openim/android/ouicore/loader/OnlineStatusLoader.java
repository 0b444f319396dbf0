/*
 * Holds a user's presence snapshot and looks it up by chat-side user id. The loader fills an
 * OnlineStatusInfo and passes it to the callback, and callers use resolveIsOnline to reduce the
 * several nullable fields to a single answer of true, false or null.
 */
package io.openim.android.ouicore.loader;

/**
 * 在线状态加载器。
 */
public interface OnlineStatusLoader {

    class OnlineStatusInfo {
        public String status;
        public Boolean isOnline;
        public String lastOnlineTime;
        /**
         * 状态是否可信。
         */
        public Boolean statusKnown;
        /**
         * 状态文本。
         */
        public String statusText;
        public Boolean visible;
        public Long lastActiveAt, lastSeenAt, statusAsOf, onlineExpiresAt;

        /**
         * 综合判断是否在线：优先以 statusKnown=false → null（未知）；
         * 否则优先读明确的 isOnline；否则按 status=1 → true / status=0 → false；
         * 都缺失 → null。
         */
        public Boolean resolveIsOnline() {
            // statusKnown is checked first, so false overrides even an explicit isOnline of true,
            // while a null statusKnown lets the later checks run.
            if (Boolean.FALSE.equals(statusKnown)) {
                return null;
            }
            if (isOnline != null) {
                return isOnline;
            }
            // Example: with isOnline null and status "1" the result is TRUE, and a status of "2"
            // or null falls through to null.
            if ("1".equals(status)) {
                return Boolean.TRUE;
            }
            if ("0".equals(status)) {
                return Boolean.FALSE;
            }
            return null;
        }
    }

    interface Callback {
        void onSuccess(OnlineStatusInfo info);

        void onError(String error);
    }

    /**
     * 用聊天侧 userId 查询状态。
     */
    void loadByChatUserId(String chatUserId, Callback callback);
}
