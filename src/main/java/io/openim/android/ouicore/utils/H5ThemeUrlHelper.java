/*
 * Prepares page URLs for an in-app WebView. forDisplay maps content paths onto the content origin
 * and hands other URLs to MediaUrlPolicy. The theme methods add theme=dark or theme=light, chosen
 * from the app night mode or else the system setting. appendThemeParam keeps an existing theme
 * value, while withCurrentTheme replaces it.
 */
package io.openim.android.ouicore.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import io.openim.android.ouicore.R;

public final class H5ThemeUrlHelper {
    public static final String QUERY_THEME = "theme";
    public static final String THEME_DARK = "dark";
    public static final String THEME_LIGHT = "light";
    public static final String CONTENT_ORIGIN = "https://m.app.example";

    private H5ThemeUrlHelper() {
    }

    @NonNull
    public static String appendThemeParam(@NonNull Context context, @NonNull String rawUrl) {
        return appendThemeParam(context, rawUrl, false);
    }

    @NonNull
    public static String withCurrentTheme(@NonNull Context context, @NonNull String rawUrl) {
        return appendThemeParam(context, rawUrl, true);
    }

    public static void applyWebViewBackground(@NonNull WebView webView, @NonNull Context context) {
        webView.setBackgroundColor(webViewBackgroundColor(context));
    }

    /**
     * /h5/content/ 路径统一转为 HTTPS 内容域名；其他地址交给 MediaUrlPolicy 处理。
     */
    @NonNull
    public static String forDisplay(@NonNull String rawUrl) {
        Uri uri = Uri.parse(rawUrl);
        String path = uri.getEncodedPath();
        if (path == null || !path.startsWith("/h5/content/")) {
            return MediaUrlPolicy.forDisplay(rawUrl);
        }
        String scheme = uri.getScheme();
        String authority = uri.getEncodedAuthority();
        // A bare relative content path gets CONTENT_ORIGIN prepended, so /h5/content/7 becomes
        // CONTENT_ORIGIN + /h5/content/7.
        if (scheme == null && authority == null && rawUrl.startsWith("/h5/content/")) {
            return CONTENT_ORIGIN + rawUrl;
        }
        // Content paths with another scheme or a host outside the three listed authorities are
        // returned as given. Matching ones keep their path, query and fragment but switch to https
        // on the content host.
        if ((!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
                || (!"203.0.113.10".equalsIgnoreCase(authority)
                && !"api.app.example".equalsIgnoreCase(authority)
                && !"m.app.example".equalsIgnoreCase(authority))) {
            return rawUrl;
        }
        return uri.buildUpon().scheme("https").encodedAuthority("m.app.example").build().toString();
    }

    @ColorInt
    public static int webViewBackgroundColor(@NonNull Context context) {
        return ContextCompat.getColor(context, R.color.h5_webview_bg);
    }

    @NonNull
    private static String appendThemeParam(@NonNull Context context,
                                           @NonNull String rawUrl, boolean forceCurrentTheme) {
        if (TextUtils.isEmpty(rawUrl)) {
            return rawUrl;
        }
        // forDisplay runs first so the theme lands on the rewritten URL; a result that is not http
        // or https is returned without a theme.
        String displayUrl = forDisplay(rawUrl);
        String lower = displayUrl.trim().toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return displayUrl;
        }
        // URLs that contain the excluded map API host get no theme parameter.
        if (lower.contains("apis.map.qq.com")) {
            return displayUrl;
        }
        try {
            Uri uri = Uri.parse(displayUrl);
            if (!forceCurrentTheme && !TextUtils.isEmpty(uri.getQueryParameter(QUERY_THEME))) {
                return displayUrl;
            }

            String theme = isEffectivelyDark(context) ? THEME_DARK : THEME_LIGHT;
            Uri.Builder builder = uri.buildUpon();
            String encodedQuery = uri.getEncodedQuery();
            // When forced, every existing theme pair is dropped by comparing its decoded name,
            // while other pairs keep their raw encoding. In dark mode, ?theme=light&a=1 becomes
            // ?a=1&theme=dark; if only theme pairs were present, the query is cleared before the
            // append.
            if (forceCurrentTheme && !TextUtils.isEmpty(encodedQuery)) {
                java.util.ArrayList<String> parameters = new java.util.ArrayList<>();
                for (String parameter : encodedQuery.split("&", -1)) {
                    int separator = parameter.indexOf('=');
                    String name = separator < 0 ? parameter : parameter.substring(0, separator);
                    if (!QUERY_THEME.equals(Uri.decode(name))) {
                        parameters.add(parameter);
                    }
                }
                builder.encodedQuery(parameters.isEmpty() ? null : TextUtils.join("&", parameters));
            }
            return builder
                    .appendQueryParameter(QUERY_THEME, theme)
                    .build()
                    .toString();
        } catch (Exception ignored) {
            // A parse or build failure returns the display URL without a theme.
            return displayUrl;
        }
    }

    public static boolean isEffectivelyDark(@NonNull Context context) {
        // 应用内夜间模式：1 为浅色，2 为深色，其余跟随系统
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        if (nightMode == 1) {
            return false;
        }
        if (nightMode == 2) {
            return true;
        }
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
