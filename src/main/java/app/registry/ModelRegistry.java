/*
 * Groups transcoder entries under string keys and remembers the order in which keys were first
 * requested. getEntries creates a key's list on first use, and findRegisteredClasses walks the
 * keys in that order to list the distinct resource classes reachable from a source class. Both
 * methods synchronise on the registry, but the lists returned by getEntries are the live stored
 * lists.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class ModelRegistry {
    public final ArrayList keys = new ArrayList();
    public final HashMap entriesByKey = new HashMap();

    /**
     * Asking for an unknown key registers it at the end of the key order and stores an empty list;
     * callers add to the returned list directly.
     */
    public final synchronized List<RegistryEntry<?, ?>> getEntries(String key) {
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }
        List entries = (List) this.entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList();
            this.entriesByKey.put(key, entries);
        }
        return entries;
    }

    // 按键的注册顺序收集可由 sourceClass 处理且可赋给 resourceClass 的资源类型（去重）
    public final synchronized ArrayList findRegisteredClasses(Class sourceClass, Class resourceClass) {
        ArrayList<Class> registeredClasses = new ArrayList<>();
        Iterator it = this.keys.iterator();
        while (true) {
            if (it.hasNext()) {
                List<ModelRegistry.RegistryEntry> list = (List) this.entriesByKey.get(it.next());
                // A key without a stored list is skipped.
                if (list == null) {
                    continue;
                } else {
                    for (ModelRegistry.RegistryEntry<?, ?> entry : list) {
                        // An entry qualifies when its source class accepts sourceClass and its
                        // resource class fits resourceClass; for example, source Bitmap with
                        // target Object matches an entry from Bitmap to BitmapDrawable, and a
                        // repeat of the same resource class is added only once.
                        if (entry.sourceClass.isAssignableFrom(sourceClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !registeredClasses.contains(entry.resourceClass)) {
                            registeredClasses.add(entry.resourceClass);
                        }
                    }
                }
            } else {
                return registeredClasses;
            }
        }
    }

    /**
     * Pairs a source class and a resource class with the transcoder that converts between them.
     */
    public static final class RegistryEntry<T, R> {
        public final Class<R> resourceClass;
        public final Class<T> sourceClass;
        public final ResourceTranscoder<T, R> transcoder;

        public RegistryEntry(Class<T> sourceClass, Class<R> resourceClass, ResourceTranscoder<T, R> transcoder) {
            this.sourceClass = sourceClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }
}
