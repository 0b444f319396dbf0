/*
 * Turns a saved favorite into one ready-to-send chat message. Text is held directly, while image,
 * video and file favorites are downloaded into a fresh random directory under the app cache and
 * checked before a draft is built. The type codes 101, 102, 104 and 105 select text, image, video
 * and file handling in both download and createMessage. A serialized draft carries only its fields
 * and file paths, so the staged files must stay on disk until createMessage runs, and discard is
 * the only member that removes them from a built draft.
 */
package io.openim.android.ouicore.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.webkit.MimeTypeMap;

import io.openim.android.ouicore.utils.MediaUrlPolicy;
import io.openim.android.ouicore.utils.UrlDownloadUtil;
import io.openim.android.sdk.manager.MessageManager;
import io.openim.android.sdk.models.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import okhttp3.HttpUrl;

/** Favorite staged as one outgoing message, with its files kept in the cache directory. */
public final class FavoriteChatDraft implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String EXTRA = "message_favorite_draft";

    /**
     * Message type code: 101 text, 102 image, 104 video, 105 file, as mapped in createMessage.
     */
    private final int type;
    private final String text;
    /**
     * Downloaded file; null only for text drafts.
     */
    private final File attachment;
    /**
     * Extracted JPEG frame; set only for video drafts, where createMessage needs its path.
     */
    private final File cover;
    /**
     * Video length in whole seconds, at least 1; zero for every other type.
     */
    private final long duration;
    /**
     * Container MIME type reported by the video, or video/mp4 when none is reported; null for
     * other types.
     */
    private final String mimeType;

    private FavoriteChatDraft(int type, String text, File attachment, File cover,
                             long duration, String mimeType) {
        this.type = type;
        this.text = text;
        this.attachment = attachment;
        this.cover = cover;
        this.duration = duration;
        this.mimeType = mimeType;
    }

    /**
     * Text drafts own no files, so discard does nothing for them.
     */
    public static FavoriteChatDraft text(String text) {
        return new FavoriteChatDraft(101, text, null, null, 0, null);
    }

    /**
     * Throws UnavailableAttachment for a null, unparsable or credential-bearing url, an empty
     * download, an image whose bounds cannot be decoded, a video without a duration or frame, or a
     * type other than 102, 104 or 105; a plain IOException signals a failed transfer.
     */
    public static FavoriteChatDraft download(Context context, int type, String url,
                                             String fileName) throws IOException {
        HttpUrl resource = url == null ? null
                : HttpUrl.parse(MediaUrlPolicy.forDisplay(url));
        // Reject unparsable urls and urls carrying credentials
        if (resource == null || !resource.username().isEmpty()
                || !resource.password().isEmpty()) {
            throw new UnavailableAttachment();
        }
        // A random directory per draft keeps two favorites with the same file name from
        // overwriting each other, and lets discard remove the whole draft by deleting the parent
        // directory.
        File directory = new File(context.getCacheDir(), "chat-favorites/"
                + UUID.randomUUID());
        File attachment = new File(directory, fileName(type, fileName, resource));
        File cover = new File(directory, "cover.jpg");
        // Errors are stored instead of being rethrown at once, so the staged files are removed on
        // every failure path before the original exception continues.
        IOException download = null;
        RuntimeException prepare = null;
        try {
            // The shared downloader answers null for any failure, which is reported as a failed
            // download.
            if (UrlDownloadUtil.downloadToFile(resource.toString(), directory.getPath(), attachment.getName()) == null) {
                throw new IOException("download failed");
            }
            // A zero-length file counts as unavailable even when the downloader reports success.
            if (attachment.length() <= 0) {
                throw new UnavailableAttachment();
            }
            if (type == 105) {
                return new FavoriteChatDraft(type, null, attachment, null, 0, null);
            }
            if (type == 102) {
                // Decoding only the bounds checks that the file is a readable image without
                // loading its pixels.
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(attachment.getPath(), bounds);
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                    throw new UnavailableAttachment();
                }
                return new FavoriteChatDraft(type, null, attachment, null, 0, null);
            }
            // Type 101 and any unknown code reach this point and are rejected, since text is never
            // downloaded.
            if (type != 104) {
                throw new UnavailableAttachment();
            }
            return prepareVideo(attachment, cover);
        } catch (IOException error) {
            // UnavailableAttachment is an IOException, so it also lands here and is rethrown
            // unchanged after cleanup.
            download = error;
        } catch (RuntimeException error) {
            prepare = error;
        }
        cover.delete();
        attachment.delete();
        // File.delete removes a directory only when it is empty, so the directory goes after its
        // two files.
        directory.delete();
        if (download != null) throw download;
        throw prepare;
    }

    /**
     * For files, a usable original name is kept, e.g. a source of C:\docs\report.pdf becomes
     * report.pdf; otherwise the name is attachment plus an extension from the url path, so
     * /media/Photo.JPEG gives attachment.jpeg.
     */
    private static String fileName(int type, String source, HttpUrl resource) {
        if (type == 105 && source != null) {
            String name = new File(source.replace('\\', '/')).getName()
                    .replaceAll("\\p{Cntrl}", "").trim();
            // Empty, dot and dot-dot names and names over 255 UTF-8 bytes fall through to the
            // generated name, keeping the file inside the draft directory.
            if (!name.isEmpty() && !name.equals(".") && !name.equals("..")
                    && name.getBytes(StandardCharsets.UTF_8).length <= 255) {
                return name;
            }
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(resource.encodedPath())
                .toLowerCase(Locale.ROOT);
        // An extension that is empty or not 1 to 10 lowercase letters or digits is replaced by a
        // default for the type, so a video url without an extension yields attachment.mp4.
        if (!extension.matches("[a-z0-9]{1,10}")) {
            extension = type == 102 ? "jpg"
                    : type == 104 ? "mp4" : "bin";
        }
        return "attachment." + extension;
    }

    private static FavoriteChatDraft prepareVideo(File video, File cover) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            String durationText = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION);
            // parseLong throws on malformed metadata; that runtime error becomes
            // UnavailableAttachment in the catch below.
            long durationMillis = durationText == null ? 0 : Long.parseLong(durationText);
            if (durationMillis <= 0) throw new UnavailableAttachment();
            // From API 27 the frame is taken scaled to at most 1280 px; older releases take the
            // frame at time 0.
            Bitmap frame = Build.VERSION.SDK_INT >= 27
                    ? retriever.getScaledFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, 1280, 1280)
                    : retriever.getFrameAtTime(0);
            if (frame == null) throw new UnavailableAttachment();
            try (FileOutputStream output = new FileOutputStream(cover)) {
                if (!frame.compress(Bitmap.CompressFormat.JPEG, 80, output)) {
                    throw new UnavailableAttachment();
                }
            } finally {
                // The frame is recycled whether or not compression succeeds.
                frame.recycle();
            }
            String mime = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            // Milliseconds are rounded to whole seconds with a floor of 1: 400 ms gives 1, 1499 ms
            // gives 1, 2500 ms gives 3.
            long durationSeconds = Math.max(1, Math.round(durationMillis / 1000d));
            return new FavoriteChatDraft(104, null, video, cover,
                    durationSeconds, mime == null ? "video/mp4" : mime);
        } catch (RuntimeException error) {
            // Any runtime failure from the retriever, such as an unreadable data source, is
            // reported as UnavailableAttachment; IOExceptions from writing the cover pass through
            // unchanged.
            throw new UnavailableAttachment();
        } finally {
            retriever.release();
        }
    }

    /** Deletes the staged files and their directory. */
    public void discard() {
        if (cover != null) cover.delete();
        if (attachment != null) {
            attachment.delete();
            // Deleting the parent removes the random draft directory once its files are gone.
            attachment.getParentFile().delete();
        }
    }

    /**
     * Returns null for an unknown type; the video case relies on cover, which only prepareVideo
     * sets.
     */
    public Message createMessage(MessageManager manager) {
        switch (type) {
            case 101:
                return manager.createTextMessage(text);
            case 102:
                return manager.createImageMessageFromFullPath(attachment.getPath());
            case 104:
                return manager.createVideoMessageFromFullPath(attachment.getPath(),
                        mimeType, duration, cover.getPath());
            case 105:
                return manager.createFileMessageFromFullPath(attachment.getPath(),
                        attachment.getName());
            default:
                return null;
        }
    }

    /**
     * Marks an attachment that cannot become a message, as opposed to a failed transfer; being an
     * IOException, it travels through the same throws clauses.
     */
    public static final class UnavailableAttachment extends IOException {}
}
