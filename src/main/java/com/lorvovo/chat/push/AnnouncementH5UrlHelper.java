package com.lorvovo.chat.push;

import android.text.TextUtils;

import io.openim.android.ouicore.utils.Constants;

import java.util.Locale;

/**
 * Builds the announcement detail H5 URL from the app API base URL (a trailing {@code /app} is stripped).
 */
public final class AnnouncementH5UrlHelper {

    private AnnouncementH5UrlHelper() {
    }

    /** {@code base + /h5/announcement/{id}} with normalized trailing slashes. */
    public static String buildDetailUrl(long announcementId) {
        // Returns "" for a non-positive id or an unset base URL. Callers treat "" as no URL.
        if (announcementId <= 0) return "";
        String base = Constants.getAppApiUrl();
        if (TextUtils.isEmpty(base)) return "";
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        if (base.toLowerCase(Locale.US).endsWith("/app")) {
            base = base.substring(0, base.length() - 4);
        }
        return base + "/h5/announcement/" + announcementId;
    }
}
