/*
 * Reads and writes chat background settings through SharedPreferencesUtil, building
 * per-conversation keys and mirroring the server's global background URL in the local cache.
 */
package io.openim.android.ouicore.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 聊天背景的本地缓存读写。
 */
public final class ChatBackgroundPrefs {

    private ChatBackgroundPrefs() {
    }

    /**
     * 会话背景的缓存 key；群聊用 groupId，单聊用 userId。
     */
    public static String conversationKey(String groupId, String userId) {
        // A non-empty groupId wins even when userId is also set; when both are empty the result is
        // null, so callers must check for null before using it as a key.
        if (!TextUtils.isEmpty(groupId)) {
            return "set_background" + groupId;
        }
        if (!TextUtils.isEmpty(userId)) {
            return "private_chat_background_" + userId;
        }
        return null;
    }

    /**
     * 用服务端下发的背景 URL 更新本地缓存（空或默认值时清空），并通知背景变更。
     */
    public static void syncGlobalFromServer(Context ctx, String backgroundUrl) {
        if (ctx == null) {
            return;
        }
        SharedPreferencesUtil sp = SharedPreferencesUtil.get(ctx.getApplicationContext());
        // Null becomes "" and surrounding whitespace is dropped, so a URL of " " is treated the
        // same as no URL.
        String url = backgroundUrl == null ? "" : backgroundUrl.trim();
        if (TextUtils.isEmpty(url) || ChatBackgroundDefaults.isDefaultBackgroundUrl(url)) {
            sp.setCache("chat_background_url", "");
            sp.setCache("chat_background_global", 0);
        } else {
            sp.setCache("chat_background_url", url);
            sp.setCache("chat_background_global", 0);
        }
        // Observers are notified in both branches, and only after the cache has been written.
        Obs.newMessage(10005, null);
    }

    /**
     * 清除某会话的自定义背景（会话 key 及其 current_* 记录）。
     */
    public static void clearConversationBackground(SharedPreferencesUtil prefs, String key) {
        prefs.setCache(key, "");
        prefs.setCache("current_chat_background_" + key, "");
        prefs.setCache("current_background_type_" + key, "");
    }

}
