/*
 * Supplies thumbnail streams for media Uris whose path has no "video" segment. buildRequest
 * declines large or unsized requests by returning null. Otherwise it keys the load by the Uri and
 * fetches through ThumbnailFetcher with an image query on the content resolver.
 */
package app.media.loaders;

import android.content.Context;
import android.net.Uri;

import sources.SourceLoader;
import sources.SourceLoaderFactory;
import sources.SourceLoaderRegistry;

import java.io.InputStream;

import keys.ValueKey;
import loadoptions.LoadOptions;
import thumbnails.ThumbnailFetcher;

/** Loads small image thumbnails for media Uris that are not videos. */
public final class ImageUriModelLoader implements SourceLoader {
    public final Context context;

    public ImageUriModelLoader(Context context) {
        // Only the application context is kept, not the context passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public final boolean accepts(Object model) {
        Uri uri = (Uri) model;
        // The test matches whole path segments. For example, a path external/video/media/5
        // contains "video" and is rejected here.
        return androidx.collection.d_2.F(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public final SourceLoader.LoadRequest buildRequest(Object model, int width, int height, LoadOptions options) {
        Uri uri = (Uri) model;
        // Returning null declines the load. Either size equal to Integer.MIN_VALUE, a width above
        // 512 or a height above 384 declines it; so 512 by 384 passes, while 513 by 100 does not.
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
            return null;
        }
        Object projection = ThumbnailFetcher.ImageQuery.PROJECTION;
        return new SourceLoader.LoadRequest<>(new ValueKey(uri), ThumbnailFetcher.create(this.context, uri, new ThumbnailFetcher.ImageQuery(this.context.getContentResolver())));
    }

    public static final class ImageUriLoaderFactory implements SourceLoaderFactory<Uri, InputStream> {
        public final Context context;

        public ImageUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override // sources.SourceLoaderFactory
        public final SourceLoader<Uri, InputStream> create(SourceLoaderRegistry registry) {
            return new ImageUriModelLoader(this.context);
        }
    }
}
