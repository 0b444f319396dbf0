/*
 * Reads and writes a group's chat background URL inside the group's ex JSON string, under
 * chatBackground.url. mergeChatBgUrl rewrites ex and drops the legacy chatBgUrl key.
 * parseChatBgUrl still reads that legacy key when chatBackground.url is absent. Unparsable ex is
 * treated as an empty object when writing, and as no background when reading.
 */
package io.openim.android.ouicore.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson2.JSONObject;

/**
 * MVP：群聊天背景写入 {@code GroupInfo.ex} JSON 的 {@code chatBackground.url}（key：{@code chatBackground}）。
 */
public final class GroupInfoExChatBackground {
    private GroupInfoExChatBackground() {
    }

    /** 是否适合写入 ex（MVP：http(s) 或空；null 视为空） */
    public static boolean isUrlOkForGroupEx(@Nullable String url) {
        // A null or blank URL counts as acceptable because merging it clears the background.
        if (url == null) {
            return true;
        }
        String t = url.trim();
        if (t.isEmpty()) {
            return true;
        }
        String lower = t.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * Returns the new ex string with every other key of the old ex kept. An empty or null
     * urlOrEmpty removes chatBackground. A whitespace-only value is not empty to TextUtils, so it
     * is stored as an empty url after trimming.
     */
    public static String mergeChatBgUrl(@Nullable String existingEx, @Nullable String urlOrEmpty) {
        JSONObject root = parseRoot(existingEx);
        // The legacy key is always dropped, so after a merge only chatBackground decides the
        // result of parseChatBgUrl.
        root.remove("chatBgUrl");
        if (TextUtils.isEmpty(urlOrEmpty)) {
            root.remove("chatBackground");
        } else {
            JSONObject bg = new JSONObject();
            bg.put("url", urlOrEmpty.trim());
            root.put("chatBackground", bg);
        }
        return root.toJSONString();
    }

    /** 未配置任何背景或解析失败时返回 null。 */
    @Nullable
    public static String parseChatBgUrl(@Nullable String ex) {
        if (TextUtils.isEmpty(ex)) {
            return null;
        }
        try {
            JSONObject o = JSONObject.parseObject(ex);
            if (o == null) {
                return null;
            }
            // chatBackground.url wins over the legacy chatBgUrl; an empty url falls through to the
            // legacy key.
            JSONObject bg = o.getJSONObject("chatBackground");
            if (bg != null) {
                String u = bg.getString("url");
                if (!TextUtils.isEmpty(u)) {
                    return u.trim();
                }
            }
            String legacy = o.getString("chatBgUrl");
            if (!TextUtils.isEmpty(legacy)) {
                return legacy.trim();
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Invalid existing ex yields a fresh object, so a merge discards its content rather than
     * failing.
     */
    private static JSONObject parseRoot(@Nullable String ex) {
        try {
            if (TextUtils.isEmpty(ex)) {
                return new JSONObject();
            }
            JSONObject o = JSONObject.parseObject(ex);
            return o != null ? o : new JSONObject();
        } catch (Exception ignored) {
            return new JSONObject();
        }
    }
}
