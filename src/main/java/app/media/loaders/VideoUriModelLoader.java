/*
 * Supplies thumbnail streams for media Uris with a "video" path segment, using ThumbnailFetcher
 * with a video query on the content resolver. It builds a request only for small, sized targets,
 * and only when the VideoFrameDecoder frame-time option is exactly -1. In every other case
 * buildRequest returns null, leaving the load to other loaders.
 */
package app.media.loaders;

import android.content.Context;
import android.net.Uri;

import sources.SourceLoader;
import sources.SourceLoaderFactory;
import sources.SourceLoaderRegistry;

import decoding.VideoFrameDecoder;

import java.io.InputStream;

import keys.ValueKey;
import loadoptions.LoadOptions;
import thumbnails.ThumbnailFetcher;

/** Loads small video thumbnails for media Uris when the default frame (-1) is requested. */
public final class VideoUriModelLoader implements SourceLoader {
    public final Context context;

    public VideoUriModelLoader(Context context) {
        // Only the application context is kept, not the context passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public final boolean accepts(Object model) {
        Uri uri = (Uri) model;
        // The segment test is the negation of ImageUriModelLoader's, so no Uri is accepted by both
        // loaders.
        return androidx.collection.d_2.F(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    public final SourceLoader.LoadRequest buildRequest(Object model, int width, int height, LoadOptions options) {
        Uri uri = (Uri) model;
        // Same size limits as ImageUriModelLoader: an unsized target, or one larger than 512 by
        // 384, gets null.
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
            return null;
        }
        Long frameTime = options.get(VideoFrameDecoder.FRAME_TIME);
        // A missing frame time, or any value other than -1 such as 1000000, returns null, so
        // requests for a specific frame get no thumbnail from this loader.
        if (frameTime == null || frameTime.longValue() != -1) {
            return null;
        }
        Object projection = ThumbnailFetcher.VideoQuery.PROJECTION;
        return new SourceLoader.LoadRequest<>(new ValueKey(uri), ThumbnailFetcher.create(this.context, uri, new ThumbnailFetcher.VideoQuery(this.context.getContentResolver())));
    }

    public static final class VideoUriLoaderFactory implements SourceLoaderFactory<Uri, InputStream> {
        public final Context context;

        public VideoUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override // sources.SourceLoaderFactory
        public final SourceLoader<Uri, InputStream> create(SourceLoaderRegistry registry) {
            return new VideoUriModelLoader(this.context);
        }
    }
}
