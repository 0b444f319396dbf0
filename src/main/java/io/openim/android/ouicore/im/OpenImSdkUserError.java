/*
 * Maps OpenIM error codes and messages to text for the user. It hides raw network errors and SDK
 * stack traces behind string resources or a caller-supplied fallback. Two predicates classify send
 * failures as blacklist rejections or missing records, by code or by substrings in the message.
 * toastMessage applies the checks in a fixed order: group permission text, then network tips, then
 * trace hiding, then empty-message fallback. Only if none of these apply is the trimmed message
 * returned.
 */
package io.openim.android.ouicore.im;

import android.text.TextUtils;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseApp;

/**
 * OpenIM 错误码面向用户的文案映射（网络/SDK 内部错误等 -> 不透传英文）。
 */
public final class OpenImSdkUserError {
    public static final int SDK_ERR_NETWORK = 10000;

    public static final int SDK_ERR_RECORD_NOT_FOUND = 1004;

    /**
     * 因黑名单被拒绝发送（与 record not found 语义不同）。
     */
    public static final int SERVER_ERR_BLOCKED_BY_PEER = 1302;

    public static final int SERVER_ERR_RECORD_NOT_FOUND = 10005;

    private OpenImSdkUserError() {
    }

    /**
     * 发送失败且属于「收信人拉黑发信人」等黑名单拦截（与好友关系无关）。
     * {@code errMsg} 中带 1302 或黑名单字样时也一并识别。
     */
    public static boolean isBlockedByRecipientSendFailure(int errCode, String errMsg) {
        // The code alone is enough. Otherwise the message is searched: English keywords ignore
        // case, while "1302" and the Chinese keyword are matched on the trimmed original. A null
        // or empty message with another code returns false.
        if (errCode == SERVER_ERR_BLOCKED_BY_PEER) {
            return true;
        }
        if (TextUtils.isEmpty(errMsg)) {
            return false;
        }
        String t = errMsg.trim();
        String tl = t.toLowerCase();
        return tl.contains("blockedbypeer")
                || tl.contains("blocked by the peer")
                || t.contains("1302")
                || tl.contains("blacklist")
                || tl.contains("black list")
                || t.contains("黑名单");
    }

    /**
     * True for either code. Otherwise "recordnotfound" is matched case-insensitively, and "10005"
     * is searched as a plain substring of the message.
     */
    public static boolean isRecordNotFound(int errCode, String errMsg) {
        if (errCode == SDK_ERR_RECORD_NOT_FOUND || errCode == SERVER_ERR_RECORD_NOT_FOUND) {
            return true;
        }
        if (TextUtils.isEmpty(errMsg)) {
            return false;
        }
        String lower = errMsg.toLowerCase();
        return lower.contains("recordnotfound") || errMsg.contains("10005");
    }

    /**
     * Returns null when nothing matches, so toastMessage moves on to its later checks.
     */
    private static String mapGroupPermissionError(int errCode, String errMsg) {
        if (TextUtils.isEmpty(errMsg)) {
            return null;
        }
        String lower = errMsg.toLowerCase();
        if (lower.contains("group admin unmute")
                || lower.contains("can not set group admin unmute")) {
            return BaseApp.inst().getString(R.string.group_admin_unmute_need_owner);
        }
        // With code 1002, the message needs both "nopermission" and "admin unmute". A message
        // containing "group admin unmute" has already matched the check above regardless of code.
        if (errCode == 1002 && lower.contains("nopermission")
                && lower.contains("admin unmute")) {
            return BaseApp.inst().getString(R.string.group_admin_unmute_need_owner);
        }
        return null;
    }

    private static boolean shouldHideInternalSdkTrace(String msg) {
        // Messages shorter than 72 characters are never treated as traces, even if they contain
        // one of the markers.
        if (TextUtils.isEmpty(msg) || msg.length() < 72) {
            return false;
        }
        String lower = msg.toLowerCase();
        return lower.contains("error trace")
                || lower.contains("github.com/openimsdk")
                || lower.contains("wrapmsg")
                || lower.contains("coderr.go")
                || lower.contains("not implement codeerror")
                || lower.contains("caller.go")
                || lower.contains("http_client.go")
                || lower.contains("long_conn_mgr.go");
    }

    private static boolean shouldUseNetworkTips(int errCode, String errMsg) {
        if (errCode == SDK_ERR_NETWORK) {
            return true;
        }
        if (TextUtils.isEmpty(errMsg)) {
            return false;
        }
        String lower = errMsg.toLowerCase();
        // Matching is plain substring search on the lowercased message. For example, any message
        // containing "timeout" anywhere, such as "read timeout", shows the network tip.
        return containsAny(lower,
                "network error",
                "no such host",
                "unable to resolve",
                "failed to connect",
                "connection refused",
                "connection reset",
                "connection timed out",
                "timeout",
                "dial tcp",
                "lookup ",
                "i/o error",
                "unexpected end of stream",
                "stream reset",
                "sslhandshake",
                "ssl handshake",
                "apipost",
                "http.client.do failed",
                "connection closed",
                "re conning",
                "broken pipe");
    }

    private static boolean containsAny(String text, String... keywords) {
        for (String k : keywords) {
            if (text.contains(k)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The order matters. For example, a long trace message that also contains "dial tcp" gets the
     * network tip, not fallbackRaw, because the network check runs before the trace check. Null
     * errMsg is treated as empty, so the result falls back to fallbackRaw or the network tip
     * string.
     */
    public static String toastMessage(int errCode, String errMsg, String fallbackRaw) {
        String msg = errMsg == null ? "" : errMsg.trim();
        String group = mapGroupPermissionError(errCode, msg);
        if (!TextUtils.isEmpty(group)) {
            return group;
        }
        if (shouldUseNetworkTips(errCode, msg)) {
            return BaseApp.inst().getString(R.string.network_unavailable_tips);
        }
        if (shouldHideInternalSdkTrace(msg)) {
            if (!TextUtils.isEmpty(fallbackRaw)) {
                return fallbackRaw;
            }
            return BaseApp.inst().getString(R.string.network_unavailable_tips);
        }
        if (TextUtils.isEmpty(msg)) {
            if (!TextUtils.isEmpty(fallbackRaw)) {
                return fallbackRaw;
            }
            return BaseApp.inst().getString(R.string.network_unavailable_tips);
        }
        return msg;
    }

    /**
     * Without a fallback, hidden traces and empty messages both become the network-unavailable
     * text.
     */
    public static String toastMessage(int errCode, String errMsg) {
        return toastMessage(errCode, errMsg, null);
    }
}
