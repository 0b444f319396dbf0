/*
 * Turns UrlModel instances into stream load requests backed by Glide's HttpUrlFetcher.
 * buildRequest first looks the model up in a ModelLookupCache, so equal URLs resolve to one stored
 * instance, and then reads the timeout option. The nested factory owns one cache and passes it to
 * every loader it creates, so those loaders share the same lookups.
 */
package app.media.loaders;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import caching.BoundedCache;

import sources.ModelLookupCache;
import sources.SourceLoader;
import sources.SourceLoaderFactory;
import sources.SourceLoaderRegistry;
import sources.UrlModel;

import java.io.InputStream;
import java.util.ArrayDeque;

import loadoptions.LoadOption;
import loadoptions.LoadOptions;

/** Loads URL models as streams, reusing cached model instances and reading the timeout from the load options. */
public final class HttpUrlModelLoader implements SourceLoader {
    /**
     * Load option for the fetch timeout, created with 2500 under the given key string;
     * buildRequest unboxes whatever the options return for it.
     */
    public static final LoadOption<Integer> TIMEOUT_MS = LoadOption.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final ModelLookupCache<UrlModel, UrlModel> modelCache;

    public HttpUrlModelLoader(ModelLookupCache<UrlModel, UrlModel> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final boolean accepts(Object model) {
        UrlModel url = (UrlModel) model;
        return true;
    }

    @Override
    public final SourceLoader.LoadRequest buildRequest(Object model, int width, int height, LoadOptions options) {
        UrlModel url = (UrlModel) model;
        ModelLookupCache<UrlModel, UrlModel> cache = this.modelCache;
        UrlModel resolvedUrl = url;
        // With a null cache there is no deduplication, and the model passed in is used as is.
        if (cache != null) {
            ModelLookupCache.Key key = ModelLookupCache.Key.of(url);
            UrlModel cachedUrl = (UrlModel) cache.lruCache.get(key);
            ArrayDeque arrayDeque = ModelLookupCache.Key.POOL;
            // The lookup key goes back to the shared POOL right after the get; the lock is needed
            // because ArrayDeque is not thread-safe.
            synchronized (arrayDeque) {
                arrayDeque.offer(key);
            }
            resolvedUrl = url;
            if (cachedUrl == null) {
                // A fresh key is made for the put because the lookup key is already back in the
                // pool. For example, the first request for a URL stores it, and a later request
                // with an equal URL receives that stored instance.
                cache.lruCache.put(ModelLookupCache.Key.of(url), url);
                resolvedUrl = url;
            } else {
                resolvedUrl = cachedUrl;
            }
        }
        // intValue throws NullPointerException if the options return null for this option.
        int intValue = options.get(TIMEOUT_MS).intValue();
        return new SourceLoader.LoadRequest<>(resolvedUrl, new HttpUrlFetcher(resolvedUrl, intValue));
    }

    public static final class HttpUrlLoaderFactory implements SourceLoaderFactory<UrlModel, InputStream> {
        /**
         * One cache per factory, shared by each loader that create returns.
         */
        public final ModelLookupCache<UrlModel, UrlModel> modelCache = new ModelLookupCache<>();

        @Override // sources.SourceLoaderFactory
        public final SourceLoader<UrlModel, InputStream> create(SourceLoaderRegistry registry) {
            return new HttpUrlModelLoader(this.modelCache);
        }
    }
}
