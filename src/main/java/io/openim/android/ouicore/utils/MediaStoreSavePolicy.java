/*
 * Derives save details without Android framework types: whether scoped MediaStore columns apply
 * (SDK 29 and later), the destination path, a timestamped display name, and a file extension and
 * MIME type. The extension and MIME type come from a URL or file name with its query and fragment
 * removed. Unusable hints fall back to "bin" and "application/octet-stream".
 */
package io.openim.android.ouicore.utils;

import java.io.File;
import java.net.URLConnection;
import java.util.Locale;

/** Pure save policy kept free of framework types. */
public final class MediaStoreSavePolicy {
    private static final int ANDROID_10 = 29;
    private static final String FALLBACK_EXTENSION = "bin";
    private static final String FALLBACK_MIME_TYPE = "application/octet-stream";

    private MediaStoreSavePolicy() {
    }

    public static boolean supportsScopedMediaColumns(int sdkInt) {
        return sdkInt >= ANDROID_10;
    }

    /** Return the MediaStore relative path or a legacy absolute file path for one save call. */
    public static String destinationPath(int sdkInt, String androidDownloadDir, String relativeDir, String fileName) {
        return supportsScopedMediaColumns(sdkInt)
                ? relativeDir
                : new File(new File(androidDownloadDir, relativeDir), fileName).getAbsolutePath();
    }

    public static String displayName(String prefix, long timestamp, String sourceNameOrUrl) {
        // For example, ("IMG_", 1000, "x/a.PNG?s=1") gives "IMG_1000.png"; a null prefix becomes
        // empty.
        return (prefix == null ? "" : prefix) + timestamp + "." + safeExtension(sourceNameOrUrl);
    }

    /** Derive a conservative MediaStore.DISPLAY_NAME extension from a remote URL or filename hint. */
    public static String safeExtension(String sourceNameOrUrl) {
        String value = stripQueryAndFragment(sourceNameOrUrl);
        if (value.isEmpty()) return FALLBACK_EXTENSION;
        // Handles both slash styles; with neither, separator is -1 and the whole value is the
        // name.
        int separator = Math.max(value.lastIndexOf('/'), value.lastIndexOf('\\'));
        String name = value.substring(separator + 1);
        int dot = name.lastIndexOf('.');
        // Rejects a name with no dot, a leading dot such as ".profile", and a trailing dot such as
        // "a.".
        if (dot <= 0 || dot >= name.length() - 1) return FALLBACK_EXTENSION;
        String candidate = name.substring(dot + 1).toLowerCase(Locale.US);
        // Accepts 1 to 10 lower-case letters or digits, so "tar.gz" gives "gz" and "a.j-pg" gives
        // "bin".
        return candidate.matches("[a-z0-9]{1,10}") ? candidate : FALLBACK_EXTENSION;
    }

    public static String safeMimeType(String sourceNameOrUrl) {
        String stripped = stripQueryAndFragment(sourceNameOrUrl);
        String mimeType = URLConnection.guessContentTypeFromName(stripped);
        if (mimeType == null || mimeType.trim().isEmpty()) {
            // Retries with the lower-cased, validated extension when the raw name gives no type.
            mimeType = URLConnection.guessContentTypeFromName("file." + safeExtension(sourceNameOrUrl));
        }
        return mimeType == null || mimeType.trim().isEmpty() ? FALLBACK_MIME_TYPE : mimeType;
    }

    /**
     * Cuts at the earlier of '?' and '#'; null becomes empty so callers never see null.
     */
    private static String stripQueryAndFragment(String value) {
        if (value == null) return "";
        int end = value.length();
        int query = value.indexOf('?');
        int fragment = value.indexOf('#');
        if (query >= 0) end = Math.min(end, query);
        if (fragment >= 0) end = Math.min(end, fragment);
        return value.substring(0, end);
    }
}
