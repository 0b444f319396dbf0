/*
 * Classifies local media by file name and reads the playback length from the file itself. The type
 * checks never open the file. They take the text after the last dot, lower-case it and ask
 * MimeTypeMap, so a renamed file is judged by its new name.
 */
package io.openim.android.ouicore.utils;

import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Media type and duration of a local file, told by its name's extension.
 */
public class MediaFileUtil {

    public static class MediaFileType {
        public final String mimeType;

        public MediaFileType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    /** The type for the file's extension, or null when it has none known. */
    public static MediaFileType getFileType(String path) {
        String mimeType = getMimeType(path);
        return mimeType == null ? null : new MediaFileType(mimeType);
    }

    public static boolean isImageType(String path) {
        String mimeType = getMimeType(path);
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isVideoType(String path) {
        String mimeType = getMimeType(path);
        return mimeType != null && mimeType.startsWith("video/");
    }

    /** The length of an audio or video file in milliseconds, 0 when it cannot be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Any failure, such as a missing file or a non-numeric duration string, yields 0
            // instead of an exception.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // The retriever is released on every path, including after a failed read.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static String getMimeType(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        // No dot or a trailing dot, as in "clip" or "clip.", means there is no extension. A dot in
        // a folder name, as in "/a.b/clip", gives "b/clip", which MimeTypeMap does not know, so
        // the result is null.
        if (dot < 0 || dot == path.length() - 1) {
            return null;
        }
        String extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
