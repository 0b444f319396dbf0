/*
 * Opens an official announcement page, either from a push payload or from a direct call. The
 * payload path parses JSON and requires the announcement type and a positive id, then goes through
 * openAnnouncementDetail. That method marks the item read and launches WebViewActivity. The page
 * URL comes from the payload only when it matches the scheme, host and port of the URL built by
 * AnnouncementH5UrlHelper; otherwise the built URL is used.
 */
package com.lorvovo.chat.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.ouicore.widget.WebViewActivity;

public final class AnnouncementPushNavigation {

    private static final String TYPE_OFFICIAL_ANNOUNCEMENT = "official_announcement";

    private AnnouncementPushNavigation() {
    }

    public static void openAnnouncementDetail(Context context, long announcementId,
                                              String title, String h5Url) {
        if (context == null || announcementId <= 0) return;
        Context appContext = context.getApplicationContext();
        OfficialAnnouncementLoader loader =
                BaseApp.inst().getOfficialAnnouncementLoader();
        if (loader != null) {
            // Marking read happens before navigation and with a null second argument. It is
            // skipped when the app has no loader.
            loader.markRead(announcementId, null);
        }
        openWebView(appContext, announcementId, h5Url, title);
    }

    /**
     * Push data: {@code {"type":"official_announcement","announcementId":1,"title":"...","h5Url":"..."}}
     */
    public static boolean openFromPushPayloadIfAnnouncement(Context context, String payload) {
        if (context == null || TextUtils.isEmpty(payload)) return false;
        try {
            JSONObject root = JSON.parseObject(payload.trim());
            if (root == null) return false;
            if (!TYPE_OFFICIAL_ANNOUNCEMENT.equals(root.getString("type"))) return false;
            // getLongValue yields 0 for a missing field, which the id check then rejects.
            long id = root.getLongValue("announcementId");
            if (id <= 0) return false;
            String title = root.getString("title");
            String h5Url = root.getString("h5Url");
            openAnnouncementDetail(context.getApplicationContext(), id, title, h5Url);
            return true;
        } catch (Exception e) {
            // Any parse or launch failure returns false instead of throwing to the caller.
            return false;
        }
    }

    private static void openWebView(Context context, long announcementId,
                                    String h5Url, String title) {
        String defaultUrl = AnnouncementH5UrlHelper.buildDetailUrl(announcementId);
        String url = h5Url;
        // A payload URL on another origin is replaced by the built one. If the built URL is also
        // empty, nothing opens.
        if (TextUtils.isEmpty(url) || !hasSameOrigin(url, defaultUrl)) {
            url = defaultUrl;
        }
        if (TextUtils.isEmpty(url)) return;
        String pageTitle = TextUtils.isEmpty(title) ? "官方公告" : title;
        Intent i = new Intent(context, WebViewActivity.class);
        i.putExtra("loadUrl", url);
        i.putExtra("title", pageTitle);
        // The intent is started from an application context, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    private static boolean hasSameOrigin(String url, String reference) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(reference)) return false;
        // Any URL containing a backslash is rejected before parsing.
        if (url.indexOf('\\') >= 0) return false;
        Uri candidate = Uri.parse(url);
        Uri base = Uri.parse(reference);
        String scheme = candidate.getScheme();
        String host = candidate.getHost();
        return scheme != null && scheme.equalsIgnoreCase(base.getScheme())
                && host != null && host.equalsIgnoreCase(base.getHost())
                && candidate.getUserInfo() == null
                && candidate.getPort() == base.getPort();
    }
}
