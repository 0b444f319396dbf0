/*
 * Downloads a URL synchronously into a file and returns the file's absolute path, or null when
 * anything fails. Every call shares one OkHttp client built once with fixed timeouts. When no file
 * name is given, it derives one from the URL's last path segment or falls back to a timestamped
 * name. The call blocks the current thread, so it must run off the main thread.
 */
package io.openim.android.ouicore.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UrlDownloadUtil {
    /**
     * Built once in the static block and reused by every download so that connections and threads
     * are shared.
     */
    private static final OkHttpClient CLIENT;

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        CLIENT = clientBuilder.build();
    }

    /**
     * Returns null for an empty URL, an unsuccessful HTTP status, a missing body, or any
     * exception. An existing file with the same name is overwritten.
     */
    public static String downloadToFile(String urlStr, String destDir, String fileName) {
        if (TextUtils.isEmpty(urlStr)) return null;
        try {
            File destFolder = new File(destDir);
            if (!destFolder.exists()) {
                // The result of mkdirs is ignored; if the folder still cannot be created, opening
                // the output stream throws and the method returns null.
                destFolder.mkdirs();
            }

            if (TextUtils.isEmpty(fileName)) {
                // Take the last path segment of the URL, without the query string
                int begin = urlStr.lastIndexOf('/');
                if (begin < 0) begin = 0;
                int end = urlStr.indexOf('?', begin);
                // With no '?' after the last slash, the name runs to the end of the string.
                if (end <= 0) end = urlStr.length();
                fileName = urlStr.substring(urlStr.lastIndexOf('/', end) + 1, end);
                // A segment without a dot gets a generated name such as download_<millis>.tmp, so
                // the saved file always has an extension.
                if (TextUtils.isEmpty(fileName) || !fileName.contains(".")) {
                    fileName = "download_" + System.currentTimeMillis() + ".tmp";
                }
            }

            File destFile = new File(destDir, fileName);

            Request.Builder builder = new Request.Builder();
            builder.url(urlStr);
            Request request = builder.build();
            Response response = CLIENT.newCall(request).execute();

            ResponseBody body = response.body();
            if (body == null || !response.isSuccessful()) return null;
            // try-with-resources closes both streams even if a read or write throws; the file is
            // copied in 8 KB chunks.
            try (InputStream in = body.byteStream();
                 OutputStream out = new FileOutputStream(destFile)) {
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }
            }
            return destFile.getAbsolutePath();
        } catch (Exception e) {
            L.e("UrlDownloadUtil: " + e.getMessage());
            return null;
        }
    }
}
