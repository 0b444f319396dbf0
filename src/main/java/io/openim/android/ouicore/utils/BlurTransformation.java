/*
 * Glide bitmap transformation that runs each loaded bitmap through BlurUtil.blur and falls back to
 * the untouched input bitmap when that call returns null.
 */
package io.openim.android.ouicore.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import io.openim.android.ouiconversation.utils.BlurUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 位图变换：使用 {@link BlurUtil#blur} 生成磨砂背景。
 */
public final class BlurTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    private final Context appContext;

    public BlurTransformation(Context context) {
        // Keeps only the application context, so the transformation does not hold on to an
        // activity-scoped context.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean equals(Object o) {
        // Every instance compares equal and shares one hash, which matches the fixed disk cache
        // key, so Glide treats all instances as the same transformation.
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return BlurTransformation.class.hashCode();
    }

    @Override
    public Bitmap transform(
            BitmapPool pool,
            Bitmap toTransform,
            int outWidth,
            int outHeight) {
        Bitmap blurred = BlurUtil.blur(appContext, toTransform);
        return blurred != null ? blurred : toTransform;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update("blur_frosted".getBytes(StandardCharsets.UTF_8));
    }
}
