/*
 * Keeps one moment draft per logged-in user as Gson JSON in the private "moment_drafts"
 * preferences under draftKey(). Attachment files are copied under the app's files directory.
 * copyAttachmentToFile copies a file path or content URI into a target directory and returns the
 * new absolute path. loadDraft reads the JSON back, giving null when it is absent or unreadable.
 * clearDraft removes the stored entry and then the files that entry named.
 */
package com.lorvovo.chat.ui.moments;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;

import io.openim.android.ouicore.base.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class PostDraftStore {
    public static final class PostDraft {
        public String content = "";
        public int mediaType;
        public final ArrayList<String> imagePaths = new ArrayList<>();
        public String videoPath;
        public String coverPath;
    }

    public static void clearDraft(PostMomentActivity activity) {
        // The draft is read before its key is removed, because the stored JSON is the only record
        // of which files to delete. commit writes synchronously.
        PostDraft draft = loadDraft(activity);
        activity.getSharedPreferences("moment_drafts", Context.MODE_PRIVATE)
                .edit()
                .remove(draftKey())
                .commit();
        deleteDraftFiles(activity, draft);
    }

    public static String copyAttachmentToFile(Context context, String source, File targetDir, String targetName) throws IOException {
        if (source == null || source.isEmpty()) {
            return null;
        }
        // A leading slash marks a plain file path; anything else is parsed as a URI string.
        Uri uri = source.startsWith("/") ? Uri.fromFile(new File(source)) : Uri.parse(source);
        String sourcePath = uri.getPath();
        // The extension is kept only when the last dot comes after the last slash and is 1 to 8
        // letters or digits. So "/a/photo.JPG" gives ".JPG", "/a.dir/file" gives "" and "x.tar.gz"
        // gives ".gz".
        String extension = sourcePath != null && sourcePath.lastIndexOf('.') > sourcePath.lastIndexOf('/')
                ? sourcePath.substring(sourcePath.lastIndexOf('.'))
                : "";
        if (!extension.matches("\\.[A-Za-z0-9]{1,8}")) {
            extension = "";
        }
        File output = new File(targetDir, targetName + extension);
        // A null stream from the resolver is reported as IOException, and both streams are closed
        // on every path.
        try (InputStream input = context.getContentResolver().openInputStream(uri);
             OutputStream stream = new FileOutputStream(output)) {
            if (input == null) {
                throw new IOException("草稿附件无法读取");
            }
            byte[] buffer = new byte[64 * 1024];
            for (int length; (length = input.read(buffer)) != -1; ) {
                stream.write(buffer, 0, length);
            }
        }
        return output.getAbsolutePath();
    }

    public static void deleteDraftFiles(Context context, PostDraft draft) {
        if (draft == null) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (draft.imagePaths != null) {
            paths.addAll(draft.imagePaths);
        }
        paths.add(draft.videoPath);
        paths.add(draft.coverPath);
        // The trailing separator means only paths inside moment-drafts match, not a sibling
        // directory whose name merely starts the same way.
        String draftRoot = new File(context.getFilesDir(), "moment-drafts").getAbsolutePath() + File.separator;
        for (String path : paths) {
            if (path == null || !path.startsWith(draftRoot)) {
                continue;
            }
            File file = new File(path);
            // Each file's parent directory is also deleted, which File.delete does only when that
            // directory is empty.
            file.delete();
            File parent = file.getParentFile();
            parent.delete();
        }
    }

    public static String draftKey() {
        // Without a login certificate, the key is just "draft_".
        return "draft_" + (BaseApp.inst().loginCertificate == null ? "" : BaseApp.inst().loginCertificate.userID);
    }

    public static PostDraft loadDraft(Context context) {
        // A missing key yields "", for which Gson returns null. Malformed JSON throws a
        // RuntimeException, which is also mapped to null, so callers must handle null.
        try {
            return new Gson().fromJson(context.getSharedPreferences("moment_drafts", Context.MODE_PRIVATE).getString(draftKey(), ""), PostDraft.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
