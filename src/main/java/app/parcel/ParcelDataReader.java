/*
 * Reads and writes typed values on one Android Parcel and groups them into keyed entries. Each
 * entry starts with a size int and then a key int. writeKeyHeader reserves that header with a zero
 * size, and closeEntry later writes the real size into it. For reading, seekKey hops from header
 * to header using those sizes, and slice returns a nested reader limited to the current entry.
 * startPosition and endPosition bound the scan, dataPos marks where the next unread entry begins,
 * and nextKey holds the key read last.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public final class ParcelDataReader extends ParcelReaderBase {
    public final String indent;
    public final Parcel parcel;
    /**
     * Maps each written key to the parcel position of its size field, so closeEntry can go back
     * and patch it.
     */
    public final SparseIntArray keyPositions;
    public final int endPosition;
    /**
     * Key of the entry that is open for writing; -1 means none has been opened yet.
     */
    public int sizeKey;
    public final int startPosition;
    public int nextKey;
    /**
     * Start of the next entry header; seekKey moves it forward by each entry's size.
     */
    public int dataPos;

    public ParcelDataReader(Parcel parcel) {
        // A top-level reader spans from the current position to the end of the parcel's data, with
        // no indent and fresh caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new androidx.collection.a_2<>(), new androidx.collection.a_2<>(), new androidx.collection.a_2<>());
    }

    public ParcelDataReader(Parcel parcel, int startPosition, int endPosition, String indent, androidx.collection.a_2<String, Method> readMethodCache, androidx.collection.a_2<String, Method> writeMethodCache, androidx.collection.a_2<String, Class> classCache) {
        super(readMethodCache, writeMethodCache, classCache);
        keyPositions = new SparseIntArray();
        sizeKey = -1;
        nextKey = -1;
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        dataPos = startPosition;
        this.indent = indent;
    }

    @Override
    public ParcelDataReader slice() {
        // After a seekKey, dataPos is the end of the current entry, so the child reads only that
        // entry's payload. If nothing has been seeked yet, the child keeps this reader's end. The
        // caches are shared, and the indent grows by two spaces for each level.
        return new ParcelDataReader(parcel, parcel.dataPosition(), dataPos == startPosition ? endPosition : dataPos, indent + "  ", readMethodCache, writeMethodCache, classCache);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readBytes() {
        Parcel parcel = this.parcel;
        int len = parcel.readInt();
        // A length of -1 is how writeBytes encodes null. Otherwise the length sizes the array that
        // readByteArray fills.
        if (len < 0) {
            return null;
        } else {
            byte[] bytes = new byte[len];
            parcel.readByteArray(bytes);
            return bytes;
        }
    }

    @Override
    public CharSequence readCharSequence() {
        Parcel parcel = this.parcel;
        Parcelable.Creator<CharSequence> creator = TextUtils.CHAR_SEQUENCE_CREATOR;
        return creator.createFromParcel(parcel);
    }

    // Skips size-prefixed entries until the requested key is reached or passed.
    @Override
    public boolean seekKey(int key) {
        // Keys are compared as decimal strings, not as numbers. For example, with nextKey 10 and
        // key 9, "10" sorts before "9", so scanning goes on rather than stopping.
        while (dataPos < endPosition) {
            if (nextKey == key) {
                return true;
            }
            String old = String.valueOf(nextKey);
            String searched = String.valueOf(key);
            if (old.compareTo(searched) > 0) {
                return false;
            } else {
                int currentPos = dataPos;
                Parcel parcel = this.parcel;
                // Reading the header leaves the parcel just past the key int, which is where the
                // entry's payload starts. dataPos then jumps to the next header.
                parcel.setDataPosition(currentPos);
                int size = parcel.readInt();
                nextKey = parcel.readInt();
                dataPos += size;
            }
        }
        // Once the range is used up, the last header read decides the result, and the parcel still
        // sits after that header.
        return nextKey == key;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        ClassLoader cl = ParcelDataReader.class.getClassLoader();
        Parcelable p = parcel.readParcelable(cl);
        return (T) p;
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeKeyHeader(int key) {
        // Opening a new entry first patches the size of the previous one. The last entry keeps its
        // zero size until closeEntry is called.
        closeEntry();
        sizeKey = key;
        keyPositions.put(key, parcel.dataPosition());
        writeInt(0);
        writeInt(key);
    }

    @Override
    public void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeBytes(byte[] value) {
        Parcel parcel = this.parcel;
        if (value == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        }
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        Parcel parcel = this.parcel;
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }

    // Writes the size of the last opened entry back into its header.
    public void closeEntry() {
        // The size covers the whole entry, both header ints included. For a header at 100 and an
        // end at 140, 40 is written at 100, and the position goes back to 140.
        if (sizeKey < 0) return;
        int start = keyPositions.get(sizeKey);
        Parcel parcel = this.parcel;
        int end = parcel.dataPosition();
        parcel.setDataPosition(start);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
