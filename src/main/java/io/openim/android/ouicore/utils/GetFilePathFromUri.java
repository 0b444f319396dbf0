/*
 * Turns a picked uri into a readable local path, and hands a local file to a viewer app.
 * getFileAbsolutePath copies content-provider data into the cache directory so callers can work
 * with an ordinary file. openFile goes the other way: it wraps a path in a FileProvider uri so
 * that another app may read it.
 */
package io.openim.android.ouicore.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Local file paths for picked content, and opening a local file in another app.
 */
public class GetFilePathFromUri {

    /**
     * The file path behind a uri: a file uri or a plain path gives its own path; a content uri is
     * copied into the cache directory (under its display name) and that copy's path is returned.
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A missing scheme is treated as a bare path, so "/sdcard/a.jpg" comes back unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String name = null;
        // The display name is only a hint for the file name; a failing or empty query leaves it
        // null rather than stopping the copy.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        if (name == null) {
            name = "picked_" + System.currentTimeMillis();
        }
        // Only the last path segment is kept, so a name such as "../x.png" lands as "x.png" inside
        // the cache directory. A later pick with the same name overwrites the earlier copy.
        File target = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Offers the file to the apps that can view its type. */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName()).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        try {
            // The authority is the package name plus ".fileProvider", which must match a provider
            // declared by the app. A path outside that provider's configured roots throws, and the
            // error is caught below and shown as a toast.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType != null ? mimeType : "*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Toast.makeText(context, e.getMessage() != null ? e.getMessage() : path, Toast.LENGTH_SHORT).show();
        }
    }
}
