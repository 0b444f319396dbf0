/*
 * Rewrites media URLs for display. Plain http on the fixed IP becomes https, and http or https on
 * the two app domains becomes https on that IP. Anything else, including unparseable input, is
 * returned as given.
 */
package io.openim.android.ouicore.utils;

import androidx.annotation.Nullable;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * 媒体资源地址的兼容映射：旧 IP 的 HTTP 地址改为 HTTPS，内容域名的地址改为 HTTPS 的 IP 地址。
 */
public final class MediaUrlPolicy {
    private static final String HTTPS_MEDIA_HOST = "api.app.example";

    private MediaUrlPolicy() {
    }

    @Nullable
    public static String forDisplay(@Nullable String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme)
                    && "203.0.113.10".equalsIgnoreCase(uri.getRawAuthority())) {
                // Only the scheme changes; everything from the colon on is kept.
                return "https" + url.substring(url.indexOf(':'));
            }
            if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && ("api.app.example".equalsIgnoreCase(uri.getRawAuthority())
                    || "m.app.example".equalsIgnoreCase(uri.getRawAuthority()))) {
                // Keeps everything after the original authority, so the path, query and fragment
                // carry over unchanged.
                return "https://203.0.113.10"
                        + url.substring(url.indexOf(':') + 3 + uri.getRawAuthority().length());
            }
        } catch (URISyntaxException ignored) {
            // 无法解析的地址按原值返回
        }
        return url;
    }
}
