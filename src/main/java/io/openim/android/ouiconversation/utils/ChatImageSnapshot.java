/*
 * Copies an image file into a new uniquely named temp file in a given directory. The source's
 * extension is kept, and an empty or failed copy leaves no file behind.
 */
package io.openim.android.ouiconversation.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ChatImageSnapshot {
    public static File copy(File sourceFile, File directory) throws IOException {
        String sourceName = sourceFile.getName();
        int extensionStart = sourceName.lastIndexOf('.');
        // The suffix starts at the last dot, so "a.b.jpg" gives ".jpg", while "photo" has no dot
        // and gets ".img".
        String extension = extensionStart >= 0 ? sourceName.substring(extensionStart) : ".img";
        File snapshot = File.createTempFile("chat-image-", extension, directory);
        try (FileInputStream input = new FileInputStream(sourceFile);
                FileOutputStream output = new FileOutputStream(snapshot)) {
            byte[] buffer = new byte[64 * 1024];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            // Checks the size the output channel reports after copying, so a zero-byte source is
            // rejected even though the copy itself succeeded.
            if (output.getChannel().size() == 0L) {
                throw new IOException("Empty image");
            }
        } catch (Throwable failure) {
            // Any failure, including the empty-image check, deletes the partly written temp file
            // before the same exception is rethrown.
            snapshot.delete();
            throw failure;
        }
        return snapshot;
    }

    private ChatImageSnapshot() {}
}
