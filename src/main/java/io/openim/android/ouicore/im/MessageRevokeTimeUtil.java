/*
 * Decides whether a message or group broadcast record can still be revoked. The rule is a
 * two-minute window measured from its send or creation time.
 */
package io.openim.android.ouicore.im;

import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.sdk.models.Message;

/**
 * 消息撤回时间窗口统一管理
 */
public final class MessageRevokeTimeUtil {

    /** 该消息已被撤回 */
    public static final int ALREADY_REVOKED = 1404;

    /**
     * 撤回时间窗口：2 分钟 = 120 秒 = 120000 毫秒
     */
    public static final long REVOKE_WINDOW_MS = 120_000L;

    private MessageRevokeTimeUtil() {
    }

    /**
     * 长按菜单是否可显示“撤回”。
     */
    public static boolean canShowRevokeInLongPressMenu(Message m, boolean isSender) {
        if (!isSender || m == null || m.getStatus() != 2) {
            return false;
        }
        if (m.getContentType() == 2101) {
            return false;
        }
        return isWithinRevokeWindow(m.getSendTime());
    }

    /**
     * 判断消息是否在 2 分钟撤回窗口内。
     *
     * @param sendTimeRaw {@link Message#getSendTime()}：SDK 常为 10 位秒时间戳，也可能为毫秒
     */
    public static boolean isWithinRevokeWindow(long sendTimeRaw) {
        if (sendTimeRaw <= 0) {
            return false;
        }
        // Raw values below 10^12 are treated as seconds: a raw 5000 becomes 5000000 ms, and
        // 13-digit millisecond values are used as they are.
        long sendTimeMs = sendTimeRaw < 1_000_000_000_000L ? sendTimeRaw * 1000L : sendTimeRaw;
        // The bound is inclusive, so exactly 120000 ms elapsed still passes. A time in the future
        // also passes because the difference is negative.
        return System.currentTimeMillis() - sendTimeMs <= REVOKE_WINDOW_MS;
    }

    public static boolean canRecallGroupBroadcast(GroupBroadcastRecord rec) {
        // A record qualifies only when it is unrevoked, its remainingCount is zero, and its
        // createTime is inside the window.
        return rec != null && !rec.revoked && rec.remainingCount() == 0
                && isWithinRevokeWindow(rec.createTime);
    }
}
