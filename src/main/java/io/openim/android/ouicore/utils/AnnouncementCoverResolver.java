/*
 * Builds the HTTP request for an announcement's detail and, from the parsed detail JSON, the
 * absolute cover URL; executing the request with CLIENT is left to the caller.
 */
package io.openim.android.ouicore.utils;

import android.text.TextUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * Finds the cover image of an announcement when its list item carries none: asks the announcement's
 * detail address for its data and resolves the cover address against it.
 */
public final class AnnouncementCoverResolver {

    public static final OkHttpClient CLIENT = new OkHttpClient();

    private AnnouncementCoverResolver() {
    }

    /** A GET of the announcement's detail address, or null without an id or a valid address. */
    public static Request detailRequest(long announcementId, String detailUrl) {
        // An id of 0 or below, or an empty address, gives null before any parsing.
        if (announcementId <= 0 || TextUtils.isEmpty(detailUrl)) return null;
        HttpUrl url = HttpUrl.parse(OfficialConversationSupport.resolveServerUrl(detailUrl));
        // HttpUrl.parse gives null for anything that is not a well-formed http or https URL.
        if (url == null) return null;
        return new Request.Builder().url(url).build();
    }

    /** The cover address in the detail data, made absolute against the detail address; null if none. */
    public static String imageUrl(JSONObject data, HttpUrl base) {
        String cover = data.optString("coverUrl", "");
        if (TextUtils.isEmpty(cover)) return null;
        HttpUrl resolved = base.resolve(cover);
        return resolved == null ? null : resolved.toString();
    }
}
