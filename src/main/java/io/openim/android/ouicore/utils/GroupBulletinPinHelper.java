/*
 * Tracks, per group and in shared preferences, which bulletin text the user has acknowledged, so
 * the pinned bar shows until the current text is marked seen. Both public checks store or compare
 * contentSignature of the snapshot under ackKey(groupId).
 */
package io.openim.android.ouicore.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** 群公告置顶条的已读状态 */
public final class GroupBulletinPinHelper {
    private GroupBulletinPinHelper() {
    }

    @NonNull
    public static String ackKey(@Nullable String groupId) {
        return "group_bulletin_ack_" + groupId;
    }

    /** 用于判断公告正文是否变化，只保存长度与哈希 */
    @NonNull
    public static String contentSignature(@Nullable String plainOrHtml) {
        // The signature is the length plus String.hashCode: "abc" gives "3_96354" and null gives
        // "0_0". Two texts with equal length and hash count as unchanged.
        int len;
        int h;
        if (plainOrHtml == null) {
            len = 0;
            h = 0;
        } else {
            len = plainOrHtml.length();
            h = plainOrHtml.hashCode();
        }
        return len + "_" + h;
    }

    /**
     * 是否显示群公告置顶条（当前公告签名与已读签名不一致）。
     */
    public static boolean shouldShowPinnedBar(@Nullable Context context, @Nullable String groupId,
                                              @Nullable String notificationSignatureSnapshot) {
        if (context == null || TextUtils.isEmpty(groupId)
                || TextUtils.isEmpty(notificationSignatureSnapshot)) {
            return false;
        }
        SharedPreferencesUtil prefs = SharedPreferencesUtil.get(context);
        String ackSig = prefs.getString(ackKey(groupId));
        // A group with no stored signature never matches, so any non-empty bulletin shows the bar
        // until it is marked seen.
        return !contentSignature(notificationSignatureSnapshot).equals(ackSig);
    }

    /** 将当前公告签名记为已读 */
    public static void markCurrentBulletinSeen(@Nullable Context context, @Nullable String groupId,
                                               @Nullable String notificationSignatureSnapshot) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        SharedPreferencesUtil prefs = SharedPreferencesUtil.get(context);
        prefs.setCache(ackKey(groupId), contentSignature(notificationSignatureSnapshot));
    }
}
