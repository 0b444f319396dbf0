/*
 * Keeps one boolean flag per peer user ID in a private SharedPreferences file under the key
 * blocked_ plus the ID. Writes either store true or delete the key, so an absent key and false
 * read the same.
 */
package io.openim.android.ouicore.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 单聊发送被拒时的提示标记，按对端用户 ID 保存在 SharedPreferences 中。
 */
public final class MsgSendRejectHintStore {

    private static final String PREF = "ouicore_msg_send_reject_hint";
    private static final String KEY_PREFIX = "blocked_";

    private MsgSendRejectHintStore() {
    }

    /**
     * 该对端的拒信提示标记（默认 false）。
     */
    public static boolean isBlockedReject(Context context, String peerUserId) {
        // A null context or empty ID reads as not flagged instead of touching preferences.
        if (context == null || TextUtils.isEmpty(peerUserId)) {
            return false;
        }
        return context.getApplicationContext()
                .getSharedPreferences(PREF, Context.MODE_PRIVATE)
                .getBoolean(KEY_PREFIX + peerUserId, false);
    }

    /**
     * 设置该对端的拒信提示标记；{@code false} 时移除该标记。
     */
    public static void set(Context context, String peerUserId, boolean blocked) {
        // Invalid input is ignored silently, so nothing is stored.
        if (context == null || TextUtils.isEmpty(peerUserId)) {
            return;
        }
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(PREF, Context.MODE_PRIVATE);
        if (blocked) {
            // apply() writes to disk in the background, but the in-memory value changes at once,
            // so an immediate isBlockedReject sees it.
            sp.edit().putBoolean(KEY_PREFIX + peerUserId, true).apply();
        } else {
            // Removing instead of storing false keeps only flagged peers in the file.
            sp.edit().remove(KEY_PREFIX + peerUserId).apply();
        }
    }
}
