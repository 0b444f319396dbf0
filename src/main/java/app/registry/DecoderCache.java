/*
 * Caches Glide LoadPath objects by MultiClassKey and holds a reusable key reference, plus one
 * shared sentinel LoadPath built once when the class loads.
 */
package app.registry;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class DecoderCache {
    // 占位加载路径，表示没有可用的解码路径
    public static final LoadPath<?, ?, ?> EMPTY_LOADER;
    public final androidx.collection.ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new androidx.collection.ArrayMap<>();
    public final AtomicReference<MultiClassKey> pendingKey = new AtomicReference<>();

    static {
        // The sentinel is one DecodePath with an empty decoder list and a unit transcoder, typed
        // Object for every class, so it can be built without any real registered types.
        UnitTranscoder options = new UnitTranscoder();
        DecodePath emptyDecode = new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), options, null);
        EMPTY_LOADER = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(emptyDecode), null);
    }
}
