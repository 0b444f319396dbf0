/*
 * Resolves agreement and policy links and titles from a content list. The first item whose type
 * matches and whose value is non-empty wins; after that, links fall back to the built-in map and
 * titles fall back to the caller's default.
 */
package app.bootstrap;

import android.text.TextUtils;

import com.lorvovo.chat.api.content.ContentItemVo;

import java.util.HashMap;
import java.util.List;

/**
 * Content center link manager
 * Provides H5 page URLs for user agreement, privacy policy, carrier terms, etc.
 * Default H5 URLs are fallback values; API overrides take priority
 */
public final class ContentLinks {

    /** Default H5 URLs by content type (fallback) */
    public static final HashMap contentLinks = new HashMap();
    static {
        contentLinks.put("user_agreement", "https://m.chatapp.example/h5/content/1");
        contentLinks.put("privacy_policy", "https://m.chatapp.example/h5/content/2");
        contentLinks.put("carrier_terms", "https://m.chatapp.example/h5/content/4");
    }

    /**
     * Get content H5 URL from API content list
     *
     * @param type    Content type (user_agreement / privacy_policy / ...)
     * @param items   Content list from API
     * @return API URL or default fallback
     */
    public static String getContentUrl(String type, List items) {
        // API override first
        if (items != null) {
            // Every element must be a ContentItemVo, and type must be non-null when items is
            // non-null, because type.equals is called before the map check.
            for (Object item : items) {
                ContentItemVo vo = (ContentItemVo) item;
                if (type.equals(vo.getType()) && !TextUtils.isEmpty(vo.getH5Url())) {
                    return vo.getH5Url();
                }
            }
        }
        // Default fallback
        if (!TextUtils.isEmpty(type) && contentLinks.containsKey(type)) {
            String link = (String) contentLinks.get(type);
            return link != null ? link : "";
        }
        return "";
    }

    /**
     * Get content title from API content list
     */
    public static String getContentTitle(List<ContentItemVo> items, String type, String defaultTitle) {
        if (items != null) {
            for (ContentItemVo vo : items) {
                // Same preconditions as getContentUrl; if nothing matches, defaultTitle is
                // returned as given, even if it is null.
                if (type.equals(vo.getType()) && !TextUtils.isEmpty(vo.getTitle())) {
                    return vo.getTitle();
                }
            }
        }
        return defaultTitle;
    }
}
