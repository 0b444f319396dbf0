/*
 * Recognises the team and announcement official accounts by user id, conversation id or a
 * message's ex payload, and turns official messages into Metadata for display and opening.
 * metadataOf is the central path: metadataFromEx parses ex as a map or JSON string, then
 * metadataOf discards the result unless the message is read-only, keyed, sent to or from the
 * thread's official account and, for announcements, of content type 101. It then fills a blank
 * title and summary from the message text and makes URLs absolute. openAnnouncement and
 * announcementPreview build on that result, and openAnnouncement marks the item read and launches
 * a web view on the main thread.
 */
package io.openim.android.ouicore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.widget.WebViewActivity;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

import java.util.Locale;
import java.util.Map;

public final class OfficialConversationSupport {

    /**
     * wireValue is what kindForThread compares with the envelope's thread field; only TEAM and
     * ANNOUNCEMENT are matched, and NONE is the fallback.
     */
    public enum Kind {
        NONE(""),
        TEAM("team"),
        ANNOUNCEMENT("announcement");

        @NonNull
        public final String wireValue;

        Kind(@NonNull String wireValue) {
            this.wireValue = wireValue;
        }
    }

    /**
     * Every string defaults to empty rather than null, so callers can test fields without null
     * checks; a fresh instance means the message is not official.
     */
    public static final class Metadata {
        @NonNull
        public Kind kind = Kind.NONE;
        public long announcementId;
        @NonNull
        public String messageKey = "";
        @NonNull
        public String title = "";
        @NonNull
        public String summary = "";
        @NonNull
        public String h5Url = "";
        @NonNull
        public String coverUrl = "";
        public boolean readOnly;

        /**
         * Kind alone is not enough: an announcementId of 0, which is what a missing or unparsable
         * id becomes, makes this false.
         */
        public boolean isAnnouncement() {
            return kind == Kind.ANNOUNCEMENT && announcementId > 0;
        }
    }

    /**
     * The envelope's trimmed schema field must equal this exactly, or metadataFromEx returns an
     * empty Metadata.
     */
    public static final String SCHEMA = "lorvovo.official.v1";

    public static final String TEAM_USER_ID = "official_lorvovo_team";
    public static final String ANNOUNCEMENT_USER_ID = "official_platform_announcement";

    private static final int ANNOUNCEMENT_PAGE_SIZE = 100;

    private OfficialConversationSupport() {
    }

    public static boolean isOfficialUserId(String userId) {
        return kindForUserId(userId) != Kind.NONE;
    }

    /**
     * Official conversation ids are anchored on the official account's user id
     * next to a numeric account id.
     */
    public static Kind kindForConversationId(String conversationId) {
        // Team is tried before announcement; a null or whitespace-only id is NONE without any
        // pattern matching.
        if (isBlank(conversationId)) return Kind.NONE;
        if (isAnchoredOfficialConversationId(conversationId, TEAM_USER_ID)) return Kind.TEAM;
        if (isAnchoredOfficialConversationId(conversationId, ANNOUNCEMENT_USER_ID)) return Kind.ANNOUNCEMENT;
        return Kind.NONE;
    }

    public static Kind kindForUserId(String userId) {
        if (TEAM_USER_ID.equals(userId)) return Kind.TEAM;
        if (ANNOUNCEMENT_USER_ID.equals(userId)) return Kind.ANNOUNCEMENT;
        return Kind.NONE;
    }

    public static boolean isOfficial(ConversationInfo conversationInfo) {
        return kindOf(conversationInfo) != Kind.NONE;
    }

    @NonNull
    public static Kind kindOf(ConversationInfo conversationInfo) {
        // Only conversations of type 1 can be official; null or any other type is NONE.
        if (conversationInfo == null
                || conversationInfo.getConversationType() != 1) {
            return Kind.NONE;
        }
        // The user id wins, and the conversation-id pattern is consulted only when the user id is
        // not an official one, e.g. an empty user id with a conversation id of si_, the team id,
        // _12345 yields TEAM.
        Kind kind = kindForUserId(conversationInfo.getUserID());
        return kind == Kind.NONE ? kindForConversationId(conversationInfo.getConversationID()) : kind;
    }

