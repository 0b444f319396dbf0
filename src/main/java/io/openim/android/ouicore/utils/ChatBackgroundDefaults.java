/*
 * Recognises the sentinel entry for the default background and the state where no background is
 * chosen at all.
 */
package io.openim.android.ouicore.utils;

import android.text.TextUtils;

/**
 * The default chat background: the background list's first entry carries a sentinel URL instead
 * of an image.
 */
public class ChatBackgroundDefaults {
    private static final String DEFAULT_BACKGROUND_URL = "openim://chat-background/default";

    public static boolean isDefaultBackgroundUrl(String url) {
        // Surrounding spaces are ignored, but case is not: a URL differing only in case does not
        // match.
        return url != null && DEFAULT_BACKGROUND_URL.equals(url.trim());
    }

    /** No image URL and no bundled background (drawable id 0) chosen. */
    public static boolean isUnsetGlobalBackground(String url, int globalDrawableId) {
        return TextUtils.isEmpty(url) && globalDrawableId == 0;
    }
}
