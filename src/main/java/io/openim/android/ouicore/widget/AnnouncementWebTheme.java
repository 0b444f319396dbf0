/*
 * Injects a bundled dark-theme script into announcement web pages. applyDarkStyles first checks
 * the URL with isAnnouncementPage. It then reads the raw script once into a static cache and
 * injects it inside a function that repeats the origin and path check within the page.
 */
package io.openim.android.ouicore.widget;

import android.net.Uri;
import android.webkit.WebView;

import io.openim.android.ouicore.R;

import java.util.Locale;

import org.json.JSONObject;

final class AnnouncementWebTheme {
    private static final String ANNOUNCEMENT_PATH = "/h5/announcement/";
    /**
     * Cached script text shared by all WebViews; it stays null until the first successful read, so
     * a failed read is retried on the next call.
     */
    private static String darkScript;

    private AnnouncementWebTheme() {}

    public static void applyDarkStyles(WebView webView, String url) {
        if (!isAnnouncementPage(url)) return;
        if (darkScript == null) {
            try (java.io.BufferedReader reader =
                    new java.io.BufferedReader(
                            new java.io.InputStreamReader(
                                    webView.getResources()
                                            .openRawResource(R.raw.announcement_dark_theme),
                                    java.nio.charset.StandardCharsets.UTF_8))) {
                StringBuilder script = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    script.append(line).append('\n');
                }
                darkScript = script.toString();
            } catch (java.io.IOException e) {
                android.util.Log.w("AnnouncementWebTheme", "Unable to read the announcement theme", e);
                return;
            }
        }
        // The script only runs while the page is still on the expected origin and path.
        String origin = "https://" + Uri.parse(url).getEncodedAuthority().toLowerCase(Locale.ROOT);
        webView.evaluateJavascript(
                "(function(){if(location.origin!==" + JSONObject.quote(origin)
                        + "||!location.pathname.startsWith(" + JSONObject.quote(ANNOUNCEMENT_PATH) + "))return;"
                        + darkScript + "})()",
                null);
    }

    /**
     * A null URL gives false. The encoded authority includes any port, so an allowed host followed
     * by a port fails the exact match.
     */
    public static boolean isAnnouncementPage(String url) {
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        String authority = uri.getEncodedAuthority();
        return "https".equalsIgnoreCase(uri.getScheme())
                && path != null
                && path.startsWith(ANNOUNCEMENT_PATH)
                && ("203.0.113.10".equalsIgnoreCase(authority)
                        || "m.app-server.example".equalsIgnoreCase(authority)
                        || "api.app-server.example".equalsIgnoreCase(authority));
    }
}
