/*
 * Adapts java.net.URL models to the UrlModel stream loader. Each URL is wrapped in a new UrlModel,
 * and the delegate builds the whole request. The factory fetches that delegate from the registry
 * at create time, so whichever UrlModel-to-InputStream loader the registry returns does the actual
 * work.
 */
package app.media.loaders;

import sources.SourceLoader;
import sources.SourceLoaderFactory;
import sources.SourceLoaderRegistry;
import sources.UrlModel;

import java.io.InputStream;
import java.net.URL;

import loadoptions.LoadOptions;

/** Wraps java.net.URL models and delegates to the URL model loader. */
public final class UrlModelLoader implements SourceLoader {
    public final SourceLoader<UrlModel, InputStream> urlLoader;

    public UrlModelLoader(SourceLoader<UrlModel, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public final boolean accepts(Object model) {
        // Every URL is accepted, and the delegate's accepts is never consulted.
        URL url = (URL) model;
        return true;
    }

    @Override
    public final SourceLoader.LoadRequest buildRequest(Object model, int width, int height, LoadOptions options) {
        URL url = (URL) model;
        return this.urlLoader.buildRequest(new UrlModel(url), width, height, options);
    }

    public static final class UrlLoaderFactory implements SourceLoaderFactory<URL, InputStream> {
        @Override // sources.SourceLoaderFactory
        public final SourceLoader<URL, InputStream> create(SourceLoaderRegistry registry) {
            // The delegate is looked up once per created loader, not once per request.
            return new UrlModelLoader(registry.loaderFor(UrlModel.class, InputStream.class));
        }
    }
}
