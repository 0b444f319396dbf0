package app.chat.export;

import android.text.TextUtils;

import com.lorvovo.chat.api.content.ContentItemVo;

import io.openim.android.ouicore.utils.H5ThemeUrlHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Resolves H5 content page URLs and titles by content type key.
 */
public final class H5UrlResolver {

    public static final HashMap<String, String> urls = new HashMap<>();
    static {
        urls.put("user_agreement", "https://m.content.example/h5/content/1");
        urls.put("privacy_policy", "https://m.content.example/h5/content/2");
        urls.put("carrier_terms", "https://m.content.example/h5/content/4");
    }

    /** Local key lookup; returns "" when the key is empty or unknown. */
    public static String getUrlForKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String u = urls.get(key);
        return u != null ? u : "";
    }

    /**
     * Look up H5 URL by key from the content items list.
     * Falls back to local static map if not found.
     */
    public static String resolveUrl(String key, List<ContentItemVo> contentItems) {
        // A server item wins over the local map when its type matches and its URL is non-empty;
        // the first match is used. key must be non-null whenever items are given.
        if (contentItems != null) {
            for (ContentItemVo item : contentItems) {
                if (key.equals(item.getType()) && !android.text.TextUtils.isEmpty(item.getH5Url())) {
                    // Only server URLs go through forDisplay; local fallbacks are returned as
                    // stored.
                    return H5ThemeUrlHelper.forDisplay(item.getH5Url());
                }
            }
        }
        return getUrlForKey(key);
    }

    public static String findTitle(List<ContentItemVo> items, String key, String defaultTitle) {
        // Same matching as resolveUrl: the first item with this type and a non-empty title wins.
        // Otherwise defaultTitle is returned, which may be null.
        if (items != null) {
            for (ContentItemVo item : items) {
                if (key.equals(item.getType()) && !android.text.TextUtils.isEmpty(item.getTitle())) {
                    return item.getTitle();
                }
            }
        }
        return defaultTitle;
    }
}