    @Nullable
    public static Object avatarModel(ConversationInfo conversationInfo) {
        switch (kindOf(conversationInfo)) {
            case TEAM:
                // Official kinds give a drawable resource id and others the face URL string, which
                // is why the result is an untyped Object.
                return R.drawable.official_team_avatar;
            case ANNOUNCEMENT:
                return R.drawable.official_announcement_avatar;
            default:
                return conversationInfo == null ? null : conversationInfo.getFaceURL();
        }
    }

    @NonNull
    public static String peerUserIdOf(ConversationInfo conversationInfo) {
        if (conversationInfo == null) {
            return "";
        }
        // A non-blank user id is returned as is; only a blank one lets the conversation id decide,
        // mapping the kind back to the fixed official user id.
        if (!isBlank(conversationInfo.getUserID())) {
            return conversationInfo.getUserID();
        }
        Kind kind = kindOf(conversationInfo);
        if (kind == Kind.TEAM) {
            return TEAM_USER_ID;
        }
        if (kind == Kind.ANNOUNCEMENT) {
            return ANNOUNCEMENT_USER_ID;
        }
        return "";
    }

    @NonNull
    public static String textOf(@Nullable Message message) {
        if (message == null || message.getTextElem() == null) {
            return "";
        }
        String content = message.getTextElem().getContent();
        return content == null ? "" : content.trim();
    }

    public static boolean isAnnouncementMessage(Message message) {
        Metadata metadata = metadataOf(message);
        return metadata.isAnnouncement();
    }

    @NonNull
    public static Metadata metadataOf(@Nullable Message message) {
        // Parsing runs even for a null message; the checks below only apply once a kind has been
        // recognised.
        Metadata out = metadataFromEx(message == null ? null : message.getEx());
        if (message == null || out.kind == Kind.NONE) {
            return out;
        }
        // Only read-only messages with a message key are treated as official.
        if (!out.readOnly || isBlank(out.messageKey)) {
            return new Metadata();
        }
        // Announcements must also have content type 101; team messages may be of any type.
        if (out.kind == Kind.ANNOUNCEMENT && message.getContentType() != 101) {
            return new Metadata();
        }
        // An envelope claiming an official thread on a message whose sender and receiver are both
        // other users is rejected here.
        if (!messageParticipantMatchesThread(message, out.kind)) {
            return new Metadata();
        }
        String text = textOf(message);
        // A blank title becomes the first non-empty text line cut to 42 chars; a blank summary
        // becomes the remaining text with whitespace collapsed, cut to 88.
        if (isBlank(out.title)) {
            out.title = firstMeaningfulLine(text);
        }
        if (isBlank(out.summary)) {
            out.summary = summaryAfterTitle(text, out.title);
        }
        // Resolving here means callers of metadataOf get absolute URLs for root-relative paths.
        out.coverUrl = resolveServerUrl(out.coverUrl);
        out.h5Url = resolveServerUrl(out.h5Url);
        return out;
    }

    @NonNull
    public static Metadata metadataFromEx(Object exValue) {
        Metadata out = new Metadata();
        Map<?, ?> envelope = asMap(exValue);
        // A value that is not a map, does not parse as JSON, or lacks the exact schema yields kind
        // NONE.
        if (envelope == null || !SCHEMA.equals(stringValue(envelope.get("schema")))) {
            return out;
        }

        // Fields are read leniently: missing values become empty, false or 0, and numbers may
        // arrive as text, e.g. announcementId "42" becomes 42.
        out.kind = kindForThread(stringValue(envelope.get("thread")));
        out.messageKey = stringValue(envelope.get("messageKey"));
        out.readOnly = booleanValue(envelope.get("readOnly"));
        out.announcementId = longValue(envelope.get("announcementId"));
        out.title = stringValue(envelope.get("title"));
        out.summary = stringValue(envelope.get("summary"));
        out.h5Url = stringValue(envelope.get("h5Url"));
        out.coverUrl = stringValue(envelope.get("coverUrl"));
        return out;
    }

