/*
 * Base class for Glide bitmap transformations. The transform method checks the requested size and
 * takes the bitmap out of the resource. It then lets the subclass build a new bitmap using Glide's
 * bitmap pool and the application context. The result is wrapped in a pooled resource unless the
 * subclass returned the same bitmap.
 */
package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Util;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        // Positive sizes or Target.SIZE_ORIGINAL pass; anything else, such as 0 by 100, throws
        // IllegalArgumentException.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        // The pool comes from the Glide singleton for this context and is handed both to the
        // subclass and to the wrapping resource.
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap bitmap = resource.get();
        if (outWidth == Integer.MIN_VALUE) {
            bitmap.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            bitmap.getHeight();
        }
        // The application context is passed on, so subclasses never receive the caller's context.
        Bitmap transformBitmap = transformBitmap(context.getApplicationContext(), pool, bitmap);
        // When the subclass hands back its input, the original resource is returned instead of
        // wrapping the same bitmap in a second pooled resource.
        if (bitmap.equals(transformBitmap)) {
            return resource;
        }
        // The new bitmap is tied to the pool, so releasing the resource can hand it back for
        // reuse.
        return BitmapResource.obtain(transformBitmap, pool);
    }

    /**
     * Subclasses get no target size; they decide the output dimensions themselves.
     */
    public abstract Bitmap transformBitmap(Context context, BitmapPool pool, Bitmap bitmap);
}
