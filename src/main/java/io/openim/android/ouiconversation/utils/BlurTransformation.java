/*
 * Applies a frosted blur to images loaded through Glide by handing the bitmap to BlurUtil. Every
 * instance compares equal, shares one hash code and writes the same disk-cache key, so Glide
 * treats all of them as one cacheable transformation.
 */
package io.openim.android.ouiconversation.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class BlurTransformation extends BitmapTransformation {
    /**
     * Holds the application context rather than the caller's, so a cached transformation does not
     * keep an Activity reachable.
     */
    private final Context appContext;
    public BlurTransformation(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override public boolean equals(Object other) { return other instanceof BlurTransformation; }
    @Override public int hashCode() { return BlurTransformation.class.hashCode(); }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The pool and the target size are not used, so the blur works on the bitmap at its
        // decoded size.
        Bitmap blurred = BlurUtil.blur(appContext, toTransform);
        // If BlurUtil yields null, the unblurred input is returned so the load still shows
        // something.
        return blurred != null ? blurred : toTransform;
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update("blur_frosted".getBytes(StandardCharsets.UTF_8));
    }
}
