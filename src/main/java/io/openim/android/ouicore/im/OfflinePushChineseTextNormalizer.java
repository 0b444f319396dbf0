/*
 * Turns English or bracketed placeholder text produced for offline push notifications into Chinese
 * display text. A description is first matched whole against a fixed phrase table. If that fails,
 * each known bracketed token inside it is replaced instead. Titles only ever get whole-text
 * matching. Both lookup tables are built once in the static block and wrapped read-only.
 */
package io.openim.android.ouicore.im;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * for：将离线推送 SDK 生成的英文/token 文案统一替换为中文
 */
final class OfflinePushChineseTextNormalizer {
    /**
     * Keys are lowercase and untrimmed-free, so lookups must use the trimmed, lowercased input; a
     * hit replaces the whole description.
     */
    private static final Map<String, String> EXACT_DESCRIPTIONS;
    /**
     * Keys are matched as literal, case-insensitive substrings. LinkedHashMap keeps insertion
     * order, which is the order replacements are applied in.
     */
    private static final Map<String, String> GENERATED_TOKENS;

    static {
        Map<String, String> exact = new LinkedHashMap<>();
        exact.put("you have a new message", "你有一条新消息");
        exact.put("you have a new message.", "你有一条新消息");
        exact.put("you have received a message", "你有一条新消息");
        exact.put("you have received a message.", "你有一条新消息");
        exact.put("a new message", "你有一条新消息");
        exact.put("a new message.", "你有一条新消息");
        exact.put("new message", "你有一条新消息");
        exact.put("new message.", "你有一条新消息");
        exact.put("call invite", "通话邀请");
        exact.put("invites you to a voice call", "邀请你语音通话");
        exact.put("invites you to a video call", "邀请你视频通话");
        exact.put("you have a new voice message, please answer in time", "你有一条新的语音消息，请及时接听");
        exact.put("you have a new video call, please answer in time", "你有一条新的视频通话，请及时接听");
        exact.put("this group has been disbanded", "该群已解散");
        EXACT_DESCRIPTIONS = Collections.unmodifiableMap(exact);

        Map<String, String> tokens = new LinkedHashMap<>();
        tokens.put("[picture]", "[图片]");
        tokens.put("[image]", "[图片]");
        tokens.put("[voice]", "[语音]");
        tokens.put("[audio]", "[语音]");
        tokens.put("[video]", "[视频]");
        tokens.put("[file]", "[文件]");
        tokens.put("[text]", "[消息]");
        tokens.put("[@text]", "[@消息]");
        tokens.put("[groupmsg]]", "[群消息]");
        tokens.put("[newmsg]", "[新消息]");
        tokens.put("[signalinvite]", "[通话邀请]");
        tokens.put("[business card]", "[名片]");
        tokens.put("[chat message]", "[聊天消息]");
        tokens.put("[voice call]", "[语音通话]");
        tokens.put("[video call]", "[视频通话]");
        tokens.put("[unsupported message type]", "[暂不支持的消息类型]");
        GENERATED_TOKENS = Collections.unmodifiableMap(tokens);
    }

    private OfflinePushChineseTextNormalizer() {
    }

    /**
     * Matches the same eight phrases as the first eight EXACT_DESCRIPTIONS keys. The caller must
     * pass text that is already trimmed and lowercased.
     */
    private static boolean isGenericMessage(String normalized) {
        return "you have a new message".equals(normalized) || "you have a new message.".equals(normalized)
                || "you have received a message".equals(normalized)
                || "you have received a message.".equals(normalized)
                || "a new message".equals(normalized) || "a new message.".equals(normalized)
                || "new message".equals(normalized) || "new message.".equals(normalized);
    }

    /**
     * Null passes through unchanged. For example, "  New Message. " normalizes to "new message."
     * and returns the mapped Chinese sentence. "Tom: [Picture]" misses the exact table, so token
     * replacement runs on the original text, keeping its case and spacing, and gives "Tom: [图片]".
     */
    public static String normalizeGeneratedDescription(String description) {
        if (description == null) {
            return null;
        }
        String normalized = description.trim().toLowerCase(Locale.ROOT);
        String exact = EXACT_DESCRIPTIONS.get(normalized);
        if (exact != null) {
            return exact;
        }
        String localized = description;
        for (Map.Entry<String, String> token : GENERATED_TOKENS.entrySet()) {
            // Pattern.quote makes the brackets match literally rather than as a character class.
            // quoteReplacement keeps any '$' or '\' in the replacement from being read as group
            // references.
            localized = Pattern.compile(Pattern.quote(token.getKey()), Pattern.CASE_INSENSITIVE)
                    .matcher(localized)
                    .replaceAll(Matcher.quoteReplacement(token.getValue()));
        }
        return localized;
    }

    /**
     * Only "call invite" and the generic new-message phrases are rewritten, compared after trim
     * and lowercase. Any other title, null included, comes back exactly as passed in, untrimmed.
     */
    public static String normalizeTitle(String title) {
        if (title == null) {
            return null;
        }
        String normalized = title.trim().toLowerCase(Locale.ROOT);
        if ("call invite".equals(normalized)) {
            return "通话邀请";
        }
        return isGenericMessage(normalized) ? "包聊" : title;
    }
}
