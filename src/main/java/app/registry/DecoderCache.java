package app.registry;

import app.engine.DecodePath;
import app.engine.LoadPath;
import app.keys.ModelKey;
import app.transcode.DefaultOptions;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class DecoderCache {
    // 占位加载路径，表示没有可用的解码路径
    public static final LoadPath<?, ?, ?> EMPTY_LOADER;
    public final androidx.collection.a_2<ModelKey, LoadPath<?, ?, ?>> cache = new androidx.collection.a_2<>();
    public final AtomicReference<ModelKey> pendingKey = new AtomicReference<>();

    static {
        // Built once at class load and shared by all instances. It holds one decode path whose
        // decoder list is empty, with Object as every class.
        DefaultOptions options = new DefaultOptions();
        DecodePath emptyDecode = new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), options, null);
        EMPTY_LOADER = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(emptyDecode), null);
    }
}
