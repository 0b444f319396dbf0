/*
 * Keeps ResourceEncoder entries in registration order and returns the first whose data class
 * accepts a requested resource class.
 */
package app.registry;

import java.util.ArrayList;

import com.bumptech.glide.load.ResourceEncoder;

public final class EncoderRegistry {
    public final ArrayList entries = new ArrayList();

    // 返回第一个能处理该类型的编码器，没有则返回 null
    public final synchronized <Z> ResourceEncoder<Z> getEncoder(Class<Z> cls) {
        // First match wins: if an Object entry precedes a Bitmap entry, getEncoder(Bitmap.class)
        // returns the Object encoder, so registration order decides precedence.
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry entry = (EncoderEntry) this.entries.get(i);
            // Matches when the entry's class is the requested class or a supertype of it.
            if (entry.dataClass.isAssignableFrom(cls)) {
                return entry.encoder;
            }
        }
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public EncoderEntry(Class<T> dataClass, ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
