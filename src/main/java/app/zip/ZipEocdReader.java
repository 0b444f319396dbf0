/*
 * Finds the zip End of Central Directory record by scanning backwards from the end of the file for
 * its signature, then returns the central directory's size and offset.
 */
package app.zip;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.ZipException;

/**
 * 从 zip 文件读取 End of Central Directory（EOCD）。
 */
public final class ZipEocdReader {

    public static final class EndRecord {
        public long centralDirectoryOffset;
        public long centralDirectorySize;
    }

    public static EndRecord readEndRecord(RandomAccessFile raf) throws IOException, ZipException {

        long rafLength = raf.length();
        // Starts at the last offset where the fixed 22-byte record fits. Files shorter than that
        // are rejected.
        long pos = rafLength - 22L;

        if (pos < 0L) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }

        // The scan goes back at most a further 65535 bytes, the longest trailing comment allowed,
        // and is clamped to the file start.
        long pos2 = rafLength - 65558L;

        long stop = pos2;

        if (pos2 < 0L) {
            stop = 0L;
        }

        // readInt is big-endian while zip fields are little-endian, so the signature and both
        // fields are byte-reversed.
        int endSig = Integer.reverseBytes(101010256);

        do {
            raf.seek(pos);

            if (raf.readInt() == endSig) {

                // Skip disk numbers and entry counts
                raf.skipBytes(2);
                raf.skipBytes(2);
                raf.skipBytes(2);
                raf.skipBytes(2);

                EndRecord record = new EndRecord();

                // The mask keeps unsigned 32-bit values non-negative.
                record.centralDirectorySize = 0xFFFFFFFFL & (long) Integer.reverseBytes(raf.readInt());
                record.centralDirectoryOffset = (long) Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;

                return record;
            }

            pos--;

        } while (pos >= stop);

        throw new ZipException("End Of Central Directory signature not found");
    }
}