    public static void openAnnouncement(Context context, Message message) {
        if (context == null) {
            return;
        }
        Metadata metadata = metadataOf(message);
        if (!metadata.isAnnouncement()) {
            return;
        }
        // Marking read happens before the page opens and is skipped when the app has no loader;
        // null is passed as its second argument.
        OfficialAnnouncementLoader loader = BaseApp.inst().getOfficialAnnouncementLoader();
        if (loader != null) {
            loader.markRead(metadata.announcementId, null);
        }
        // h5Url is already resolved by metadataOf; a second resolve leaves an absolute URL
        // unchanged.
        openWeb(context, resolveServerUrl(metadata.h5Url), displayTitle(metadata), metadata.announcementId);
    }

    @NonNull
    private static String displayTitle(@NonNull Metadata metadata) {
        // A blank title falls back to a fixed default title string.
        return isBlank(metadata.title) ? "\u5E73\u53F0\u516C\u544A" : metadata.title;
    }

    @NonNull
    public static String resolveServerUrl(@Nullable String url) {
        if (isBlank(url)) {
            return "";
        }
        String value = url.trim();
        // Absolute http(s) URLs and values without a leading slash come back trimmed; only
        // root-relative paths are joined to the API base.
        if (value.startsWith("http://") || value.startsWith("https://") || !value.startsWith("/")) {
            return value;
        }
        return resolveServerUrl(value, Constants.getAppApiUrl());
    }

    @NonNull
    public static String resolveServerUrl(@Nullable String url, @Nullable String apiBaseUrl) {
        if (isBlank(url)) {
            return "";
        }
        String value = url.trim();
        if (value.startsWith("http://") || value.startsWith("https://") || !value.startsWith("/")) {
            return value;
        }
        // Without a base the relative path is returned as it is.
        if (isBlank(apiBaseUrl)) {
            return value;
        }
        String base = apiBaseUrl.trim();
        // Stripping every trailing slash keeps the join from doubling the slash, since the path
        // itself starts with one.
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        // A trailing "/app" segment is dropped from the base before the path is appended.
        if (base.toLowerCase(Locale.US).endsWith("/app")) {
            // The check is case-insensitive, and Locale.US keeps it independent of the device
            // locale.
            base = base.substring(0, base.length() - "/app".length());
        }
        return base + value;
    }

    private static boolean messageParticipantMatchesThread(Message message, Kind kind) {
        // NONE maps to an empty id, which makes the match fail.
        String official = kind == Kind.TEAM
                ? TEAM_USER_ID
                : kind == Kind.ANNOUNCEMENT ? ANNOUNCEMENT_USER_ID : "";
        return !official.isEmpty()
                && (official.equals(message.getSendID()) || official.equals(message.getRecvID()));
    }

    private static Kind kindForThread(String thread) {
        if (Kind.TEAM.wireValue.equals(thread)) return Kind.TEAM;
        if (Kind.ANNOUNCEMENT.wireValue.equals(thread)) return Kind.ANNOUNCEMENT;
        return Kind.NONE;
    }

    @Nullable
    private static Map<?, ?> asMap(Object value) {
        // ex may already be a map; anything else is turned into its string form and parsed as
        // JSON.
        if (value instanceof Map) {
            return (Map<?, ?>) value;
        }
        if (value == null) {
            return null;
        }
        String raw = String.valueOf(value).trim();
        // Empty text, the literal null and JSON that fails to parse all give null instead of an
        // exception.
        if (raw.isEmpty() || "null".equals(raw)) {
            return null;
        }
        try {
            return GsonHel.fromJson(raw, Map.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    @NonNull
    private static String stringValue(Object value) {
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static long longValue(Object value) {
        // Fractional numbers are truncated by longValue, e.g. 3.9 gives 3; missing or non-numeric
        // text gives 0, which isAnnouncement rejects.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(stringValue(value));
        } catch (Exception ignored) {
            return 0L;
        }
    }

    private static boolean booleanValue(Object value) {
        // True only for Boolean true, a number whose int value is nonzero, or the text true in any
        // case or 1; null and everything else is false.
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        String text = stringValue(value);
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    @NonNull
    private static String firstMeaningfulLine(String text) {
        if (isBlank(text)) return "";
        // Lines split on LF or CRLF, and the first non-blank one becomes the title.
        String[] lines = text.split("\\r?\\n");
        for (String line : lines) {
            String cleaned = line.trim();
            if (!cleaned.isEmpty()) return trim(cleaned, 42);
        }
        return "";
    }

    @NonNull
    private static String summaryAfterTitle(String text, String title) {
        if (isBlank(text)) return "";
        String cleaned = text.trim();
        // The title is removed only if the text starts with it exactly; a title already shortened
        // with an ellipsis won't match, so the summary then repeats the whole first line.
        if (!isBlank(title) && cleaned.startsWith(title)) {
            cleaned = cleaned.substring(title.length()).trim();
        }
        cleaned = cleaned.replaceAll("\\s+", " ");
        return trim(cleaned, 88);
    }

    @NonNull
    private static String trim(String text, int max) {
        if (text == null) return "";
        // Over-long text keeps max-1 chars plus an ellipsis so the result is exactly max long,
        // e.g. a 50-char line with max 42 becomes 41 chars and the ellipsis.
        return text.length() > max ? text.substring(0, max - 1) + "\u2026" : text;
    }

    @NonNull
    public static String announcementPreview(Message message) {
        Metadata metadata = metadataOf(message);
        if (!metadata.isAnnouncement()) {
            return "";
        }
        // The title is preferred over the summary; the text is prefixed by a fixed bracketed
        // label, which is returned alone when both are blank.
        String summary = !isBlank(metadata.title) ? metadata.title : metadata.summary;
        return isBlank(summary) ? "\u3010\u5E73\u53F0\u516C\u544A\u3011" : "\u3010\u5E73\u53F0\u516C\u544A\u3011" + summary;
    }

    private static void openWeb(Context context, String url, String title, long announcementId) {
        Runnable action = () -> startWebView(context, url, announcementId, title);
        // Running directly on the main thread and posting otherwise lets openAnnouncement be
        // called from any thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    private static void startWebView(Context context, String loadUrl, long announcementId, String title) {
        // The extras carry the URL, the announcement flag, the id and the title under fixed keys.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("loadUrl", loadUrl);
        intent.putExtra("isAnnouncement", true);
        intent.putExtra("announcementId", announcementId);
        intent.putExtra("title", title);
        // Application contexts cannot start an Activity unless the task flag
        // is present. Keep Activity contexts on their normal back stack.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Anchored id match: si_anchor_digits or si_digits_anchor. */
    private static boolean isAnchoredOfficialConversationId(
            @NonNull String conversationId, @NonNull String anchor) {
        // Accepts "si_official_lorvovo_team_12345" (anchor first) and
        // "si_12345_official_lorvovo_team" (anchor last).
        String prefixDelimiter = "si_" + anchor + "_";
        // Anchor-first form: everything after the prefix must be the digits.
        if (conversationId.startsWith(prefixDelimiter)) {
            return isNumericAccountId(conversationId.substring(prefixDelimiter.length()));
        }
        String suffixDelimiter = "_" + anchor;
        // Anchor-last form: the id must start with si_ and end with _ plus the anchor; for
        // si_12345 followed by the suffix, substring from index 3 to length minus the suffix
        // length yields 12345.
        if (!conversationId.startsWith("si_") || !conversationId.endsWith(suffixDelimiter)) {
            return false;
        }
        return isNumericAccountId(
                conversationId.substring(3, conversationId.length() - suffixDelimiter.length())
        );
    }

    private static boolean isNumericAccountId(String candidate) {
        // One to fifteen ASCII digits; an empty middle, letters, extra segments or a longer number
        // all fail.
        return candidate != null && candidate.matches("[0-9]{1,15}");
    }
}
